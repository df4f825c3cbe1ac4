/*
 * Exercises the alarm actions screen through a ProgramSession. The first test checks the two rows,
 * shows that an address with an out-of-range octet is refused, and reads a corrected action back
 * from instance 3 after the send. The second test selects a table row, ticks two alarm tree rows
 * with dispatched mouse events and checks the stored event bitmask. The click helper delivers
 * press, release and click to the middle of an area on the event thread.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * J19 Alarm actions: the screen shows the terminal's action rows; an action whose address does
 * not parse is refused with the screen's message, a valid one is added and sent with F7.
 */
public class AlarmActionsScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.10.6");

    @Test(timeout = 60000)
    public void showsTheActionRowsAndSendsAnAddedAction() throws Exception {
        ViewPanel screen = program.show("ConfAlarmActions", null);
        final JTable table = (JTable) program.find(screen, "AlarmActionsTable");
        // Cells are read only once both rows are present.
        ProgramSession.waitUntil("the action rows", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() == 2);
            }
        });
        assertEquals("10.20.30.1", table.getValueAt(0, 0));
        assertEquals("slot5", table.getValueAt(0, 1));
        assertEquals(new Integer(2), table.getValueAt(1, 2));
        assertEquals("two events trigger the first action", new Integer(2), table.getValueAt(0, 3));

        final JTextField address = (JTextField) program.find(screen, "AddressText");
        final JButton add = (JButton) program.find(screen, "AddButton");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // 300 is out of range for an IPv4 octet, so this address must fail to parse.
                address.setText("10.20.300.2");
                ((JTextField) program.find(screen, "ActionText")).setText("slot5");
            }
        });
        // The click is queued rather than awaited, since the refusal shows a message that
        // closeMessage on this thread must dismiss.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                add.doClick();
            }
        });
        assertEquals("Enter a valid IP address and an action name.", ProgramSession.closeMessage());
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // Only the address is corrected; the action name set earlier stays in its field,
                // so this add passes.
                address.setText("10.20.30.2");
                add.doClick();
            }
        });
        program.sendChanges();
        // The added action is read back from instance 3: the address from 115 and the name from
        // 114.
        assertEquals("10.20.30.2", new IpAddress(program.storedOctets("terminal", 115, 3)).toString());
        assertEquals("slot5", new String(program.storedOctets("terminal", 114, 3)));
        assertEquals(1, program.storedOctets("terminal", 112, 3)[7]);
    }

    @Test(timeout = 60000)
    public void twoAlarmsTickedOneAfterTheOtherForTheSelectedRowAreBothStored() throws Exception {
        ViewPanel screen = program.show("ConfAlarmActions", null);
        final JTable table = (JTable) program.find(screen, "AlarmActionsTable");
        final JTree tree = (JTree) program.find(screen, "AlarmTree");
        ProgramSession.waitUntil("the action rows", new Callable() {
            public Object call() {
                // The tree needs more than one row as well, since its rows 0 and 2 are clicked
                // below.
                return Boolean.valueOf(table.getRowCount() == 2 && tree.getRowCount() > 1);
            }
        });
        // The table row is selected first, so the tree clicks that follow tick alarms for that
        // row.
        click(table, table.getCellRect(1, 0, true));
        click(tree, tree.getRowBounds(0));
        click(tree, tree.getRowBounds(2));
        // Worked bits: 0xe0 is 1110 0000, so bits 0, 1 and 2 are set, and 0x01 is the second
        // octet's lowest bit, which is bit 15.
        program.sendChanges();
        // Events 0 and 2 join the row's events 1 and 15 (bit n from the first octet's top bit).
        assertArrayEquals(new byte[] {(byte) 0xe0, 0x01}, program.storedOctets("terminal", 113, 2));
    }

    /** A click of the mouse's left button in the middle of the area. */
    static void click(final JComponent component, final Rectangle area) {
        // The event thread gets press, release and click in that order. Only the press carries
        // BUTTON1_DOWN_MASK, because the button is held down only then. Each event uses click
        // count 1 at the area's centre, truncated to int.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                int[] ids = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED};
                for (int i = 0; i < ids.length; i++) {
                    component.dispatchEvent(new MouseEvent(component, ids[i], System.currentTimeMillis(),
                        i == 0 ? InputEvent.BUTTON1_DOWN_MASK : 0, (int) area.getCenterX(), (int) area.getCenterY(), 1, false,
                        MouseEvent.BUTTON1));
                }
            }
        });
    }
}
