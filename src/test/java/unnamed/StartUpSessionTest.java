package unnamed;

import static org.junit.Assert.*;

import javax.swing.JPanel;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;
import wmt.radiodist.app.RadioWmtBuilder;

/**
 * J1's start as RadioWmtBuilder joins it: the session reads what the terminal is, the terminal's
 * parts are opened, and the security setting and login session that decide on a login become
 * ready with what the terminal holds.
 */
public class StartUpSessionTest {

    @Rule
    public final ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.131");

    @Test(timeout = 30000)
    public void sessionReadsTheTerminalTypeAndTheSecurityStateDecidesTheLogin() throws Exception {
        standIn.terminal.getStore().put(TerminalStore.element("terminal"), 580, Instance.of(0),
                TerminalStore.intBody(580, 1));
        Binding binding = new Binding() {
            public Element2 getElement() {
                return RadioWmtBuilder.getTerminalType();
            }
        };
        SessionManager manager = new SessionManager(new ComponentFactory8());
        ConcreteLocationContainer session =
                (ConcreteLocationContainer) manager.createSession(standIn.context, binding);
        ExecutionEvent[] outcome = watch(new ChangeSource[] {session});
        assertEquals(2, outcome[0].getType());
        TerminalType type = session.getStateModel();
        assertSame(TerminalType.INUE_TYPE, type);

        manager.open(type);
        BindingMap parts = manager.createEditor(new PropertyKey[] {ProtectionView.getAccessKey(),
                ProtectionView.getConditionKey()}, null);
        FlagSetting security = (FlagSetting) parts.get(ProtectionView.getConditionKey());
        LoginSession login = (LoginSession) parts.get(ProtectionView.getAccessKey());
        assertNotNull(login);
        assertEquals(2, watch(parts.toArray())[0].getType());
        assertTrue(security.isActive());
        assertFalse(security.isRejected());
    }

    /**
     * The Terminal Summary's parts (J25): the units model and the location container of the
     * opened session become ready, and the units panel binds to them.
     */
    @Test(timeout = 30000)
    public void terminalSummaryPartsBecomeReadyAndTheUnitsPanelBindsToThem() throws Exception {
        SessionManager manager = new SessionManager(new ComponentFactory8());
        ConcreteLocationContainer session = (ConcreteLocationContainer) manager.createSession(
                standIn.context, new Binding() {
                    public Element2 getElement() {
                        return RadioWmtBuilder.getTerminalType();
                    }
                });
        assertEquals(2, watch(new ChangeSource[] {session})[0].getType());
        manager.open(session.getStateModel());

        PropertyKey system = new PropertyKey(CertificateKeys.SYSTEM, BindingTypes.UNIT);
        PropertyKey duct = new PropertyKey(CertificateKeys.DUCT, BindingTypes.UNIT);
        BindingMap parts = manager.createEditor(new PropertyKey[] {system, duct}, null);
        assertEquals(2, watch(parts.toArray())[0].getType());
        assertTrue(((StateListener2) parts.get(system)).isModified());
        assertTrue(((StateListener2) parts.get(duct)).isModified());

        assertSame(TerminalType.INUE_TYPE, ((LocationContainer) parts.get(duct)).getStateModel());

        SystemUnitsPanel panel = new SystemUnitsPanel();
        new JPanel().add(panel);
        panel.bind(parts);
    }

    /** Waits until the watcher tells that every part is ready, as the start does. */
    private static ExecutionEvent[] watch(ChangeSource[] sources) throws InterruptedException {
        final ExecutionEvent[] last = new ExecutionEvent[1];
        SessionWatcher watcher = new SessionWatcher(new Object());
        watcher.watch(sources, new EventHandler[] {new EventHandler() {
            public void handleEvent(ExecutionEvent event) {
                synchronized (last) {
                    last[0] = event;
                    last.notifyAll();
                }
            }
        }});
        synchronized (last) {
            while (last[0] == null || last[0].getType() != 2) {
                last.wait(20000);
            }
        }
        return last;
    }
}
