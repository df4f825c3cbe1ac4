package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Trap destinations (J15): the rows edited on the screen go to the terminal (75-79, 604) and come
 * back; unset rows are not shown.
 */
public class TrapDestinationsTest {
    /** A loopback address of its own, so other runs on 127.0.0.1:26003 do not interfere. */
    @ClassRule
    public static final ConnectedStandIn STAND_IN = new ConnectedStandIn("127.0.0.12");

    private static final Context CONTEXT = STAND_IN.context;

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    @Test(timeout = 20000)
    public void destinationsEditedInTheTableAreWrittenAndReadBack() throws Exception {
        ChannelList edited = new ChannelList("Traps", context("Traps"));
        TrapDestinationPanel2 table = new TrapDestinationPanel2("Traps", edited, context("Traps"));
        table.addDestination();
        table.setValueAt(IpAddress.parse("127.0.0.5"), 0, 1);
        table.setValueAt(new Integer(1162), 0, 2);
        table.setValueAt(new Integer(30), 0, 3);
        table.setValueAt(OperatingMode.THIRD_PARTY_MODE, 0, 4);
        table.setValueAt(Boolean.TRUE, 0, 0);
        assertEquals(1, edited.size());

        TableEvent written = TerminalCommandTest.run(
            new TrapDestinationCommand("Traps", CONTEXT, TerminalCommandTest.TERMINAL, edited), 2);
        assertSame(StatusResult.success, written.getResult());

        // The four padding rows are written with address 0.0.0.0 and are dropped on reading.
        ChannelList read = new ChannelList("Traps", context("Traps"));
        TableEvent outcome = TerminalCommandTest.run(
            new TrapDestinationCommand("Traps", CONTEXT, TerminalCommandTest.TERMINAL, read), 1);
        assertSame(StatusResult.success, outcome.getResult());
        assertEquals(Arrays.asList(edited.getDestinations()), Arrays.asList(read.getDestinations()));
        ChannelConfig2 destination = read.getItem(0);
        assertEquals(IpAddress.parse("127.0.0.5"), destination.getAddress());
        assertEquals(1162, destination.getPort());
        assertEquals(30, destination.getLevel());
        assertSame(OperatingMode.THIRD_PARTY_MODE, destination.getMode());
        assertEquals(Boolean.TRUE, new TrapDestinationPanel2("Traps", read, context("Traps")).getValueAt(0, 0));
    }

    @Test
    public void addressAndPortTravelAsSixOctets() {
        AddressPort address = new AddressPort(IpAddress.parse("10.1.2.3"), 1162);
        assertEquals("10.1.2.3.4.138", address.toString());
        AddressPort back = new AddressPort(address.toString());
        assertEquals(IpAddress.parse("10.1.2.3"), back.getAddress());
        assertEquals(1162, back.getPort());
        assertFalse(back.isUnset());
        assertTrue(new AddressPort("0.0.0.0.0.162").isUnset());
    }

    @Test
    public void tableShowsTheRowsOfTheListAndStopsAddingAtTheMaximum() {
        ChannelList list = new ChannelList("Traps", context("Traps"));
        TrapDestinationPanel2 model = new TrapDestinationPanel2("Traps", list, context("Traps"));
        model.apply(this, null);
        // As after reading the terminal: the list tells its users it changed.
        list.stopWithState(false);
        TableModel rows = model.getTableModel();
        for (int i = 0; i < list.getMaxDestinations(); i++) {
            assertTrue(model.isConfigured());
            model.addDestination();
        }
        assertEquals(list.getMaxDestinations(), rows.getRowCount());
        assertFalse(model.isConfigured());
        assertEquals(list.getItem(0).getAddress(), rows.getValueAt(0, 1));
        model.getSelectionModel().setSelectionInterval(1, 1);
        model.removeSelected();
        assertEquals(list.getMaxDestinations() - 1, rows.getRowCount());
        assertTrue(model.isConfigured());
    }

    /** The screen's Add and Remove buttons change the terminal's list through the table model. */
    @Test
    public void screenAddsAndRemovesDestinations() {
        ChannelList list = new ChannelList("Traps", context("Traps"));
        TrapDestinationPanel2 model = new TrapDestinationPanel2("Traps", list, context("Traps"));
        model.apply(this, null);
        TrapDestinationPanel screen = new TrapDestinationPanel();
        BindingMap bindings = new BindingMap();
        bindings.put(screen.getItems()[0], null, model);
        screen.addBindings(bindings);
        screen.refresh();
        list.stopWithState(false);

        JButton add = (JButton) ComponentFinder.find(screen, "addButton");
        JButton remove = (JButton) ComponentFinder.find(screen, "removeButton");
        JTable table = (JTable) ComponentFinder.find(screen, "trapDestinationTable");
        assertFalse(remove.isEnabled());
        add.doClick();
        add.doClick();
        assertEquals(2, list.size());
        assertEquals(2, table.getRowCount());
        assertTrue(remove.isEnabled());
        table.setValueAt(new Integer(1163), 1, 2);
        assertEquals(1163, list.getItem(1).getPort());
        table.getSelectionModel().setSelectionInterval(0, 0);
        remove.doClick();
        assertEquals(1, list.size());
        assertEquals(1163, list.getItem(0).getPort());
    }
}
