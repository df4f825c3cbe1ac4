/*
 * Runs two screens through a ProgramSession and a TerminalWebServer on the same address. The reset
 * test seeds a value at 143 for slot2, holds a choice in the module list and clicks reset. It then
 * presses the confirm button in whichever window shows it and waits for the stored value to change
 * before checking the saved file. The clear test clicks Clear, sends, and waits for the screen to
 * show the date read back from 754.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J33 Software reset and J34 Clear events and history, from the program's start against the
 * stand-in.
 */
public class AdvancedManagementTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.14.5");
    @Rule
    public final TerminalWebServer web = new TerminalWebServer("127.0.14.5");

    /** The chosen module is reset (143, true) once the Helpdesk data file is saved. */
    @Test(timeout = 60000)
    public void theChosenModuleIsResetAfterTheHelpdeskDataFileIsSaved() throws Exception {
        // Slot2's value at 143, instance 1, starts at 2, so the wait further down can tell when
        // the reset has written 1.
        program.store("slot2", 143, 1, 2);
        ViewPanel screen = program.show("DiagSoftwareReset", null);
        final JList modules = (JList) program.find(screen, "ModuleList");
        // Polls until at least three modules are listed, because index 1 is chosen below and must
        // exist.
        while (modules.getModel().getSize() < 3) {
            Thread.sleep(100);
        }
        // The list is filled again while the modules are read; the choice is made once it holds.
        final Object[] chosen = new Object[1];
        // The selection is read before index 1 is set, so the loop ends only once a choice made on
        // an earlier pass has lasted at least one 300 ms interval.
        while (chosen[0] == null) {
            ProgramSession.onScreen(new Runnable() {
                public void run() {
                    chosen[0] = modules.getSelectedValue();
                    modules.setSelectedIndex(1);
                }
            });
            Thread.sleep(300);
        }
        assertEquals("Slot 2 ODU", ((NamedItem2) modules.getSelectedValue()).getTemplate().getDescription());
        final AbstractButton reset = (AbstractButton) program.find(screen, "ResetModuleButton");
        // The click is queued rather than awaited, since it opens the confirmation that this
        // thread must find and press next.
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                reset.doClick();
            }
        });
        final AbstractButton[] confirm = new AbstractButton[1];
        // Each pass scans every showing window on the event thread; hidden windows are skipped.
        while (confirm[0] == null) {
            Thread.sleep(50);
            ProgramSession.onScreen(new Runnable() {
                public void run() {
                    Window[] windows = Window.getWindows();
                    for (int i = 0; i < windows.length && confirm[0] == null; i++) {
                        Component found = windows[i].isShowing() ? ComponentFinder.find(windows[i], "ResetConfirmButton") : null;
                        confirm[0] = (AbstractButton) found;
                    }
                }
            });
        }
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                confirm[0].doClick();
            }
        });
        // The test's timeout bounds this wait if the value never becomes 1.
        while (program.stored("slot2", 143, 1) != 1) {
            Thread.sleep(100);
        }
        // Exactly one saved file is expected. The file and then the emptied directory are deleted,
        // so the next run starts with none.
        File[] saved = new File("Reset Logs").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().startsWith("Helpdesk Data File ") && saved[0].length() > 0);
        saved[0].delete();
        new File("Reset Logs").delete();
    }

    /** Clear hides the events and history up to now: Send writes the reset date (753, 754). */
    @Test(timeout = 60000)
    public void clearSendsTheHistoryResetDate() throws Exception {
        ViewPanel screen = program.show("DiagHistoryReset", null);
        final AbstractButton clear = (AbstractButton) program.find(screen, "ClearButton");
        final JTextField hiddenBefore = (JTextField) program.find(screen, "HiddenBeforeText");
        // The field starts empty, so any text that appears later comes after Clear.
        assertEquals("", hiddenBefore.getText());
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                clear.doClick();
            }
        });
        assertEquals(2, program.sendChanges().getType());
        // The stored date is formatted with the screen's pattern and its own time zone, so the
        // expected text can be compared for equality.
        byte[] date = TerminalStore.octets(program.terminal.getStore().get(TerminalStore.element("terminal"), 754, Instance.of(1)));
        final String sent = TimeFormatter2.formatDate(DataConverter.decodeTime(date).getDate(), "EE dd-MMM-yyyy  HH:mm:ss (z)",
            DataConverter.decodeTime(date).getTimeZone(), false);
        ProgramSession.waitUntil("the date sent, " + sent, new Callable() {
            public Object call() {
                return Boolean.valueOf(sent.equals(hiddenBefore.getText()));
            }
        });
    }
}
