package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * J6 Layout: the screen holds the plug-ins the terminal detects against the ones it expects; Use
 * Detected makes a differing slot's detected plug-in the expected one, sent with F7.
 */
public class LayoutScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.10.3");

    @Test(timeout = 60000)
    public void detectedAgainstExpectedAndUseDetectedIsSent() throws Exception {
        // The terminal expects a tributary card in slot 7, where none is.
        program.store("terminal", 303, 7, 3);
        ViewPanel screen = program.show("ConfEditLayout", null);
        final JTable table = (JTable) program.find(screen, "PluginLayoutTable");
        // Slot 1 holds the radio card it is expected to hold once the detected plug-ins are read.
        ProgramSession.waitUntil("the detected plug-ins", new Callable() {
            public Object call() {
                return Boolean.valueOf(description(table, 0).matches(".*>Radio Access Card<[^E]*"));
            }
        });
        final JButton useDetected = (JButton) program.find(screen, "UseDetectedButton");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                assertTrue(description(table, 6).indexOf("Expected: Data Access Card") > 0);
                table.getSelectionModel().setSelectionInterval(0, 0);
                assertFalse(useDetected.isEnabled());
                table.getSelectionModel().setSelectionInterval(6, 6);
                useDetected.doClick();
            }
        });
        program.sendChanges();
        assertEquals(0, program.stored("terminal", 303, 7));
        assertEquals(2, program.stored("terminal", 303, 1));
    }

    @Test(timeout = 60000)
    public void statusesShownOnOpening() throws Exception {
        // The terminal's slot table and the plug-ins' statuses are read and held by other parts
        // (as the start screen's units hold them), so no change of theirs comes when Layout opens.
        BindingMap slots = program.manager.createEditor(new PropertyKey[] {
            new PropertyKey(CertificateKeys.EXPORTER, BindingTypes.SHARED)}, null);
        ProgramSession.await(slots.toArray());
        ViewPanel screen = program.show("ConfEditLayout", null);
        final JTable table = (JTable) program.find(screen, "PluginLayoutTable");
        ProgramSession.waitUntil("the plug-ins' statuses", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() > 0 && "OK".equals(shown(table, 0, 2).getText()));
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // The location shows as its icon.
                assertNotNull(shown(table, 0, 0).getIcon());
            }
        });
    }

    /** The label the table shows in the cell. */
    private static javax.swing.JLabel shown(JTable table, int row, int column) {
        return (javax.swing.JLabel) table.prepareRenderer(table.getCellRenderer(row, column), row, column);
    }

    private static String description(JTable table, int row) {
        return row < table.getRowCount() ? String.valueOf(table.getValueAt(row, 3)) : "";
    }
}
