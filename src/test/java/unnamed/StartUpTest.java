package unnamed;

import static org.junit.Assert.*;

import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

import wmt.radiodist.app.RadioWmtBuilder;

/**
 * J1 start and connect: with the terminal's security on, the start asks for the login on the
 * session's login parts, refuses a wrong password with the form's message and goes on with the
 * right one, and the status bar then says who is logged in; a start on an address where no
 * terminal answers shows the connection failure message.
 */
public class StartUpTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.9.2");

    /**
     * Hears what the login form tells the main window.
     */
    private static class Window implements LoginListener {
        volatile Access access;

        public void onAccess(Access access) {
            this.access = access;
        }

        public void onCancelled() {
        }

        public void onReset() {
        }
    }

    @Test(timeout = 60000)
    public void securityAsksForTheLoginAndTheStatusBarSaysWhoIsLoggedIn() throws Exception {
        program.store("terminal", 580, 0, 1);
        final BindingMap parts = program.manager.createEditor(
                new PropertyKey[] {ProtectionView.getAccessKey(), ProtectionView.getConditionKey()}, null);
        ProgramSession.await(parts.toArray());
        assertTrue(((FlagSetting) parts.get(ProtectionView.getConditionKey())).isActive());

        final Window window = new Window();
        final LoginPanel[] form = new LoginPanel[1];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                form[0] = new LoginPanel(program.frame, (LoginSession) parts.get(ProtectionView.getAccessKey()),
                        (FlagSetting) parts.get(ProtectionView.getConditionKey()), window);
            }
        });
        typeLogin(form[0], "guess");
        JLabel message = (JLabel) ComponentFinder.find(form[0], "loginMessageLabel");
        while (!"Authentication failed. Please try again.".equals(message.getText())) {
            Thread.sleep(50);
        }
        assertNull(window.access);
        typeLogin(form[0], "engineer");
        while (window.access == null) {
            Thread.sleep(50);
        }
        assertEquals(Access.ENGINEER, window.access);

        ViewPanel bar = program.show("SpecEnvironmentBar", null);
        assertEquals("Logged in as Engineer", ((JLabel) ((Container) bar.getComponent()).getComponent(0)).getText());
    }

    @Test(timeout = 30000)
    public void noTerminalAtTheAddressGivesTheConnectionFailureMessage() {
        final String[] shown = new String[1];
        RadioWmtBuilder builder = new RadioWmtBuilder() {
            public void showError(String message) {
                shown[0] = message;
            }
        };
        builder.addArguments(new String[] {"ip-address=127.0.9.9"});
        assertFalse(builder.connectTerminal());
        assertTrue(shown[0].startsWith("Portal cannot connect to the terminal at IP address '127.0.9.9'."));
    }

    private static void typeLogin(final LoginPanel form, final String password) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((JTextComponent) ComponentFinder.find(form, "usernameField")).setText("Engineer");
                ((JTextComponent) ComponentFinder.find(form, "passwordField")).setText(password);
                ((AbstractButton) ComponentFinder.find(form, "loginButton")).doClick();
            }
        });
    }
}
