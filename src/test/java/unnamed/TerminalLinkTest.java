package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * The program's own terminal classes against the terminal stand-in: connect, read the terminal
 * type, write a value and read it back, walk a table, poll a sensor, start a one-off write.
 */
public class TerminalLinkTest {
    /** A loopback address of its own, so other runs on 127.0.0.1:26003 do not interfere. */
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.9");

    /**
     * Read during class initialisation, right after the rule's constructor and before the rule
     * starts, so it holds what that constructor set.
     */
    private static final Context CONTEXT = STAND_IN.context;

    @Test
    public void connectionIsKept() {
        // The connection made for the rule is kept in EventHub under the context's address.
        assertTrue(EventHub.getInstance().contains(CONTEXT.getAddress()));
        assertTrue(EventHub.getInstance().get(CONTEXT.getAddress()).isConnected());
    }

    @Test(timeout = 20000)
    public void readsTheTerminalType() throws Exception {
        ConcreteLocationContainer model =
            new ConcreteLocationContainer("Terminal", new NamedStore("Terminal"));
        NccConfigTask task =
            new NccConfigTask("Terminal", CONTEXT, TerminalCommandTest.TERMINAL, model);

        // The outcome must be the shared success constant before the model is checked.
        assertSame(StatusResult.success, TerminalCommandTest.run(task, 1).getResult());
        // Unit type "NCC" with 12 slot positions is an INUe; expansion capability 1 is enabled.
        assertSame(TerminalType.INUE_TYPE, model.getStateModel());
        assertTrue(model.isLoaded());
    }

    @Test(timeout = 20000)
    public void writesTheTerminalNameAndReadsItBack() throws Exception {
        DeviceIdentity edited = new DeviceIdentity("Information", new NamedStore("Information"));
        edited.setText("Ridge INUe");
        edited.setLabel("Ridge");
        TableEvent written = TerminalCommandTest.run(
            new TerminalNameEdit("Information", CONTEXT, TerminalCommandTest.TERMINAL, edited), 2);
        assertSame(StatusResult.success, written.getResult());

        // A fresh DeviceIdentity is used for the read, so a matching text and label can only come
        // from the terminal.
        DeviceIdentity read = new DeviceIdentity("Information", new NamedStore("Information"));
        TableEvent outcome = TerminalCommandTest.run(
            new TerminalNameEdit("Information", CONTEXT, TerminalCommandTest.TERMINAL, read), 1);
        assertSame(StatusResult.success, outcome.getResult());
        assertEquals("Ridge INUe", read.getText());
        assertEquals("Ridge", read.getLabel());
    }

    @Test(timeout = 20000)
    public void walksTheEventLog() throws Exception {
        final List messages = new ArrayList();
        TrapRegistration log = new TrapRegistration(new NamedStore("Events"),
            new byte[] {1, 3, 6, 1, 4, 1}, CONTEXT, TerminalCommandTest.TERMINAL);
        log.setEventSink(new EventSink() {
            public void onEventAdded(AlarmEntry entry, String severity, String source,
                    boolean suppressEmailPage, String message, DateValue timestamp, int port,
                    int slot, String text) {
                synchronized (messages) {
                    messages.add(message);
                    messages.notifyAll();
                }
            }
        });
        log.startHardware();
        try {
            synchronized (messages) {
                // The loop guards against wake-ups that arrive while fewer than five rows have
                // been delivered.
                while (messages.size() < 5) {
                    messages.wait();
                }
            }
            assertEquals("Power on", messages.get(0));
            assertEquals("Fan failure", messages.get(3));
            // Half a second more with no new rows shows that each of the five rows was delivered
            // only once.
            Thread.sleep(500);
            assertEquals("each row once", 5, messages.size());
        } finally {
            log.stopHardware();
        }
    }

    /**
     * odu1 holds the RSL sensor (type 1) with scale factor 10 and reading -452: the monitor reads
     * the scale once, then polls the reading, and hears a new reading while it runs.
     */
    @Test(timeout = 20000)
    public void sensorReadingIsDividedByItsScale() throws Exception {
        SensorMonitor rsl = new SensorMonitor("Rsl", CONTEXT, new Binding() {
            public Element2 getElement() {
                return ContextId.ODU1;
            }
        }, new NamedStore("Rsl"));
        rsl.process();
        try {
            // Exact double comparison: -452 divided by the scale 10 gives -45.2. It polls every 20
            // ms until that value appears or the timeout ends the test.
            while (rsl.getValue() != -45.2) {
                Thread.sleep(20);
            }
            assertEquals("-45.2", rsl.getFormatter().format(rsl.getValue()));

            // Replaces the stored reading with -400, which the running monitor must pick up: -400
            // / 10 = -40.0.
            STAND_IN.terminal.getStore().put(TerminalStore.element("odu1"), 278, Instance.of(1),
                TerminalStore.intBody(278, -400));
            while (rsl.getValue() != -40.0) {
                Thread.sleep(20);
            }
        } finally {
            rsl.reset();
        }
    }

    /**
     * Date/Time "update now" sets object 762 to true on the terminal.
     */
    @Test(timeout = 20000)
    public void updateNowIsWrittenToTheTerminal() throws Exception {
        // Clearing the object first makes the wait loop below end only on a value that
        // ModuleInitializer writes in this run.
        STAND_IN.terminal.getStore().remove(TerminalStore.element("terminal"), 762, Instance.of(0));
        new ModuleInitializer(new NamedStore("Date/Time"), TerminalCommandTest.TERMINAL, CONTEXT)
            .start();
        byte[] written;
        while ((written = STAND_IN.terminal.getStore().get(TerminalStore.element("terminal"), 762,
                Instance.of(0))) == null) {
            Thread.sleep(20);
        }
        // The stored body, read as an int, must equal the program's encoding of true.
        assertEquals(DataConverter.fromBoolean(true), TerminalStore.intValue(written));
    }
}
