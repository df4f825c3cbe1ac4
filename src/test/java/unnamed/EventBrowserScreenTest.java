package unnamed;

import static org.junit.Assert.*;

import java.awt.Color;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J30 Event browser: the terminal's event log (265-274, 518, 421), newest event first.
 */
public class EventBrowserScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.15.5");

    @Test(timeout = 90000)
    public void showsTheTerminalsEventLogNewestFirst() throws Exception {
        program.home();
        ViewPanel events = program.show("DiagProblemsEventBrowser", null);
        final JTable table = (JTable) program.find(events, "EventTable");
        ProgramSession.waitUntil("the event log", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() == 5);
            }
        });
        // Newest first: the fan failed at 07:45 and cleared at 07:47; the terminal's events before.
        assertEquals("slot11", table.getValueAt(0, 0));
        assertEquals(AlarmSeverity.CLEARED, table.getValueAt(0, 2));
        assertEquals("Fan failure", table.getValueAt(1, 4));
        assertEquals(AlarmSeverity.CRITICAL, table.getValueAt(1, 2));
        assertEquals("Configuration changed", table.getValueAt(2, 4));
        assertEquals("admin", table.getValueAt(2, 3));
        assertEquals("2024-05-01 06:00:04", EventBrowserPanel.format((DateValue) table.getValueAt(4, 5)));
        // The severity reads in the table's text colour on the severity's colour.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                table.clearSelection();
                for (int row = 0; row < table.getRowCount(); row++) {
                    AlarmSeverity severity = (AlarmSeverity) table.getValueAt(row, 2);
                    JLabel cell = (JLabel) table.prepareRenderer(table.getCellRenderer(row, 2), row, 2);
                    assertEquals(severity.getDescription(), cell.getText());
                    assertEquals(severity.getColor(), cell.getBackground());
                    double text = luminance(cell.getForeground()), back = luminance(cell.getBackground());
                    assertTrue(cell.getText(), (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) >= 3);
                }
            }
        });
    }

    /** The relative luminance of a colour, as contrast ratios use it. */
    private static double luminance(Color color) {
        float[] rgb = color.getRGBColorComponents(null);
        double[] weights = {0.2126, 0.7152, 0.0722};
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            sum += weights[i] * (rgb[i] <= 0.03928 ? rgb[i] / 12.92 : Math.pow((rgb[i] + 0.055) / 1.055, 2.4));
        }
        return sum;
    }

    /**
     * J34: Clear and F7 hide the events up to the terminal's clock; "Show all for this session",
     * and Recover with F7, show them again.
     */
    @Test(timeout = 120000)
    public void eventsClearedAreHiddenUntilShownAllOrRecovered() throws Exception {
        // The terminal's clock (381) reads 2024-05-01 07:00:00 UTC: only the fan's events are later.
        program.terminal.getStore().put(TerminalStore.element("terminal"), 381, Instance.of(0),
            TerminalStore.octetsBody(new byte[] {0x07, (byte) 0xE8, 5, 1, 7, 0, 0, 0, '+', 0, 0}));
        program.home();
        press("ClearButton");
        assertEquals(2, program.sendChanges().getType());
        JTable table = awaitEvents(2);
        assertEquals("Fan failure", table.getValueAt(0, 4));
        assertEquals("Fan failure", table.getValueAt(1, 4));

        press("ShowAllCheckBox");
        awaitEvents(5);
        press("ShowAllCheckBox");
        awaitEvents(2);

        press("RecoverButton");
        assertEquals(2, program.sendChanges().getType());
        awaitEvents(5);
    }

    /** Clicks the control of Advanced Management's Clear Events and History. */
    private void press(String name) throws InterruptedException {
        final AbstractButton button = (AbstractButton) program.find(program.show("DiagHistoryReset", null), name);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    /** Shows the Event Browser and waits until it lists the number of events. */
    private JTable awaitEvents(final int count) throws InterruptedException {
        final JTable table = (JTable) program.find(program.show("DiagProblemsEventBrowser", null), "EventTable");
        ProgramSession.waitUntil(count + " events", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getRowCount() == count);
            }
        });
        return table;
    }
}
