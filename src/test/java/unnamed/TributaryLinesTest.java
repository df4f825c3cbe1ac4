package unnamed;

import static org.junit.Assert.*;

import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J7 tributary card: the tributary lines (100) are read with each line's name (101) and
 * commissioned state (103) into the card's line table; a line the user commissions and renames in
 * the table is written with the others.
 */
public class TributaryLinesTest {
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.86");

    private static final Binding SLOT3 = PartsRegistryTest.slot("slot3");

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    private static void store(int objectId, int line, byte[] body) {
        STAND_IN.terminal.getStore().put(TerminalStore.element("slot3"), objectId, Instance.of(line), body);
    }

    private static byte[] stored(int objectId, int line) {
        return STAND_IN.terminal.getStore().get(TerminalStore.element("slot3"), objectId, Instance.of(line));
    }

    @Test(timeout = 30000)
    public void linesAreReadIntoTheTableAndAnEditedLineIsWritten() throws Exception {
        for (int line = 1; line <= 16; line++) {
            store(101, line, TerminalStore.octetsBody(("Line " + line).getBytes("US-ASCII")));
            store(103, line, TerminalStore.intBody(103, line == 1 ? 1 : 2));
            store(104, line, TerminalStore.intBody(104, 4));
            store(105, line, TerminalStore.intBody(105, 0));
            store(106, line, TerminalStore.intBody(106, 4));
        }

        // The parts as PortPropertyFactory joins them under CHANNEL_RELAY and CHANNEL_MONITOR.
        SelectedTributaryModel types = new SelectedTributaryModel(context("Type"));
        ConfigurableNode mode = new ConfigurableNode(context("Mode"));
        DetailView capabilities = new DetailView(mode, context("Capabilities"));
        ChannelRelay lines = new ChannelRelay(context("Lines"), types, mode, capabilities);
        DetailListener command = new DetailListener("Lines", STAND_IN.context, SLOT3, lines);
        lines.setModel(command);

        assertSame(StatusResult.success, TerminalCommandTest.run(command, 1).getResult());
        assertEquals(16, lines.getLineCount());

        ItemRegistry registry = new ItemRegistry("Alarms", null, context("Alarms"));
        registry.setModel(new EventA("Alarms", registry));
        ChannelSource shown = new ChannelSource("Shown", registry,
            new AlarmStateTracker("Used", null, context("Used")), context("Shown"));
        AlarmController states = new AlarmController(STAND_IN.context, SLOT3, null, context("States"));
        EventOidFactory alarms = new EventOidFactory("Status", shown, states, "7.3.1.4", false, context("Status"));
        ChannelMonitor monitor = new ChannelMonitor(context("Table"), lines, alarms,
            new CompatibilityFilter(context("Bus")));

        TableModel table = monitor.getTableModel();
        assertEquals(16, table.getRowCount());
        assertEquals("Line 1", table.getValueAt(0, 2));
        assertEquals(Boolean.TRUE, table.getValueAt(0, 1));
        assertEquals(Boolean.FALSE, table.getValueAt(1, 1));

        // The user commissions line 2 and names it.
        table.setValueAt(Boolean.TRUE, 1, 1);
        table.setValueAt("Ridge", 1, 2);

        assertSame(StatusResult.success, TerminalCommandTest.run(command, 2).getResult());
        assertEquals("Ridge", new String(TerminalStore.octets(stored(101, 2)), "US-ASCII"));
        assertEquals(1, TerminalStore.intValue(stored(103, 2)));
        assertEquals(2, TerminalStore.intValue(stored(103, 3)));
        assertEquals(4, TerminalStore.intValue(stored(104, 2)));
        assertEquals(4, TerminalStore.intValue(stored(106, 16)));
    }
}
