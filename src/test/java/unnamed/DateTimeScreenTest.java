package unnamed;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.concurrent.Callable;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

/**
 * J18 Date/Time: the screen shows the terminal's clock and its SNTP servers; a server address that
 * does not parse is refused by the table, a corrected one is sent with F7. With the time server
 * off, a time entered by hand is sent, and the time server is turned on again.
 */
public class DateTimeScreenTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own
     * ProgramSession at this address.
     */
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.10.5");

    @Test(timeout = 60000)
    public void showsTheClockAndSendsAnEditedServer() throws Exception {
        ViewPanel screen = program.show("ConfEditTime", null);
        assertEquals("Sat 14-Mar-2026  09:26:53 (GMT+00:00)",
            ((JTextComponent) program.find(screen, "dateTimeRadioText")).getText());
        assertTrue(((JRadioButton) program.find(screen, "sntpRadio")).isSelected());
        final JTable servers = (JTable) program.find(screen, "sntpServerIpAddressTable");
        // The server table fills after the screen is shown, so the test polls until both of the
        // terminal's servers are listed instead of reading at once.
        ProgramSession.waitUntil("the SNTP servers", new Callable() {
            public Object call() {
                return Boolean.valueOf(servers.getRowCount() == 2);
            }
        });
        // Column 1 holds parsed IpAddress values, so the expected value is parsed too rather than
        // compared as text.
        assertEquals(IpAddress.parse("10.20.30.41"), servers.getValueAt(1, 1));
        // Loading the terminal's values must not count as an edit; otherwise sendChanges would
        // find something to send before anything was changed.
        assertFalse("nothing to send on opening", program.manager.isDirty());

        // The table edit runs on the event thread, where Swing components are meant to be touched.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                servers.editCellAt(0, 1);
                JTextField address = (JTextField) servers.getEditorComponent();
                // 300 is beyond the 0 to 255 of an address octet, so the editor must refuse to
                // stop and keep the text for correction.
                address.setText("10.20.300.50");
                assertFalse("an address that does not parse is kept in the editor",
                    servers.getCellEditor().stopCellEditing());
                address.setText("10.20.30.50");
                assertTrue(servers.getCellEditor().stopCellEditing());
            }
        });
        // Sends the edit. The first table row is stored at instance 1 of object 763, and 771 still
        // reads 1 because the time source was not touched.
        program.sendChanges();
        assertEquals(IpAddress.parse("10.20.30.50"), new IpAddress(program.storedOctets("terminal", 763, 1)));
        assertEquals(1, program.stored("terminal", 771, 0));

        // One click leaves the time server for a time entered by hand.
        final JRadioButton manual = (JRadioButton) program.find(screen, "enterTimeDateRadio");
        // The click runs on the event thread; the poll after it waits until the radio reports
        // itself selected.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                manual.doClick();
            }
        });
        ProgramSession.waitUntil("the manual time chosen", new Callable() {
            public Object call() {
                return Boolean.valueOf(manual.isSelected());
            }
        });
    }

    @Test(timeout = 60000)
    public void manualTimeWithTheTimeServerOffThenTheServerOn() throws Exception {
        // The terminal's SNTP is off.
        program.store("terminal", 771, 0, 2);
        ViewPanel screen = program.show("ConfEditTime", null);
        final JRadioButton manual = (JRadioButton) program.find(screen, "enterTimeDateRadio");
        final JRadioButton sntp = (JRadioButton) program.find(screen, "sntpRadio");
        final TimeSpinner time = (TimeSpinner) program.find(screen, "dateTimeSpinner");
        final JComboBox zone = (JComboBox) program.find(screen, "timeZoneComboBox");
        // Both the manual choice and the zone list are filled from the terminal after the screen
        // shows. The test waits for both, since clicking earlier could hit a disabled button or an
        // empty list.
        ProgramSession.waitUntil("the time settings", new Callable() {
            public Object call() {
                return Boolean.valueOf(manual.isEnabled() && zone.getItemCount() > 0);
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                manual.doClick();
                // Choosing manual time is what enables the zone list.
                assertTrue(zone.isEnabled());
                // Only hour and minute are set, so the rest of the entered date stays today's.
                java.util.Calendar entered = java.util.Calendar.getInstance();
                entered.set(java.util.Calendar.HOUR_OF_DAY, 14);
                entered.set(java.util.Calendar.MINUTE, 5);
                time.setValue(entered.getTime());
                zone.setSelectedItem("(GMT+5:30)");
            }
        });
        program.sendChanges();
        byte[] clock = program.storedOctets("terminal", 381, 0);
        // Bytes 4 and 5 are read as hour and minute, byte 8 as a sign character, and 9 and 10 as
        // the offset. The ":0" is literal, so 14, 5, '+', 5 and 30 assemble to "14:05 +5:30".
        assertEquals("14:05 +5:30", clock[4] + ":0" + clock[5] + " " + (char) clock[8] + clock[9] + ":" + clock[10]);
        // 771 stays 2: the hand-entered time went out without turning the time server on.
        assertEquals(2, program.stored("terminal", 771, 0));

        ProgramSession.onScreen(new Runnable() {
            public void run() {
                sntp.doClick();
            }
        });
        program.sendChanges();
        // Choosing the time server again and sending sets 771 back to 1.
        assertEquals(1, program.stored("terminal", 771, 0));
    }

    /** With the time server off, GMT-8:00 found with Find Time Zone... (typed in its list) and F7. */
    @Test(timeout = 60000)
    public void aZoneFoundIsSent() throws Exception {
        program.store("terminal", 771, 0, 2);
        ViewPanel screen = program.show("ConfEditTime", null);
        final JRadioButton manual = (JRadioButton) program.find(screen, "enterTimeDateRadio");
        final java.awt.Component find = program.find(screen, "changeTimeZoneButton");
        ProgramSession.waitUntil("the time settings", new Callable() {
            public Object call() {
                return Boolean.valueOf(manual.isEnabled());
            }
        });
        ProgramSession.click(manual);
        // invokeLater returns at once, so the test thread is free to look for the dialog while the
        // click runs on the event thread.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((javax.swing.AbstractButton) find).doClick();
            }
        });
        // A one-element array, because the anonymous Callable can capture only final locals; the
        // poll puts the dialog it finds there.
        final SelectionDialog[] dialog = new SelectionDialog[1];
        ProgramSession.waitUntil("the Find Time Zone dialog", new Callable() {
            public Object call() {
                java.awt.Window[] windows = java.awt.Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    // Keeps the last showing SelectionDialog among all windows; the poll ends once
                    // one has been found.
                    if (windows[i].isShowing() && windows[i] instanceof SelectionDialog) {
                        dialog[0] = (SelectionDialog) windows[i];
                    }
                }
                return Boolean.valueOf(dialog[0] != null);
            }
        });
        // Etc/GMT+8 is the zone-database name of GMT-8, whose sign that database inverts by
        // convention. The stored offset therefore reads sign '-', hours 8 and minutes 0, which is
        // "-8:0".
        ProgramSession.type(dialog[0].list, "Etc/GMT+8");
        ProgramSession.click(dialog[0].selectButton);
        program.sendChanges();
        byte[] clock = program.storedOctets("terminal", 381, 0);
        assertEquals("-8:0", (char) clock[8] + "" + clock[9] + ":" + clock[10]);
    }

    /** The terminal's two servers on Date/Time opened three times, another screen in between. */
    @Test(timeout = 60000)
    public void theServersShowOnEachOpening() throws Exception {
        // Three openings with another screen shown in between; each pass must see both servers
        // again, not just the first.
        for (int opening = 1; opening <= 3; opening++) {
            final JTable servers = (JTable) program.find(program.show("ConfEditTime", null), "sntpServerIpAddressTable");
            ProgramSession.waitUntil("the SNTP servers on opening " + opening, new Callable() {
                public Object call() {
                    return Boolean.valueOf(servers.getRowCount() == 2);
                }
            });
            assertEquals(IpAddress.parse("10.20.30.41"), servers.getValueAt(1, 1));
            program.show("ConfEditInformation", null);
        }
    }

    @Test(timeout = 60000)
    public void aTimeTypedOnAChosenDateIsSent() throws Exception {
        // The keys end with Enter.
        assertEquals(twentiethOfNextMonth() + " 14:05", sentWithTheTimeTyped("14:05\n"));
    }

    @Test(timeout = 60000)
    public void aTimeTypedOnAChosenDateIsSentWithTheCaretStillInTheField() throws Exception {
        // No Enter: the typed time must still be taken from the field when the changes are sent
        // with the caret in it.
        assertEquals(twentiethOfNextMonth() + " 14:05", sentWithTheTimeTyped("14:05"));
    }

    /**
     * With the time server off, the time entered by hand: the calendar of the next month opened,
     * its 20th clicked, then the keys typed over the time and F7; the month, day, hour and minute
     * stored.
     */
    private String sentWithTheTimeTyped(String keys) throws Exception {
        // Stored before the screen opens, so it loads with the time server off.
        program.store("terminal", 771, 0, 2);
        ViewPanel screen = program.show("ConfEditTime", null);
        final JRadioButton manual = (JRadioButton) program.find(screen, "enterTimeDateRadio");
        final TimeSpinner time = (TimeSpinner) program.find(screen, "dateTimeSpinner");
        final DatePicker date = (DatePicker) program.find(screen, "dateChooserPanel");
        ProgramSession.waitUntil("the time settings", new Callable() {
            public Object call() {
                return Boolean.valueOf(manual.isEnabled());
            }
        });
        ProgramSession.click(manual);
        ProgramSession.click(date.dropdownButton);
        // ComponentFinder searches only downward, so the search for the next-month button starts
        // two containers above the calendar table.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((javax.swing.AbstractButton) ComponentFinder.find(date.calendarTable.getParent().getParent(),
                    "NavPanelNextBtn")).doClick();
                // Scans the six-by-seven grid for the cell holding 20 and sends it a press and
                // then a release. The ids MOUSE_PRESSED and MOUSE_RELEASED are consecutive, and a
                // point 5 pixels inside the cell's corner lies within the cell.
                for (int row = 0; row < 6; row++) {
                    for (int col = 0; col < 7; col++) {
                        if (new Integer(20).equals(date.calendarTable.getValueAt(row, col))) {
                            java.awt.Rectangle cell = date.calendarTable.getCellRect(row, col, true);
                            for (int id = MouseEvent.MOUSE_PRESSED; id <= MouseEvent.MOUSE_RELEASED; id++) {
                                date.calendarTable.dispatchEvent(new MouseEvent(date.calendarTable, id, 0,
                                    InputEvent.BUTTON1_DOWN_MASK, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
                            }
                        }
                    }
                }
            }
        });
        // The keys replace the text of the time field rather than being added to it.
        ProgramSession.typeOver(time.getTextField(), keys);
        program.sendChanges();
        byte[] clock = program.storedOctets("terminal", 381, 0);
        // Bytes 2 and 3 are read as month and day. The "0" before the minute is literal, so minute
        // 5 gives "05"; in October the result would be "10-20 14:05".
        return clock[2] + "-" + clock[3] + " " + clock[4] + ":0" + clock[5];
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1. Adding a month in December rolls to January of
     * the next year: MONTH 11 becomes 0, giving "1-20".
     */
    private static String twentiethOfNextMonth() {
        Calendar chosen = Calendar.getInstance();
        chosen.add(Calendar.MONTH, 1);
        return (chosen.get(Calendar.MONTH) + 1) + "-20";
    }
}
