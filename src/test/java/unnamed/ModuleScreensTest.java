package unnamed;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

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
        final Ko selector = (Ko) program.find(parts, "ModuleCombo");
        final TreeNode2 npc = program.module(ComponentType2.NODE_PROTECTION_CARD, 0);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                Ko.applySelection(selector, npc);
            }
        });
        program.awaitText(parts, new String[] {"EXN-NPC-001", "NP1901189"});

        // The AUX card goes missing at the terminal.
        program.store("terminal", 305, 5, 2);
        final TreeNode2 aux = program.module(ComponentType2.AUXILIARY_CARD, 0);
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                Ko.applySelection(selector, aux);
            }
        });
        program.awaitText(parts, new String[] {PluginStatus.MISSING.getName()});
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
