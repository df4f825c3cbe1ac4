package unnamed;

import static org.junit.Assert.*;
import static unnamed.ComponentFinder.find;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStandIn;
import terminalstub.TerminalStore;

/**
 * The login form against the terminal stand-in, with the terminal's security on: the right
 * password logs in with the role typed, a wrong one is denied and the form says so.
 */
public class LoginPanelTerminalTest {

    private static TerminalStandIn terminal;

    /**
     * The program reaches a terminal on its fixed port, 26003.
     */
    @BeforeClass
    public static void startTerminal() throws Exception {
        terminal = TerminalStandIn.start("127.0.0.1", 26003, -1);
        terminal.getStore().put(TerminalStore.element("terminal"), 580, Instance.of(0),
                TerminalStore.intBody(580, 1));
    }

    @AfterClass
    public static void stopTerminal() {
        EventHub.getInstance().shutdown();
        terminal.close();
    }

    /**
     * Hears what the form tells the main window.
     */
    private static class Window implements LoginListener {
        volatile Access access;
        volatile int resets;

        public void onAccess(Access access) {
            this.access = access;
        }

        public void onCancelled() {
        }

        public void onReset() {
            resets++;
        }
    }

    private final Window window = new Window();

    private LoginPanel typeLogin(String user, String password) {
        Selector channel = new Selector(new Context() {
            public IpAddress getAddress() {
                return new IpAddress("127.0.0.1");
            }
        });
        TerminalSession session = new TerminalSession("login", channel,
                new NamedContext("login", new EmptyNodeListener()));
        LoginPanel form = new LoginPanel(null, session, null, window);
        ((JTextComponent) find(form, "usernameField")).setText(user);
        ((JTextComponent) find(form, "passwordField")).setText(password);
        ((AbstractButton) find(form, "loginButton")).doClick();
        return form;
    }

    @Test(timeout = 15000)
    public void rightPasswordLogsIn() throws Exception {
        LoginPanel form = typeLogin("Engineer", "engineer");
        while (window.access == null) {
            Thread.sleep(20);
        }
        assertEquals(Access.ENGINEER, window.access);
        assertTrue(find(form, "loginButton").isEnabled());
    }

    @Test(timeout = 15000)
    public void wrongPasswordIsDenied() throws Exception {
        LoginPanel form = typeLogin("Admin", "guess");
        JLabel message = (JLabel) find(form, "loginMessageLabel");
        while (!"Authentication failed. Please try again.".equals(message.getText())) {
            Thread.sleep(20);
        }
        assertNull(window.access);
        assertEquals(2, window.resets);
        assertEquals("", ((JTextComponent) find(form, "passwordField")).getText());
        assertTrue(find(form, "loginButton").isEnabled());
    }
}
