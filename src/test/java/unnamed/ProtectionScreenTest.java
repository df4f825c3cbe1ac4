package unnamed;

import static org.junit.Assert.*;

import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J16 Protection: the screen shows the terminal's protected pair of radios (prot0); a swap, a
 * break and a new protection each reach the terminal's protection table (162-164) with F7. A
 * protection type that no partner allows offers no partner; a pair of the terminal that the
 * pairing rules refuse is dropped, its units stay apart and F7 sends it removed. The units'
 * circuits and names follow them out of a pair and into one.
 */
public class ProtectionScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.16.2");

    @Test(timeout = 120000)
    public void thePairIsSwappedBrokenAndProtectedAgain() throws Exception {
        final ViewPanel screen = program.show("ConfEditProtection", null);
        program.awaitText(screen, new String[] {"Hilltop - Ridge", "EXN-RAC-030"});
        choose(screen);
        click(screen, "swapButton");
        program.sendChanges();
        assertEquals("slot2", text(162));
        assertEquals("slot1", text(163));

        choose(screen);
        click(screen, "disprotectButton");
        program.sendChanges();
        assertEquals(ProtectionType.nonProtected.getCode(), program.stored("terminal", 164, 1));

        choose(screen);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) program.find(screen, "protectButton")).doClick();
            }
        });
        final Container dialog = dialog();
        final JList types = (JList) ComponentFinder.find(dialog, "typesList");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                types.setSelectedValue(ProtectionType.dualDiversity, false);
                assertFalse(ComponentFinder.find(dialog, "okButton").isEnabled());
                Container partners = (Container) ComponentFinder.find(dialog, "partnerList");
                assertEquals("No possible partners", ((JLabel) partners.getComponent(0)).getText());
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                types.setSelectedValue(ProtectionType.hotStandby, false);
                ((AbstractButton) ComponentFinder.find(dialog, "okButton")).doClick();
            }
        });
        program.sendChanges();
        assertEquals(ProtectionType.hotStandby.getCode(), program.stored("terminal", 164, 1));
        assertEquals("slot2", text(163));
    }

    /**
     * A broken pair's circuits and name go to its primary unit, and back to the pair when the
     * units are protected again; F7 sends each.
     */
    @Test(timeout = 120000)
    public void theCircuitsAndTheNameFollowTheUnits() throws Exception {
        final ViewPanel screen = program.show("ConfEditProtection", null);
        program.awaitText(screen, new String[] {"Hilltop - Ridge"});
        choose(screen);
        click(screen, "disprotectButton");
        program.sendChanges();
        assertEquals("slot1", text(320));
        assertEquals("Hilltop - Ridge", text(756));
        circuitsShown();

        program.show("ConfEditProtection", null);
        protect(program, screen, ProtectionType.hotStandby);
        program.sendChanges();
        assertEquals("prot0", text(320));
        assertEquals("Hilltop - Ridge", text(755));
        program.awaitText(screen, new String[] {"Hilltop - Ridge"});
        circuitsShown();
    }

    /** Circuits shows the circuits to the tributaries at its first end point, the primary unit or the pair. */
    private void circuitsShown() throws InterruptedException {
        final TreeTable circuits = (TreeTable) program.find(program.show("ConfEditCircuits", null), "circuitTree");
        ProgramSession.waitUntil("the circuits at the first end point", new Callable() {
            public Object call() {
                circuits.getTree().expandRow(0);
                return Boolean.valueOf(circuits.getRowCount() > 2
                    && "Ridge E1 1".equals(circuits.getTree().getPathForRow(1).getLastPathComponent().toString()));
            }
        });
    }

    @Test(timeout = 120000)
    public void aPairTheRulesRefuseIsDropped() throws Exception {
        // The E1 tributary card and the Ethernet card cannot protect one another.
        storeText(161, "prot1");
        storeText(162, "slot3");
        storeText(163, "slot4");
        storeText(755, "Tributaries");
        program.store("terminal", 164, 2, ProtectionType.hotStandby.getCode());
        program.store("terminal", 166, 2, 0);
        program.store("terminal", 167, 2, 0);
        TreeNode2 tributaries = program.module(ComponentType2.DATA_ACCESS_CARD, 0);
        assertSame(ComponentType2.TRIBUTARY, tributaries.getParent2().getFirstChild());
        program.sendChanges();
        assertEquals(ProtectionType.nonProtected.getCode(), program.stored("terminal", 164, 2));
        assertEquals(ProtectionType.hotStandby.getCode(), program.stored("terminal", 164, 1));
    }

    private void storeText(int objectId, String text) {
        program.terminal.getStore().put(TerminalStore.element("terminal"), objectId, Instance.of(2),
            TerminalStore.octetsBody(text.getBytes()));
    }

    private void choose(ViewPanel screen) throws InterruptedException {
        choose(program, screen);
    }

    /** Chooses the first protectable component, as a click on it does. */
    static void choose(ProgramSession program, ViewPanel screen) throws InterruptedException {
        choose(program, screen, 0);
    }

    /** Chooses the protectable component at the index, as a click on it does. */
    static void choose(ProgramSession program, ViewPanel screen, final int index) throws InterruptedException {
        final ItemListPanel2 components = (ItemListPanel2) program.find(screen, "protectableComponents");
        ProgramSession.waitUntil("protectable component " + index, new Callable() {
            public Object call() {
                components.selectIndex(index);
                return Boolean.valueOf(components.getSelected() != null);
            }
        });
    }

    private void click(final ViewPanel screen, final String button) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((AbstractButton) program.find(screen, button)).doClick();
            }
        });
    }

    private String text(int objectId) {
        return new String(program.storedOctets("terminal", objectId, 1));
    }

    /** Protects the first protectable component with its partner: Protect, the type chosen, OK. */
    static void protect(final ProgramSession program, final ViewPanel screen, final ProtectionType type) throws InterruptedException {
        choose(program, screen);
        protectChosen(program, screen, type);
    }

    /** Protects the chosen component with its first partner: Protect, the type chosen, OK. */
    static void protectChosen(final ProgramSession program, final ViewPanel screen, final ProtectionType type) throws InterruptedException {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) program.find(screen, "protectButton")).doClick();
            }
        });
        final Container dialog = dialog();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ((JList) ComponentFinder.find(dialog, "typesList")).setSelectedValue(type, false);
                ((AbstractButton) ComponentFinder.find(dialog, "okButton")).doClick();
            }
        });
    }

    static Container dialog() throws InterruptedException {
        final Container[] found = new Container[1];
        ProgramSession.waitUntil("the protect dialog", new Callable() {
            public Object call() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing() && windows[i] instanceof ProtectionDialog) {
                        found[0] = ((ProtectionDialog) windows[i]).getContentPane();
                    }
                }
                return Boolean.valueOf(found[0] != null);
            }
        });
        return found[0];
    }
}
