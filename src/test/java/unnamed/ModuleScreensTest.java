package unnamed;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.junit.Rule;
import org.junit.Test;

/**
 * The terminal's modules as the stand-in reports them (J25 Terminal Summary, J31 Parts, J3's
 * module selector): each plug-in card is a module with its own parts.
 */
public class ModuleScreensTest {

    @Rule
    public final ProgramSession program = new ProgramSession("127.0.8.1");

    @Test(timeout = 90000)
    public void terminalSummaryListsTheUnitsWithTheSeverityOfTheirAlarms() throws Exception {
        final ViewPanel summary = program.show("DiagTerminalSummary", null);
        program.awaitText(summary, new String[] {"EXN-NCC-001", "EXN-RAC-030", "EXN-ODU-23H",
            "EXN-DAC-16E1", "EXN-DAC-ES", "EXN-AUX-001", "EXN-NPC-001", "EXN-FAN-001"});
        // The standby radio's group reports a warning: its RAC and ODU cells take the warning colour.
        Color warning = ThemeColors.getColor("StateWarning");
        int painted = 0;
        for (int tries = 0; tries < 300 && painted < 2; tries++) {
            Thread.sleep(100);
            painted = count(summary, warning);
        }
        assertEquals(2, painted);
        // The Replaceable Units show the standby RAC and its ODU in the warning colour too.
        for (int tries = 0; tries < 300 && painted < 4; tries++) {
            Thread.sleep(100);
            painted = count(summary, warning) + units(summary, warning);
        }
        assertEquals(4, painted);
    }

    @Test(timeout = 90000)
    public void partsShowPartAndSerialNumberAndTimeInServiceOfTheChosenModule() throws Exception {
        TreeNode2 dac = program.module(ComponentType2.DATA_ACCESS_CARD, 0);
        ViewPanel parts = program.show("DiagParts", dac);
        String shown = program.awaitText(parts, new String[] {"EXN-DAC-16E1", "DA1907731", "2 years, 182 days, 16 hours"});
        assertTrue(shown, shown.indexOf("EXN-RAC-030") < 0);
    }

    @Test(timeout = 90000)
    public void moduleChosenInTheSelectorIsShownAndAnAbsentCardShowsAsMissing() throws Exception {
        ViewPanel parts = program.show("DiagParts", program.module(ComponentType2.DATA_ACCESS_CARD, 0));
        final ModuleSelector selector = (ModuleSelector) program.find(parts, "ModuleCombo");
        final TreeNode2 npc = program.module(ComponentType2.NODE_PROTECTION_CARD, 0);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ModuleSelector.applySelection(selector, npc);
            }
        });
        program.awaitText(parts, new String[] {"EXN-NPC-001", "NP1901189"});

        // The AUX card goes missing at the terminal.
        program.store("terminal", 305, 5, 2);
        final TreeNode2 aux = program.module(ComponentType2.AUXILIARY_CARD, 0);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ModuleSelector.applySelection(selector, aux);
            }
        });
        program.awaitText(parts, new String[] {PluginStatus.MISSING.getName()});
    }

    @Test(timeout = 90000)
    public void backAfterAModuleChosenOnAlarmsShownAgainShowsAlarmsOnTheModuleShownBefore() throws Exception {
        program.openMainWindow();
        TreeNode2 link = program.module(ComponentType2.RADIO_ACCESS_CARD, 0);
        // Information (Ctrl+Alt+I), Alarms (Ctrl+Shift+A) on the radio link, F9 the 16xE1 card, Back,
        // Back (Information).
        press(KeyEvent.VK_I, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        press(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        choose(awaitSelector(link), "16xE1 Tributary - EXN-DAC-16E1");
        press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
        press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
        // Alarms again, shown on the radio link, F9 the AUX card, Back: Alarms on the radio link.
        press(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
        final ModuleSelector selector = awaitSelector(link);
        choose(selector, "3x Auxiliary - EXN-AUX-001");
        press(KeyEvent.VK_LEFT, InputEvent.ALT_DOWN_MASK);
        assertTrue(program.frame.getTitle(), program.frame.getTitle().endsWith("Diagnostics > Alarms"));
        assertEquals(link, selector.getSelected());
    }

    /**
     * F9 lists the modules, and a click on the module's entry, once the list shows it, chooses it
     * (found and clicked at once: the list may build its entries again meanwhile).
     */
    static void choose(final ModuleSelector selector, final String entry) throws InterruptedException {
        NetworkingJobsTest.press(selector, KeyEvent.VK_F9, 0);
        ProgramSession.waitUntil("the entry " + entry + " in F9's list", new Callable() {
            public Object call() {
                Component label = RingProtectionTest.labelled(ModuleSelector.getListView(selector), entry);
                if (label == null || !label.isShowing()) {
                    return Boolean.FALSE;
                }
                label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
                return Boolean.TRUE;
            }
        });
    }

    /** A menu key pressed in the main window, as a user does. */
    private void press(int key, int modifiers) {
        NetworkingJobsTest.press(program.frame.getRootPane(), key, modifiers);
    }

    /** The module selector of the main window's screen, once it shows the module, read and enabled. */
    private ModuleSelector awaitSelector(final TreeNode2 module) throws InterruptedException {
        final ModuleSelector[] selector = new ModuleSelector[1];
        ProgramSession.waitUntil("the module selector on " + module, new Callable() {
            public Object call() {
                selector[0] = (ModuleSelector) ComponentFinder.find(program.frame.getContentPane(), "ModuleCombo");
                return Boolean.valueOf(selector[0] != null && selector[0].isShowing() && selector[0].isEnabled()
                    && module.equals(selector[0].getSelected()) && !program.frame.getGlassPane().isVisible());
            }
        });
        return selector[0];
    }

    private static int count(ViewPanel screen, final Color background) {
        final int[] found = new int[1];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                found[0] = count((Container) ((ViewPanel) screen).getComponent(), background);
            }
        });
        return found[0];
    }

    /** The unit icons of the screen's Replaceable Units that show in the colour. */
    private static int units(final ViewPanel screen, final Color background) {
        final int[] found = new int[1];
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                found[0] = units((Container) screen.getComponent(), background, false);
            }
        });
        return found[0];
    }

    private static int units(Container parent, Color background, boolean inUnits) {
        int found = 0;
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            boolean units = inUnits || children[i] instanceof JComponent
                && ((JComponent) children[i]).getBorder() instanceof TitledBorder
                && "Replaceable Units".equals(((TitledBorder) ((JComponent) children[i]).getBorder()).getTitle());
            if (units && children[i].isShowing() && children[i] instanceof JPanel && background.equals(children[i].getBackground())) {
                found++;
            }
            if (children[i] instanceof Container) {
                found += units((Container) children[i], background, units);
            }
        }
        return found;
    }

    private static int count(Container parent, Color background) {
        int found = 0;
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof IdentifierCellPanel && background.equals(children[i].getBackground())) {
                found++;
            }
            if (children[i] instanceof Container) {
                found += count((Container) children[i], background);
            }
        }
        return found;
    }
}
