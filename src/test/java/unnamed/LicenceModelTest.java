package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

/**
 * J23 Licensing, from the program's start against the stand-in: the screen shows the terminal's
 * certificate and the capabilities it licenses to the radio plug-ins; a licence file chosen on the
 * screen is sent and the terminal's refusal comes back once: the refused file is dropped and later
 * sends go through, and after F5 a screen not shown before is read.
 */
public class LicenceModelTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.14.3");

    @Test(timeout = 60000)
    public void theCertificateIsShownAndASentLicenceIsRefused() throws Exception {
        ViewPanel screen = program.show("InstLicensing", null);
        JTable table = (JTable) program.find(screen, "LicensingTable");
        while (table.getRowCount() < 2) {
            Thread.sleep(100);
        }
        assertEquals("LIC-7731-0042-19", ((JTextField) program.find(screen, "SerialNumberText")).getText());
        assertEquals("slot2 Yes 32xE1", ((PhysicalLocation[]) table.getValueAt(1, 0))[0].getName() + " "
            + table.getValueAt(1, 1) + " " + table.getValueAt(1, 2));

        File licence = File.createTempFile("licence", ".lic");
        licence.deleteOnExit();
        FileOutputStream out = new FileOutputStream(licence);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        program.chooseFile((AbstractButton) program.find(screen, "ChangeLicenseButton"), licence);
        JLabel selected = (JLabel) program.find(screen, "NewLicenseLabel");
        while (!selected.isVisible()) {
            Thread.sleep(100);
        }

        ExecutionEvent sent = program.sendChanges();
        // Send reports the terminal's refusal of the certificate (307), which the send dialog shows.
        assertEquals(5, sent.getType());
        assertTrue(Arrays.asList(sent.getDetails()).toString(),
            Arrays.asList(sent.getDetails()).contains("-  - 'Wrong value' was reported for object 'licenseCertificate'."));
        // The refused file is no longer shown as selected.
        while (selected.isVisible()) {
            Thread.sleep(100);
        }

        // The refused licence is not sent again: a later send of another setting goes through.
        ViewPanel information = program.show("ConfEditInformation", null);
        program.awaitText(information, new String[] {"Hilltop"});
        ProgramSession.type(program.find(information, "SiteNameText"), " North");
        assertEquals(2, program.sendChanges().getType());
        assertEquals("Hilltop North", new String(program.storedOctets("terminal", 86, 0)));
    }

    @Test(timeout = 90000)
    public void afterARefusedLicenceAndF5ANewScreenIsRead() throws Exception {
        program.openMainWindow();
        // Installation > Licensing (Alt+I, L).
        keys(KeyEvent.VK_I, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_L, 0);
        AbstractButton change = (AbstractButton) awaitEnabled("ChangeLicenseButton");
        final JLabel selected = (JLabel) ComponentFinder.find(program.frame.getContentPane(), "NewLicenseLabel");
        File licence = File.createTempFile("licence", ".lic");
        licence.deleteOnExit();
        FileOutputStream out = new FileOutputStream(licence);
        out.write(new byte[] {1, 2, 3, 4});
        out.close();
        program.chooseFile(change, licence);
        ProgramSession.waitUntil("the licence file selected", new Callable() {
            public Object call() {
                return Boolean.valueOf(selected.isShowing());
            }
        });

        // F7, and OK on the terminal's refusal.
        keys(KeyEvent.VK_F7, 0);
        final JButton[] ok = new JButton[1];
        ProgramSession.waitUntil("the refusal", new Callable() {
            public Object call() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i] instanceof SendChangesDialog && windows[i].isShowing()) {
                        ok[0] = (JButton) ((SendChangesDialog) windows[i]).getRootPane().getDefaultButton();
                    }
                }
                return Boolean.valueOf(ok[0] != null && "OK".equals(ok[0].getText()));
            }
        });
        ProgramSession.click(ok[0]);

        // F5 still on Licensing, then Date/Time (Ctrl+Alt+T), not shown before: it is read and
        // enabled, and its progress no longer covers the window.
        keys(KeyEvent.VK_F5, 0);
        keys(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        AbstractButton sntp = (AbstractButton) awaitEnabled("sntpRadio");
        assertTrue(sntp.isSelected());
        assertEquals("Sat 14-Mar-2026  09:26:53 (GMT+00:00)",
            ((JTextComponent) awaitEnabled("dateTimeRadioText")).getText());
    }

    /**
     * Presses the keys (key code, modifiers pairs) one after the other in the main window, as a user
     * does.
     */
    private void keys(final int... pairs) throws InterruptedException {
        for (int i = 0; i < pairs.length; i += 2) {
            final int key = pairs[i];
            final int modifiers = pairs[i + 1];
            final char letter = key >= KeyEvent.VK_A && key <= KeyEvent.VK_Z ? (char) (key - KeyEvent.VK_A + 'a') : KeyEvent.CHAR_UNDEFINED;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    Component window = program.frame.getRootPane();
                    window.dispatchEvent(new KeyEvent(window, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                        modifiers, key, letter));
                    window.dispatchEvent(new KeyEvent(window, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
                        modifiers, key, letter));
                }
            });
            Thread.sleep(300);
        }
    }

    /**
     * Waits until the main window shows the named component of its screen enabled, and no longer
     * shows its progress over the screen (which takes the clicks while it shows).
     */
    private Component awaitEnabled(final String name) throws InterruptedException {
        final Component[] found = new Component[1];
        ProgramSession.waitUntil(name + " enabled", new Callable() {
            public Object call() {
                found[0] = ComponentFinder.find(program.frame.getContentPane(), name);
                return Boolean.valueOf(found[0] != null && found[0].isShowing() && found[0].isEnabled()
                    && !program.frame.getGlassPane().isVisible());
            }
        });
        return found[0];
    }
}
