package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

/**
 * J18 Date/Time: the screen shows the terminal's clock and its SNTP servers; a server address that
 * does not parse is refused by the table, a corrected one is sent with F7.
 */
public class DateTimeScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.10.5");

    @Test(timeout = 60000)
    public void showsTheClockAndSendsAnEditedServer() throws Exception {
        ViewPanel screen = program.show("ConfEditTime", null);
        assertEquals("Sat 14-Mar-2026  09:26:53 (GMT+00:00)",
            ((JTextComponent) program.find(screen, "dateTimeRadioText")).getText());
        assertTrue(((JRadioButton) program.find(screen, "sntpRadio")).isSelected());
        final JTable servers = (JTable) program.find(screen, "sntpServerIpAddressTable");
        ProgramSession.waitUntil("the SNTP servers", new Callable() {
            public Object call() {
                return Boolean.valueOf(servers.getRowCount() == 2);
            }
        });
        assertEquals(IpAddress.parse("10.20.30.41"), servers.getValueAt(1, 1));

        ProgramSession.onScreen(new Runnable() {
            public void run() {
                servers.editCellAt(0, 1);
                JTextField address = (JTextField) servers.getEditorComponent();
                address.setText("10.20.300.50");
                assertFalse("an address that does not parse is kept in the editor",
                    servers.getCellEditor().stopCellEditing());
                address.setText("10.20.30.50");
                assertTrue(servers.getCellEditor().stopCellEditing());
            }
        });
        program.sendChanges();
        assertEquals(IpAddress.parse("10.20.30.50"), new IpAddress(program.storedOctets("terminal", 763, 1)));
        assertEquals(1, program.stored("terminal", 771, 0));
    }
}
