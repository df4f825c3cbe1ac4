package unnamed;

import static org.junit.Assert.*;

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
