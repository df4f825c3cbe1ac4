package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * J17 Unit protection on an IDU terminal (the stand-in on its IDU data): the IDU's Configuration
 * menu leads to the screen; protection enabled there shows the partner unit, and the role (11) and
 * the protection type (164) are sent with F7.
 */
public class UnitProtectionScreenTest {
    @BeforeClass
    public static void standInAnswersAsAnIdu() {
        System.setProperty("terminal.data", "stubs/terminal/data-idu");
    }

    @AfterClass
    public static void standInAnswersAsBefore() {
        System.clearProperty("terminal.data");
    }

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.19.2");

    @Test(timeout = 60000)
    public void enabledProtectionShowsThePartnerAndIsSent() throws Exception {
        // The start screen shows the IDU.
        program.awaitText(program.home(), new String[] {"IDU"});
        // The unit's own address is the one it answers at.
        program.terminal.getStore().put(terminalstub.TerminalStore.element("prot0"), 162,
            terminalstub.Instance.of(1), terminalstub.TerminalStore.octetsBody("127.0.19.2".getBytes()));
        final ViewPanel screen = program.show(command("Configuration", "Protection"), null);
        final JCheckBox enable = (JCheckBox) program.find(screen, "enableProtectionCheck");
        ProgramSession.waitUntil("the unit's role", new Callable() {
            public Object call() {
                return Boolean.valueOf(enable.isEnabled() && !enable.isSelected());
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                enable.doClick();
            }
        });
        ProgramSession.waitUntil("the partner unit", new Callable() {
            public Object call() {
                return Boolean.valueOf(text(screen, "partnerIpAddressField").equals("10.20.30.2"));
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                assertEquals("Secondary Unit", text(screen, "partnerUnitCombo"));
                assertEquals("127.0.19.2", text(screen, "thisIpAddressField"));
                ((JComboBox) program.find(screen, "protectionTypeCombo"))
                    .setSelectedItem(ProtectionType.tributaryAlwaysOnSecondary);
            }
        });
        program.sendChanges();
        assertEquals(RedundancyState.PRIMARY.getCode(), program.stored("terminal", 11, 0));
        assertEquals(ProtectionType.tributaryAlwaysOnSecondary.getCode(), program.stored("terminal", 164, 1));
    }

    /**
     * The command of the item in the menu bar that the main window installs for an IDU terminal
     * (WmtBuilder.showTerminal: the main menu).
     */
    private String command(final String menuText, final String itemText) {
        final String[] command = new String[1];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                MenuBuilder menus = new MenuBuilder();
                menus.setListener(new MainMenuBuilder(true, true));
                menus.installMenuBar(program.frame);
                for (int i = 0; i < program.frame.getJMenuBar().getMenuCount(); i++) {
                    JMenu menu = program.frame.getJMenuBar().getMenu(i);
                    for (int j = 0; menuText.equals(menu.getText()) && j < menu.getItemCount(); j++) {
                        JMenuItem item = menu.getItem(j);
                        if (item != null && itemText.equals(item.getText())) {
                            command[0] = ((MenuAction) item.getAction()).getKey();
                        }
                    }
                }
            }
        });
        assertNotNull(menuText + " > " + itemText, command[0]);
        return command[0];
    }

    private String text(ViewPanel screen, String name) {
        return ((JTextField) program.find(screen, name)).getText();
    }
}
