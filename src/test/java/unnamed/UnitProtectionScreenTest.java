package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.Callable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J17 Unit protection (an IDU's screen): with both units of a pair reported (162, 163), protection
 * is enabled on the screen, which shows the partner; the role (11) and the protection type (164)
 * are sent with F7.
 */
public class UnitProtectionScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.10.7");

    @Test(timeout = 60000)
    public void enabledProtectionShowsThePartnerAndIsSent() throws Exception {
        // An IDU unit pair: no plug-in protection pair, both units' addresses reported.
        program.store("terminal", 164, 1, ProtectionType.nonProtected.getCode());
        storeText(162, "127.0.10.7");
        storeText(163, "10.20.30.2");
        final ViewPanel screen = program.show("ConfEditUnitProtection", null);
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
                assertEquals("127.0.10.7", text(screen, "thisIpAddressField"));
                ((JComboBox) program.find(screen, "protectionTypeCombo"))
                    .setSelectedItem(ProtectionType.tributaryAlwaysOnSecondary);
            }
        });
        program.sendChanges();
        assertEquals(RedundancyState.PRIMARY.getCode(), program.stored("terminal", 11, 0));
        assertEquals(ProtectionType.tributaryAlwaysOnSecondary.getCode(), program.stored("terminal", 164, 1));
    }

    private String text(ViewPanel screen, String name) {
        return ((JTextField) program.find(screen, name)).getText();
    }

    private void storeText(int objectId, String text) {
        program.terminal.getStore().put(TerminalStore.element("prot0"), objectId, Instance.of(1),
            TerminalStore.octetsBody(text.getBytes()));
    }
}
