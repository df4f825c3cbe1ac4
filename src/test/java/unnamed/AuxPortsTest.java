package unnamed;

import static org.junit.Assert.*;

import org.junit.ClassRule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * The AUX card (slot 5) and the NPC (slot 6) of the terminal stand-in, through the models and
 * terminal commands that ProcessorFactory and ComponentFactory9 join: the auxiliary port settings
 * (J10, 283-295), the alarm I/O ports (J10, 81 and 82), the AUX loopbacks (J26, 296-298) and the
 * NPC clock source lock (J26, 526, 527, 566).
 */
public class AuxPortsTest {
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.58");

    static final Binding SLOT5 = new Binding() {
        public Element2 getElement() {
            return ContextId.SLOT5;
        }
    };

    static final Binding SLOT6 = new Binding() {
        public Element2 getElement() {
            return ContextId.SLOT6;
        }
    };

    @Test(timeout = 30000)
    public void auxPortSettingsAreReadAndWritten() throws Exception {
        // One async capability (519-522): 8 data bits, no parity, 1 stop bit, up to 19200 bps.
        STAND_IN.store("slot5", 519, 1, 19200);
        STAND_IN.store("slot5", 520, 1, 8);
        STAND_IN.store("slot5", 521, 1, 1);
        STAND_IN.store("slot5", 522, 1, 1);
        // One port (283), commissioned, asynchronous RS-422 at 9600 bps.
        STAND_IN.store("slot5", 283, 0, 1);
        STAND_IN.store("slot5", 285, 1, 2);
        STAND_IN.store("slot5", 286, 1, 1);
        STAND_IN.store("slot5", 287, 1, 2);
        STAND_IN.store("slot5", 289, 1, 9600);
        STAND_IN.store("slot5", 290, 1, 8);
        STAND_IN.store("slot5", 291, 1, 1);
        STAND_IN.store("slot5", 292, 1, 1);
        STAND_IN.store("slot5", 293, 1, 2);
        STAND_IN.store("slot5", 294, 1, 1);
        STAND_IN.store("slot5", 295, 1, 2);

        AuxiliaryCapacitySet formats = new AuxiliaryCapacitySet("Formats", new NamedStore("Formats"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new AsyncCapabilityList("Formats", STAND_IN.context, SLOT5, formats), 1).getResult());
        assertEquals(1, formats.getCapacities().length);

        PortSettingsModel ports = new PortSettingsModel("Ports", formats,
            new EntryTable("Functions", "slot5", new Functions(), new NamedStore("Functions")),
            new NamedStore("Ports"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new AuxPortSettingsMessageProcessor("Ports", STAND_IN.context, SLOT5, ports), 1)
            .getResult());
        assertEquals(1, ports.getCount());
        assertTrue(ports.isEnabled(0));
        assertSame(SyncMode.ASYNCHRONOUS, ports.getOptions(0));
        assertSame(AsyncPortType.RS422, ports.getProfile(0));
        assertEquals(9600, ports.getSpeed(0));
        assertEquals(formats.getCapacities()[0], ports.getEntry(0));
        assertSame(ClockSource.EXTERNAL, ports.getFilter(0));
        assertSame(ClockPhase.FALLING, ports.getLimit(0));

        ports.setName(0, "Modem");
        ports.setSpeed(0, 19200);
        ports.setProfile(0, AsyncPortType.RS232);
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new AuxPortSettingsMessageProcessor("Ports", STAND_IN.context, SLOT5, ports), 2)
            .getResult());
        assertEquals(19200, STAND_IN.stored("slot5", 289, 1));
        assertEquals(1, STAND_IN.stored("slot5", 287, 1));
        assertEquals("Modem", new String(TerminalStore.octets(STAND_IN.terminal.getStore().get(
            TerminalStore.element("slot5"), 284, Instance.of(1))), "UTF-8").trim());
    }

    @Test(timeout = 30000)
    public void alarmIoPortsAreReadAndWritten() throws Exception {
        // Port 1 an input active when open, port 2 an output active when closed.
        STAND_IN.store("slot5", 81, 1, 1);
        STAND_IN.store("slot5", 82, 1, 2);
        STAND_IN.store("slot5", 81, 2, 2);
        STAND_IN.store("slot5", 82, 2, 1);
        OptionsTableModel ports = new OptionsTableModel("Alarm I/O",
            new ResultList("Layouts", new NamedStore("Layouts")),
            new TributaryRecordList("Conditions", STAND_IN.context, SLOT5, new NamedStore("Conditions")),
            new NamedStore("Alarm I/O"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new AlarmIoRecorder("Alarm I/O", STAND_IN.context, SLOT5, ports), 1).getResult());
        assertEquals(2, ports.getRowCount());
        assertSame(RowKey.INPUT, ports.getRowKey(0));
        assertSame(RowValue.OPEN, ports.getRowValue(0));
        assertSame(RowKey.OUTPUT, ports.getRowKey(1));

        ports.setRowValue(0, RowValue.CLOSED);
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new AlarmIoRecorder("Alarm I/O", STAND_IN.context, SLOT5, ports), 2).getResult());
        assertEquals(1, STAND_IN.stored("slot5", 82, 1));
        assertEquals(2, STAND_IN.stored("slot5", 81, 2));
    }

    @Test(timeout = 30000)
    public void auxLoopbacksAreReadAndWritten() throws Exception {
        // Two ports (296): port 1 in line facing loopback, port 2 without loopback.
        STAND_IN.store("slot5", 296, 0, 2);
        STAND_IN.store("slot5", 297, 1, 1);
        STAND_IN.store("slot5", 298, 1, 1);
        STAND_IN.store("slot5", 297, 2, 2);
        STAND_IN.store("slot5", 298, 2, 0);
        SlotConfigModel loopbacks = new SlotConfigModel("Loopbacks", new NamedStore("Loopbacks"));
        // One command reads and writes, as for the model ProcessorFactory builds: the write sends
        // as many ports as the read found.
        AuxLoopbackSettingsMessageProcessor command =
            new AuxLoopbackSettingsMessageProcessor("Loopbacks", STAND_IN.context, SLOT5, loopbacks);
        assertSame(StatusResult.success, TerminalCommandTest.run(command, 1).getResult());
        // The outcome is reported from the link's thread before the command marks itself
        // finished; the write starts only after that.
        while (!AbstractTerminalCommand.isFinished(command)) {
            Thread.yield();
        }
        assertSame(OnOffState.ON, loopbacks.getSecondKind(0));
        assertSame(OnOffState.OFF, loopbacks.getFirstKind(0));
        assertSame(OnOffState.OFF, loopbacks.getFirstKind(1));

        // Radio facing loopback on port 2; switching it on switches off the line facing side.
        loopbacks.setFirstKind(1, OnOffState.ON);
        loopbacks.setSecondKind(0, OnOffState.OFF);
        assertSame(StatusResult.success, TerminalCommandTest.run(command, 2).getResult());
        assertEquals(2, STAND_IN.stored("slot5", 297, 2));
        assertEquals(1, STAND_IN.stored("slot5", 298, 2));
        assertEquals(0, STAND_IN.stored("slot5", 298, 1));
    }

    @Test(timeout = 30000)
    public void npcClockSourceLockIsReadAndWritten() throws Exception {
        // No manual lock, the NCC path selected, the manual lock possible.
        STAND_IN.store("slot6", 526, 0, 0);
        STAND_IN.store("slot6", 527, 0, 1);
        STAND_IN.store("slot6", 566, 0, 1);
        ConfigNode lock = new ConfigNode("Lock", new NamedStore("Lock"));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new ManualClockCommand("Lock", STAND_IN.context, SLOT6, lock), 1).getResult());
        assertEquals(0, lock.getIndex());
        assertSame(Mode.NCC, lock.getMode());
        assertTrue(lock.isActive());

        ModeController clockSource = new ModeController("Clock", lock,
            new TerminalConfigNode("Source", STAND_IN.context, SLOT6, new NamedStore("Source")),
            new NamedStore("Clock"));
        assertSame(StatusLevel.NONE, clockSource.getSelection());
        clockSource.setSelection(new StatusLevel(Mode.NPC, true));
        assertSame(StatusResult.success, TerminalCommandTest.run(
            new ManualClockCommand("Lock", STAND_IN.context, SLOT6, lock), 2).getResult());
        assertEquals(2, STAND_IN.stored("slot6", 527, 0));
        assertEquals(-1, (int) STAND_IN.stored("slot6", 526, 0));
    }

    /**
     * Every AUX port carries data; the functions are kept by the NCC's connection model, which this
     * test does not build.
     */
    static class Functions extends BasePanel implements PortStateProvider {
        Functions() {
            super(new NamedStore("Functions"));
        }

        public DataSource[] getStates() {
            return new DataSource[] {DataSource.DATA, DataSource.NMS};
        }

        public DataSource getState(String contextId, int port) {
            return DataSource.DATA;
        }

        public void setState(String contextId, int port, DataSource state) {
        }
    }
}
