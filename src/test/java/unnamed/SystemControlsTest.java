package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

/**
 * J26 System Controls of the chosen module, from the start against the stand-in: the protected
 * link's online state and Tx online lock (254, 248, 249), the radios'
 * loopbacks and Tx mute (41, 345, 346) in their protected link and in a ring, a tributary card's line loopbacks
 * (45, 46) in its link, the SDH multiplexer's 5 lines and 84 bus ports with a line loopback (45,
 * 46), the AUX ports' loopbacks, one way at a time (297, 298), and the NPC's clock source lock
 * (526, 527), each switched by the user and sent as F7 does.
 */
public class SystemControlsTest {

    /**
     * JUnit creates this rule with each test instance, so every test gets its own session against
     * the same address.
     */
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.13.2");

    /**
     * The module as the screen lists it (a unit of a link in its link), once it can be run, as the
     * screen shows its controls then.
     */
    private TreeNode2 ready(ComponentType2 type) throws Exception {
        // Takes the first module of the type. When that module has a parent, such as a unit inside
        // a link, the parent is returned, but only after both the unit and the parent report
        // isRunnable.
        final TreeNode2 unit = program.module(type, 0);
        final TreeNode2 module = unit.getParent2() != null ? unit.getParent2() : unit;
        ProgramSession.waitUntil(type + " ready", new Callable() {
            public Object call() {
                return Boolean.valueOf(unit.isRunnable() && module.isRunnable());
            }
        });
        return module;
    }

    /** A control's On clicked, and the time its question offers first (5 minutes) taken. */
    private static void switchOnForTheTimeOfferedFirst(final AbstractButton on) throws InterruptedException {
        // The click is queued rather than run through onScreen. That leaves this thread free to
        // find and answer the question the click raises.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                on.doClick();
            }
        });
        final JOptionPane question = RingProtectionTest.question();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // Setting the input to the initial selection and the value to OK_OPTION closes the
                // question with the first offered time, as pressing OK would.
                question.setInputValue(question.getInitialSelectionValue());
                question.setValue(new Integer(JOptionPane.OK_OPTION));
            }
        });
    }

    /** Chooses the screen's tab with the title, as a user clicks it. */
    private static void chooseTab(final ViewPanel screen, final String title) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                JTabbedPane tabs = tabs((Container) screen.getComponent());
                tabs.setSelectedIndex(tabs.indexOfTab(title));
            }
        });
    }

    /**
     * Searches depth-first in child order and returns the first JTabbedPane found, or null if
     * there is none. The parent itself is not tested, and a tabbed pane found is returned without
     * searching inside it.
     */
    private static JTabbedPane tabs(Container parent) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            JTabbedPane found = children[i] instanceof JTabbedPane ? (JTabbedPane) children[i]
                : children[i] instanceof Container ? tabs((Container) children[i]) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void radioDigitalLoopbackIsSwitchedOffAndATributaryCardShowsItsOwnLoopbacks() throws Exception {
        // For a radio card that sits in a protected link, ready returns the link, so the screen
        // opens on the link with its Primary and secondary tabs.
        ViewPanel controls = program.show("DiagSystemControls", ready(ComponentType2.RADIO_ACCESS_CARD));
        program.awaitText(controls, new String[] {"Tx Online:", "5 min"});
        // The radio's own controls are on the tab of the primary module.
        chooseTab(controls, "Primary");
        program.awaitText(controls, new String[] {"Tx Mute:", "Bus Facing IF Loopback:"});
        final Container txMute = (Container) program.find(controls, "TxMuteControl");
        // Waiting for the Tx mute control's onOffButton ensures the Primary tab's controls are
        // built before the digital loopback is clicked.
        ProgramSession.waitUntil("the Tx mute control", new Callable() {
            public Object call() {
                return Boolean.valueOf(ComponentFinder.find(txMute, "onOffButton") != null);
            }
        });
        final Container digital = (Container) program.find(controls, "DigitalLoopbackControl");
        ProgramSession.click(ComponentFinder.find(digital, "stateButton1"));
        // Every send in this class expects result type 2, then checks the stored value. Here
        // stateButton1 leaves 0 at slot1 element 345, index 0.
        assertEquals(2, program.sendChanges().getType());
        assertEquals(0, program.stored("slot1", 345, 0));
        ProgramSession.waitUntil("the loopback's time left hidden", new Callable() {
            public Object call() {
                return Boolean.valueOf(!ComponentFinder.find(digital, "timeRemainingLabel").isVisible());
            }
        });

        // The second module is chosen through the screen's ModuleCombo on the event thread. The
        // test then expects the data card's line loopbacks in place of the radio's digital
        // loopback control.
        final TreeNode2 dac = ready(ComponentType2.DATA_ACCESS_CARD);
        final ModuleSelector selector = (ModuleSelector) program.find(controls, "ModuleCombo");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                ModuleSelector.applySelection(selector, dac);
            }
        });
        program.awaitText(controls, new String[] {"Line 1:", "Radio Facing Loopback:", "Transmit AIS:", "10 min"});
        assertNull(program.find(controls, "DigitalLoopbackControl"));
    }

    /**
     * A ring's radio tab, the ring chosen with F9, works as the pair's does: Tx mute on for 5
     * minutes, sent with F7.
     */
    @Test(timeout = 180000)
    public void ringsEastRadioTabSendsTxMute() throws Exception {
        RingProtectionTest.ring(program);
        // The ring is built before the screen opens on the node protection card. The ring's radio
        // is then picked from the combo by the text it shows.
        final ViewPanel controls = program.show("DiagSystemControls", program.module(ComponentType2.NODE_PROTECTION_CARD, 0));
        ModuleScreensTest.choose((ModuleSelector) program.find(controls, "ModuleCombo"), "RAC Slot - EXN-RAC-030");
        program.awaitText(controls, new String[] {"- RING", "Lock East:"});
        chooseTab(controls, "RAC (East)");
        final Component[] on = new Component[1];
        ProgramSession.waitUntil("the East radio's Tx mute, its buttons enabled", new Callable() {
            public Object call() {
                // The East tab and its Tx mute buttons are looked up again on every poll, so the
                // check follows what the selected tab holds at that moment. on[0] carries the
                // found button out of the Callable.
                Container east = (Container) tabs((Container) controls.getComponent()).getSelectedComponent();
                Container txMute = (Container) ComponentFinder.find(east, "TxMuteControl");
                on[0] = txMute == null ? null : ComponentFinder.find(txMute, "stateButton0");
                return Boolean.valueOf(on[0] != null && on[0].isShowing() && on[0].isEnabled()
                    && RingProtectionTest.labelled(east, "Tx Mute:").isEnabled());
            }
        });
        switchOnForTheTimeOfferedFirst((AbstractButton) on[0]);
        assertEquals(2, program.sendChanges().getType());
        // After the five-minute choice, the test expects 300 at slot1 element 41, index 0.
        assertEquals(300, program.stored("slot1", 41, 0));
    }

    @Test(timeout = 120000)
    public void protectedLinkShowsItsOnlineStateAndTxOnlineLockIsSwitchedOff() throws Exception {
        ViewPanel controls = program.show("DiagSystemControls", program.module(ComponentType2.PROTECTED_LINK, 0));
        final JTextField txOnline = (JTextField) program.find(controls, "TxOnlineTextField");
        final Container txLock = (Container) program.find(controls, "txLockComponent");
        // Both conditions must hold together: the online side reads "Secondary" and the lock shows
        // "5 min" left. The lock is switched only once it is known to be on.
        ProgramSession.waitUntil("Tx online on the secondary, locked for 5 minutes", new Callable() {
            public Object call() {
                return Boolean.valueOf("Secondary".equals(txOnline.getText())
                    && "5 min".equals(((JLabel) ComponentFinder.find(txLock, "timeRemainingLabel")).getText()));
            }
        });
        ProgramSession.click(ComponentFinder.find(txLock, "stateButton2"));
        assertEquals(2, program.sendChanges().getType());
        // stateButton2 writes 0 to element 248 of prot0 and resets element 249 to Source.DEFAULT's
        // code.
        assertEquals(0, program.stored("prot0", 248, 0));
        assertEquals(Source.DEFAULT.getCode(), program.stored("prot0", 249, 0));
    }

    /** The buttons of the panel with the name, in the order the panel holds them. */
    private static List buttons(Container parent, String name, List found) {
        // Collects, in pre-order, every descendant whose name matches, including matches nested
        // inside other matches. The parent is not checked, and the same list is filled and
        // returned.
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                found.add(children[i]);
            }
            if (children[i] instanceof Container) {
                buttons((Container) children[i], name, found);
            }
        }
        return found;
    }

    @Test(timeout = 120000)
    public void auxPortLoopsOneWayAtATime() throws Exception {
        final ViewPanel controls = program.show("DiagSystemControls", ready(ComponentType2.AUXILIARY_CARD));
        program.awaitText(controls, new String[] {"Select an AUX port to view controls:", "Radio Facing Loopback:"});
        final JTable ports = (JTable) program.find(controls, "AuxPortTable");
        ProgramSession.waitUntil("three ports", new Callable() {
            public Object call() {
                return Boolean.valueOf(ports.getRowCount() == 3);
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                // Selecting row 1 chooses the second of the three ports. The onButton list is
                // gathered after this selection, in tree order, so index 0 and index 1 are the two
                // loopback On buttons the tree holds at that point.
                ports.setRowSelectionInterval(1, 1);
            }
        });
        final List on = buttons((Container) controls.getComponent(), "onButton", new ArrayList());
        ProgramSession.waitUntil("port 2 looped towards the radio", new Callable() {
            public Object call() {
                return Boolean.valueOf(((AbstractButton) on.get(1)).isSelected() && !((AbstractButton) on.get(0)).isSelected());
            }
        });
        // The line facing loopback switched on takes the place of the radio facing one.
        ProgramSession.click((Component) on.get(0));
        ProgramSession.waitUntil("the radio facing loopback off", new Callable() {
            public Object call() {
                return Boolean.valueOf(!((AbstractButton) on.get(1)).isSelected());
            }
        });
        assertEquals(2, program.sendChanges().getType());
        // The test expects slot5 to hold LINE at element 297 and ON at element 298 for index 2,
        // and OFF at element 298 for index 1.
        assertEquals(LoopbackType.LINE.getCode(), program.stored("slot5", 297, 2));
        assertEquals(OnOffState.ON.getCode(), program.stored("slot5", 298, 2));
        assertEquals(OnOffState.OFF.getCode(), program.stored("slot5", 298, 1));
    }

    @Test(timeout = 120000)
    public void npcClockSourceIsShownAndALockOnTheNccIsWritten() throws Exception {
        ViewPanel controls = program.show("DiagSystemControls", ready(ComponentType2.NODE_PROTECTION_CARD));
        program.awaitText(controls, new String[] {"Protection Available"});
        // Before the click, the screen must show a switch count of 3 and the automatic online
        // radio selected.
        assertEquals("3", ((javax.swing.JTextField) program.find(controls, "switchCountText")).getText());
        assertTrue(((AbstractButton) program.find(controls, "autoManualOnlineRadio")).isSelected());
        ProgramSession.click(program.find(controls, "nccManualOnlineRadio"));
        assertEquals(2, program.sendChanges().getType());
        // Choosing the NCC manual online option writes -1 to element 526 and Mode.NCC's code to
        // element 527 on slot6, index 0.
        assertEquals(-1, program.stored("slot6", 526, 0));
        assertEquals(Mode.NCC.getCode(), program.stored("slot6", 527, 0));
    }

    @Test(timeout = 120000)
    public void sdhMultiplexerShowsItsLinesAndBusPortsAndSendsALoopback() throws Exception {
        final ViewPanel controls = program.show("DiagSystemControls", ready(ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD));
        final JTable lines = (JTable) program.find(controls, "TributaryTable");
        final JTable ports = (JTable) program.find(controls, "BusTributaryTable");
        // The wait needs the lines table enabled as well as both row counts, so the check does not
        // run on a table that is still filling.
        ProgramSession.waitUntil("5 lines and 84 bus ports", new Callable() {
            public Object call() {
                return Boolean.valueOf(lines.isEnabled() && lines.getRowCount() == 5 && ports.getRowCount() == 84);
            }
        });
        program.awaitText(controls, new String[] {"Line 1: Tributary Out OK, Tributary In OK", "Radio Facing Loopback:"});
        // Line 1 looped towards the radio, for the time the question offers first: 5 minutes.
        final Container loopback = (Container) ((JLabel) RingProtectionTest.labelled((Container) controls.getComponent(),
            "Radio Facing Loopback:")).getLabelFor();
        switchOnForTheTimeOfferedFirst((AbstractButton) ComponentFinder.find(loopback, "stateButton0"));
        assertEquals(2, program.sendChanges().getType());
        assertEquals(LoopbackMode.ON.getCode(), program.stored("slot8", 45, 1));
        assertEquals(300, program.stored("slot8", 46, 1));
        // F5 reads the card again, and each line's status shows (a line past the card's five threw).
        program.refresh();
        ProgramSession.waitUntil("each line's status", new Callable() {
            public Object call() {
                // Column 1 of every row is read on each poll. The wait ends once the refreshed
                // table holds exactly five rows.
                for (int i = 0; i < lines.getRowCount(); i++) {
                    lines.getValueAt(i, 1);
                }
                return Boolean.valueOf(lines.getRowCount() == 5);
            }
        });
    }
}
