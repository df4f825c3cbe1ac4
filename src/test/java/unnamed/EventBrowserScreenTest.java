package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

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
    }
}
