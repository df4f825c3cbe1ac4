/*
 * Drives the Enable Security and Security Accounts screens and checks the terminal store. Element
 * 580 holds the security state (1 when active, 2 when inactive), and element 585 holds the role
 * passwords. Clicks that open the modal login dialog are queued with `invokeLater`, so the test
 * thread can then find the dialog with `loginDialog` and fill it with `login`. `waitForText` then
 * polls the screen's message label for the outcome. Password edits call `released` after
 * `setText`, because the change button only follows the fields on key release.
 */
package unnamed;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * Configuration > Enable Security (J20) and Security Accounts (J21) as the main window shows
 * them, against the stand-in's security state (580) and role passwords (585).
 */
public class SecurityJobsTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.11.3");

    /** Waits until the label says the text. */
    private static void waitForText(final JLabel label, String text) throws InterruptedException {
        // An array, so the inner Runnable can write the text it reads.
        final String[] shown = new String[1];
        // Up to 100 tries 100 ms apart (about 10 s); if the text never appears, the assertion
        // fails showing the last text read.
        for (int tries = 0; tries < 100 && !text.equals(shown[0]); tries++) {
            Thread.sleep(100);
            ProgramSession.onScreen(new Runnable() {
                public void run() {
                    shown[0] = label.getText();
                }
            });
        }
        assertEquals(text, shown[0]);
    }

    /** The field hears the key typed last released, as the change button follows the fields then. */
    private static void released(JTextComponent field) {
        // `setText` fires no key events, so each key listener's `keyReleased` is called directly
        // with a made-up 'a' release; no text is inserted.
        KeyListener[] listeners = field.getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
        }
    }

    /** Types the user and password into the login dialog and presses Login. */
    private static Container login(final Container dialog, final String user, final String password) {
        // Both fields are set and Login is clicked in one Runnable, so the click always sees the
        // new values.
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((JTextComponent) ComponentFinder.find(dialog, "usernameField")).setText(user);
                ((JTextComponent) ComponentFinder.find(dialog, "passwordField")).setText(password);
                ((AbstractButton) ComponentFinder.find(dialog, "loginButton")).doClick();
            }
        });
        // Returned so the caller can look up `loginMessageLabel` in the same dialog.
        return dialog;
    }

    @Test(timeout = 60000)
    public void enablingSecurityTakesTheAdministratorLogin() throws Exception {
        ViewPanel screen = program.show("ConfEditEnableSecurity", null);
        JLabel state = (JLabel) program.find(screen, "messageLabel");
        // The state starts inactive, matching 580 = 2 asserted after the failed login.
        assertEquals("Security is now inactive.", state.getText());
        final AbstractButton activate = (AbstractButton) program.find(screen, "securityButton");
        // The login dialog is modal: it is opened later, so this thread goes on.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                activate.doClick();
            }
        });
        // Queued behind the `invokeLater` above, the click opens the dialog while this thread
        // polls for it.
        Window dialog = loginDialog();
        waitForText((JLabel) ComponentFinder.find(login(dialog, "Admin", "wrong"), "loginMessageLabel"),
                "Authentication failed. Please try again.");
        // A refused login leaves the state inactive.
        assertEquals(2, program.stored("terminal", 580, 0));
        // The same dialog stays open after a refusal and takes the second attempt.
        login(dialog, "Admin", "admin");
        waitForText(state, "Security is now active.");
        assertEquals(1, program.stored("terminal", 580, 0));
    }

    /** The login dialog, once it shows. */
    private static Window loginDialog() throws InterruptedException {
        Window dialog = null;
        // Polls about 10 s for a showing window named `loginDialog`; the last match found wins,
        // and null is returned if none shows.
        for (int tries = 0; tries < 100 && dialog == null; tries++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for (int i = 0; i < windows.length; i++) {
                if ("loginDialog".equals(windows[i].getName()) && windows[i].isShowing()) {
                    dialog = windows[i];
                }
            }
        }
        return dialog;
    }

    /**
     * Security on, the program started with login-user=operator login-password=operator: from the
     * main window, Ctrl+Alt+Y, Deactivate security asks for the administrator, whose login is
     * accepted at the first try; the next click deactivates security.
     */
    @Test(timeout = 60000)
    public void theAdministratorsLoginIsAcceptedAfterAStartWithLoginOptions() throws Exception {
        // Security is made active in the store before the main window opens, so the screen offers
        // Deactivate security.
        program.store("terminal", 580, 0, 1);
        // Starts as operator with password operator, as with the login options.
        program.openMainWindow(Access.parse("operator"), "operator".getBytes());
        NetworkingJobsTest.press(program.frame.getRootPane(), KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        final AbstractButton[] deactivate = new AbstractButton[1];
        ProgramSession.waitUntil("Deactivate security", new Callable() {
            public Object call() {
                deactivate[0] = (AbstractButton) ComponentFinder.find(program.frame.getContentPane(), "securityButton");
                return Boolean.valueOf(deactivate[0] != null && deactivate[0].isShowing()
                    && "Deactivate security".equals(deactivate[0].getText()));
            }
        });
        // The click opens a modal dialog, so it is queued rather than run and waited on.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                deactivate[0].doClick();
            }
        });
        final Window dialog = loginDialog();
        login(dialog, "admin", "admin");
        // The dialog closing shows the administrator's first login was accepted.
        ProgramSession.waitUntil("the administrator logged in", new Callable() {
            public Object call() {
                return Boolean.valueOf(!dialog.isShowing());
            }
        });
        // This second click, now logged in as administrator, does the deactivation.
        ProgramSession.click(deactivate[0]);
        waitForText((JLabel) ComponentFinder.find(program.frame.getContentPane(), "messageLabel"), "Security is now inactive.");
        assertEquals(2, program.stored("terminal", 580, 0));
    }

    @Test(timeout = 60000)
    public void passwordOfARoleIsSetAfterAMismatchIsRefused() throws Exception {
        final ViewPanel screen = program.show("ConfEditSecurity", null);
        JLabel message = (JLabel) program.find(screen, "messageLabel");
        final JTextComponent password = (JTextComponent) program.find(screen, "passwordField");
        final JTextComponent repeat = (JTextComponent) program.find(screen, "verifyPasswordField");
        // An array, so the second round can make the repeat match by changing element 1 while both
        // Runnables read it.
        final String[] typed = {"eng2", "eng3"};
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((AbstractButton) program.find(screen, "userEngineerRadio")).doClick();
                password.setText(typed[0]);
                repeat.setText(typed[1]);
                // Lets the change button react to the fields before it is clicked.
                released(repeat);
                ((AbstractButton) program.find(screen, "changePasswordButton")).doClick();
            }
        });
        // A mismatch is refused with this message.
        waitForText(message, "Passwords do not match!");
        typed[1] = typed[0];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                password.setText(typed[0]);
                repeat.setText(typed[1]);
                released(repeat);
                ((AbstractButton) program.find(screen, "changePasswordButton")).doClick();
            }
        });
        waitForText(message, "'Engineer' password set successfully.");
        // The Engineer password is stored at instance 2 of 585 and must be the first value typed.
        assertEquals("eng2", new String(TerminalStore.octets(program.terminal.getStore().get(
                TerminalStore.element("terminal"), 585, Instance.of(2)))));
    }
}
