package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Rule;
import org.junit.Test;

/**
 * J27 History: the radio's 15-minute and daily bins (177, 178, 192-246) as the timeline and the
 * detail table show them, and the report of the range of records selected.
 */
public class HistoryScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.15.2");

    @Test(timeout = 90000)
    public void showsTheBinsOfTheChosenRadioAndReportsTheSelectedRange() throws Exception {
        ViewPanel history = firstRadiosHistory();
        final JTable records = (JTable) program.find(history, "HistoryTable");

        // Records 1 to 3 (06:15 to 07:00) chosen in the table, as a click and a shift-click do.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                records.setColumnSelectionInterval(1, 3);
            }
        });
        String report = program.awaitText(history, new String[] {"06:15:00 - 07:00:00", "Errored Seconds (ES): "});
        // The three bins sum to 7 ES, 21 errored blocks and 2699 available seconds of 2700 (45 minutes).
        assertTrue(report, report.matches("(?s).*Errored Seconds \\(ES\\): (<[^>]*>)*7<.*"));
        assertTrue(report, report.matches("(?s).*Errored Blocks: (<[^>]*>)*21<.*"));
        assertTrue(report, report.matches("(?s).*Available Seconds \\(AS\\): (<[^>]*>)*2699<.*"));
        assertTrue(report, report.matches("(?s).*Total Seconds: (<[^>]*>)*2700(<[^>]*>)*\\(45m\\).*"));

        // Refresh (F5) reads the records again; the selected range stays.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                program.manager.refresh();
            }
        });
        program.awaitText(history, new String[] {"06:15:00 - 07:00:00"});

        final JComboBox resolution = (JComboBox) program.find(history, "HistoryResolution");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                resolution.setSelectedIndex(1);
            }
        });
        awaitRecords(records, 2);

        // The standby radio holds two 15-minute bins of its own.
        ViewPanel other = program.show("DiagHistory", program.module(ComponentType2.RADIO_ACCESS_CARD, 1));
        awaitRecords((JTable) program.find(other, "HistoryTable"), 2);

        // A tributary card keeps no history.
        other = program.show("DiagHistory", program.module(ComponentType2.DATA_ACCESS_CARD, 0));
        program.awaitText(other, new String[] {"This feature is only available for RAC plug-ins."});
    }

    @Test(timeout = 90000)
    public void theDetailTableNamesItsFieldsAndRecords() throws Exception {
        ViewPanel history = firstRadiosHistory();
        final JTable records = (JTable) program.find(history, "HistoryTable");
        // A column is headed by its record's start, a row by its field's name.
        ProgramSession.waitUntil("the records' times", new Callable() {
            public Object call() {
                return Boolean.valueOf(records.getTableHeader().isShowing()
                    && "<html>01-May<br>06:00</html>".equals(records.getColumnModel().getColumn(0).getHeaderValue())
                    && "<html>01-May<br>06:45</html>".equals(records.getColumnModel().getColumn(3).getHeaderValue()));
            }
        });
        final JList fields = (JList) program.find(history, "HistoryFieldNames");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                assertTrue(fields.isShowing());
                assertEquals(records.getRowCount(), fields.getModel().getSize());
                assertEquals("es", fields.getModel().getElementAt(1));
                assertEquals("rsl", fields.getModel().getElementAt(records.getRowCount() - 1));
            }
        });
    }

    /**
     * A right drag on the timeline moves the detail window; with fewer records than the window
     * holds, the detail table keeps showing all 4 records rather than going blank.
     */
    @Test(timeout = 90000)
    public void aRightDragOnTheTimelineKeepsTheRecordsShown() throws Exception {
        ViewPanel history = firstRadiosHistory();
        final JTable records = (JTable) program.find(history, "HistoryTable");
        final Component timeline = program.find(history, "HistoryTimeline");
        ProgramSession.waitUntil("the timeline", new Callable() {
            public Object call() {
                return Boolean.valueOf(timeline.isShowing());
            }
        });
        // Pressed with the right button at the timeline's start, dragged right and released.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                long now = System.currentTimeMillis();
                timeline.dispatchEvent(new MouseEvent(timeline, MouseEvent.MOUSE_PRESSED, now,
                    InputEvent.BUTTON3_DOWN_MASK, 0, 30, 1, false, MouseEvent.BUTTON3));
                timeline.dispatchEvent(new MouseEvent(timeline, MouseEvent.MOUSE_DRAGGED, now,
                    InputEvent.BUTTON3_DOWN_MASK, 2, 30, 1, false, MouseEvent.BUTTON3));
                timeline.dispatchEvent(new MouseEvent(timeline, MouseEvent.MOUSE_RELEASED, now,
                    0, 2, 30, 1, false, MouseEvent.BUTTON3));
            }
        });
        awaitRecords(records, 4);
    }

    /** History of the first radio, from the start screen, once its 4 records show. */
    private ViewPanel firstRadiosHistory() throws InterruptedException {
        program.home();
        ViewPanel history = program.show("DiagHistory", program.module(ComponentType2.RADIO_ACCESS_CARD, 0));
        awaitRecords((JTable) program.find(history, "HistoryTable"), 4);
        return history;
    }

    /** Waits until the table shows exactly the number of records. */
    private static void awaitRecords(final JTable table, final int count) throws InterruptedException {
        ProgramSession.waitUntil(count + " records", new Callable() {
            public Object call() {
                return Boolean.valueOf(table.getColumnCount() > count && table.getValueAt(0, count - 1) != null
                    && table.getValueAt(0, count) == null);
            }
        });
    }
}
