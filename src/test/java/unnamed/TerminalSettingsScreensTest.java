package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * Security accounts (J21) and a new licence (J23), through the
 * program's screens, models and terminal commands against the terminal stand-in.
 */
public class TerminalSettingsScreensTest {

    @Rule
    public final ConnectedStandIn standIn = new ConnectedStandIn("127.0.0.121");

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static NamedSource context(String title) {
        return new NamedContext(title, new EmptyNodeListener());
    }

    private byte[] stored(int objectId, int instance) {
        return standIn.terminal.getStore().get(TerminalStore.element("terminal"), objectId, Instance.of(instance));
    }

    /** J21: the Security Accounts screen sets the engineer's password on the terminal (585). */
    @Test(timeout = 30000)
    public void rolePasswordIsSetFromTheScreen() throws Exception {
        PluginStateCommand passwords = new PluginStateCommand("Passwords",
            new RequestRunner(standIn.context, TerminalCommandTest.TERMINAL), context("Passwords"));
        PasswordChangePanel screen = new PasswordChangePanel();
        BindingMap bindings = new BindingMap();
        bindings.put(screen.getItems()[0], null, passwords);
        screen.addBindings(bindings);
        screen.refresh();

        ((JRadioButton) ComponentFinder.find(screen, "userEngineerRadio")).doClick();
        ((JPasswordField) ComponentFinder.find(screen, "passwordField")).setText("n3wpass");
        ((JPasswordField) ComponentFinder.find(screen, "verifyPasswordField")).setText("n3wpass");
        // As a key release in the fields does.
        PasswordChangePanel.refreshSubmitState(screen);
        ((JButton) ComponentFinder.find(screen, "changePasswordButton")).doClick();

        JLabel message = (JLabel) ComponentFinder.find(screen, "messageLabel");
        while (message.getText().trim().length() == 0) {
            Thread.sleep(20);
        }
        assertEquals("'Engineer' password set successfully.", message.getText());
        assertEquals("n3wpass", new String(TerminalStore.octets(stored(585, 2)), "UTF-8").trim());
    }

    /** J23: a licence file is selected and sent; the terminal refuses it and keeps its certificate. */
    @Test(timeout = 30000)
    public void newLicenceIsSentAndRefused() throws Exception {
        ConcreteLocationContainer terminal = new ConcreteLocationContainer("Terminal", context("Terminal"));
        ComponentRegistry modules = new ComponentRegistry("Modules", terminal, new ProtectionManager("Plug-ins",
            terminal, standIn.context, TerminalCommandTest.TERMINAL, new DefaultHandler(), context("Plug-ins")),
            context("Modules"));
        ModuleLink link = new ModuleLink("Licence",
            new CircuitStatusNode("Certificate", standIn.context, TerminalCommandTest.TERMINAL, context("Certificate")),
            new ProfileCommand("Licences", standIn.context, TerminalCommandTest.TERMINAL, context("Licences")),
            new DefaultPortListModel("Licensed modules", modules, context("Licensed")), context("Licence"));
        LicenseFileModel file = new LicenseFileModel("Licence file", link, context("Licence file"));

        File chosen = folder.newFile("upgrade.lic");
        FileOutputStream out = new FileOutputStream(chosen);
        out.write("certificate".getBytes("UTF-8"));
        out.close();
        file.selectFile(chosen);
        assertTrue(file.isSelected());
        assertEquals("upgrade.lic", file.getFileName());

        TableEvent sent = TerminalCommandTest.run(
            new ModuleLinkListener("Licence", standIn.context, TerminalCommandTest.TERMINAL, link), 2);
        assertSame(StatusResult.failure, sent.getResult());
        assertEquals("LIC-7731-0042-19", new String(TerminalStore.octets(stored(306, 0)), "UTF-8").trim());
    }
}
