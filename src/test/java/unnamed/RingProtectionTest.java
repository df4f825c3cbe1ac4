package unnamed;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

import terminalstub.Instance;
import terminalstub.TerminalStore;

/**
 * J16 and J26 ring protection, from the start against the stand-in: the protected pair is broken
 * and its two radio links made a ring on Protection (East and West) and sent with F7, into the
 * ring path of the protection table (row 6, ring0). The ring shows its size (568) and is a module
 * of the selector, chosen with a click; its System Controls show the states of its paths and send
 * a ring lock the user sets (558-561); the Circuits screen shows its ring setup (the ring's
 * circuits, 568) and sends a count the user sets with the wrapping modes (568, 734, 735); the
 * ring's circuits show the ports of a new count at once, and after F5 whatever protection changes
 * came before in the session; a port allocated to the ring's East pole and a drop and insert
 * circuit freed are sent and read back so.
 */
public class RingProtectionTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.22.2");

    @Test(timeout = 120000)
    public void aRingIsAModuleAndItsLockIsSent() throws Exception {
        final TreeNode2 ring = ring();
        ViewPanel controls = program.show("DiagSystemControls", program.module(ComponentType2.NODE_PROTECTION_CARD, 0));
        final ModuleSelector selector = (ModuleSelector) program.find(controls, "ModuleCombo");
        // F9 lists the modules, and a click on a unit of the ring chooses the ring.
        ModuleScreensTest.choose(selector, "RAC Slot - EXN-RAC-030");
        program.awaitText(controls, new String[] {"- RING", "Ring\n4xE1", "East Status:", "Lock East:", "Lock West:"});
        final Container east = lock(controls, "Lock East:");
        ProgramSession.waitUntil("the east path normal and not locked", new Callable() {
            public Object call() {
                return Boolean.valueOf(((AbstractButton) ComponentFinder.find(east, "stateButton2")).isSelected());
            }
        });
        // Locked to Failed, for the time the user chooses: 10 minutes.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((AbstractButton) ComponentFinder.find(east, "stateButton1")).doClick();
            }
        });
        final JOptionPane question = question();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                question.setInputValue(question.getSelectionValues()[2]);
                question.setValue(new Integer(JOptionPane.OK_OPTION));
            }
        });
        assertEquals(2, program.sendChanges().getType());
        assertEquals(600, program.stored("ring0", 558, 0));
        assertEquals(ComponentStatus.FAILED.getCode(), program.stored("ring0", 560, 0));
        assertEquals(0, program.stored("ring0", 559, 0));
    }

    @Test(timeout = 120000)
    public void theRingSetupIsShownAndSent() throws Exception {
        ring();
        final JTable ends = (JTable) program.find(program.show("ConfEditCircuits", null), "circuitTable");
        ProgramSession.waitUntil("the ring's 4 circuits", new Callable() {
            public Object call() {
                return Boolean.valueOf(ends.getRowCount() > 0 && "Ring".equals(ends.getValueAt(0, 1))
                    && new Integer(4).equals(ends.getValueAt(0, 3)));
            }
        });
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                assertTrue(ends.editCellAt(0, 3));
                ((JSpinner) ((Container) ends.getEditorComponent()).getComponent(0)).setValue(new Integer(6));
                ends.getCellEditor().stopCellEditing();
            }
        });
        final List written = new CopyOnWriteArrayList();
        program.terminal.getStore().addListener(new TerminalStore.Listener() {
            public void changed(int element, int objectId, Instance instance) {
                if (element == TerminalStore.element("ring0")) {
                    written.add(new Integer(objectId));
                }
            }
        });
        assertEquals(2, program.sendChanges().getType());
        assertEquals(Arrays.asList(new Integer[] {new Integer(568), new Integer(734), new Integer(735)}), written);
        assertEquals(6, program.stored("ring0", 568, 0));
        assertEquals(AlarmCriteria.NORMAL.getCode(), program.stored("ring0", 734, 0));
        assertEquals(AlarmCriteria.NORMAL.getCode(), program.stored("ring0", 735, 0));
        // Started afresh, the program shows the ring's size before Circuits is opened.
        program.restart();
        program.awaitText(program.home(), new String[] {"Ring\n6x\nE1"});
    }

    /**
     * The ring's size raised, lowered and raised again on Circuits by keys, each sent with F7: the
     * ring's pass through circuits show at once its ports and their count, and nothing throws.
     */
    @Test(timeout = 120000)
    public void aNewRingSizeShowsInTheRingsCircuitsAtOnce() throws Exception {
        ring();
        ViewPanel screen = program.show("ConfEditCircuits", null);
        final JTable ends = (JTable) program.find(screen, "circuitTable");
        final TreeTable circuits = (TreeTable) program.find(screen, "circuitTree");
        ProgramSession.waitUntil("the ring's pass through circuits", new Callable() {
            public Object call() {
                return Boolean.valueOf(new Integer(4).equals(ends.getValueAt(0, 3))
                    && "2 pass through ring circuits: Port 3, Port 4, ".equals(passThrough(circuits)));
            }
        });
        List thrown = program.catchUncaught();
        int[] sizes = {6, 5, 6};
        String[] shown = {"4 pass through ring circuits: Port 3, Port 4, Port 5, Port 6, ",
            "3 pass through ring circuits: Port 3, Port 4, Port 5, ",
            "4 pass through ring circuits: Port 3, Port 4, Port 5, Port 6, "};
        for (int i = 0; i < shown.length; i++) {
            typeSize(ends, sizes[i] + "\n");
            assertEquals(2, program.sendChanges().getType());
            assertEquals(shown[i], passThrough(circuits));
            assertEquals("[]", thrown.toString());
        }
        assertEquals(6, program.stored("ring0", 568, 0));
    }

    /**
     * After the protection changes of one session (the pair swapped and broken, its second link,
     * which holds the circuits then, protected with the first and broken again, then the first link
     * made a ring with the second), each sent with F7, the ring's size typed on Circuits and sent
     * with F7: its pass through circuits show that count and those ports at once, and after F5.
     */
    @Test(timeout = 240000)
    public void aNewRingSizeShowsAfterProtectionChangesAndF5() throws Exception {
        final ViewPanel protection = program.show("ConfEditProtection", null);
        program.awaitText(protection, new String[] {"Hilltop - Ridge"});
        ProtectionScreenTest.choose(program, protection, 0);
        ProgramSession.click(program.find(protection, "swapButton"));
        assertEquals(2, program.sendChanges().getType());
        ProtectionScreenTest.choose(program, protection, 0);
        ProgramSession.click(program.find(protection, "disprotectButton"));
        assertEquals(2, program.sendChanges().getType());
        ProtectionScreenTest.choose(program, protection, 1);
        ProtectionScreenTest.protectChosen(program, protection, ProtectionType.hotStandby);
        assertEquals(2, program.sendChanges().getType());
        assertEquals("slot2", new String(program.storedOctets("terminal", 162, 1)));
        ProtectionScreenTest.choose(program, protection, 0);
        ProgramSession.click(program.find(protection, "disprotectButton"));
        assertEquals(2, program.sendChanges().getType());
        ProtectionScreenTest.choose(program, protection, 0);
        ProtectionScreenTest.protectChosen(program, protection, ProtectionType.ringProtection);
        assertEquals(2, program.sendChanges().getType());
        assertEquals("slot1", new String(program.storedOctets("terminal", 162, 6)));
        assertEquals("slot2", new String(program.storedOctets("terminal", 163, 6)));
        program.awaitText(protection, new String[] {"Ring\n4x\nE1"});

        ViewPanel screen = program.show("ConfEditCircuits", null);
        final JTable ends = (JTable) program.find(screen, "circuitTable");
        final TreeTable circuits = (TreeTable) program.find(screen, "circuitTree");
        ProgramSession.waitUntil("the ring's pass through circuits", new Callable() {
            public Object call() {
                return Boolean.valueOf(new Integer(4).equals(ends.getValueAt(0, 3))
                    && passThrough(4).equals(passThrough(circuits)));
            }
        });
        List thrown = program.catchUncaught();
        int[] sizes = {6, 5, 4, 6};
        for (int i = 0; i < sizes.length; i++) {
            typeSize(ends, sizes[i] + "\n");
            assertEquals(2, program.sendChanges().getType());
            assertEquals(sizes[i], program.stored("ring0", 568, 0));
            assertEquals(passThrough(sizes[i]), passThrough(circuits));
            // F5 reads the terminal again: the tree shows the size, and keeps showing it.
            program.refresh();
            String shown = "";
            for (int tries = 0, held = 0; held < 30; tries++) {
                assertTrue("after F5 the tree shows " + shown, tries < 200);
                Thread.sleep(100);
                shown = passThrough(circuits);
                held = passThrough(sizes[i]).equals(shown) ? held + 1 : 0;
            }
            assertEquals("[]", thrown.toString());
        }
    }

    /**
     * From the main window, Ctrl+Alt+C: a size typed in the ring's Size cell is sent with F7 at
     * once, the caret still in the cell; one the cell refuses (99) is not sent.
     */
    @Test(timeout = 120000)
    public void aSizeTypedInItsCellIsSentWithF7AtOnce() throws Exception {
        ring();
        program.openMainWindow();
        NetworkingJobsTest.press(program.frame.getRootPane(), KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
        final JTable[] ends = new JTable[1];
        ProgramSession.waitUntil("the ring's size", new Callable() {
            public Object call() {
                ends[0] = (JTable) ComponentFinder.find(program.frame.getContentPane(), "circuitTable");
                return Boolean.valueOf(ends[0] != null && ends[0].isShowing() && ends[0].getRowCount() > 0
                    && new Integer(4).equals(ends[0].getValueAt(0, 3)));
            }
        });
        final List sizes = new CopyOnWriteArrayList();
        program.terminal.getStore().addListener(new TerminalStore.Listener() {
            public void changed(int element, int objectId, Instance instance) {
                if (element == TerminalStore.element("ring0") && objectId == 568) {
                    sizes.add(new Long(program.stored("ring0", 568, 0)));
                }
            }
        });
        int[] typed = {99, 6};
        for (int i = 0; i < typed.length; i++) {
            NetworkingJobsTest.press(typeSize(ends[0], String.valueOf(typed[i])), KeyEvent.VK_F7, 0);
        }
        ProgramSession.waitUntil("the size stored", new Callable() {
            public Object call() {
                return Boolean.valueOf(program.stored("ring0", 568, 0) == 6);
            }
        });
        assertEquals("[6]", sizes.toString());
    }

    /** Types the text in the ring's Size cell, opened with a click; returns the cell's field. */
    private static JTextField typeSize(final JTable ends, String text) throws InterruptedException {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                java.awt.Rectangle cell = ends.getCellRect(0, 3, true);
                ends.dispatchEvent(new MouseEvent(ends, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
            }
        });
        JSpinner spinner = (JSpinner) ((Container) ends.getEditorComponent()).getComponent(0);
        JTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        ProgramSession.typeOver(field, text);
        return field;
    }

    /** The pass through circuits of a ring of that size, as the tree shows them. */
    private static String passThrough(int size) {
        StringBuffer shown = new StringBuffer().append(size).append(" pass through ring circuits: ");
        for (int port = 1; port <= size; port++) {
            shown.append("Port ").append(port).append(", ");
        }
        return shown.toString();
    }

    /** The ring's pass through circuits as the tree shows them, opened: their count and ports. */
    private static String passThrough(final TreeTable circuits) {
        final StringBuffer shown = new StringBuffer();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                JTree tree = circuits.getTree();
                for (int row = 0; tree != null && row < tree.getRowCount(); row++) {
                    tree.expandRow(row);
                    Object node = tree.getPathForRow(row).getLastPathComponent();
                    if (node instanceof CircuitTreeNode && ((CircuitTreeNode) node).isUnallocated()) {
                        String group = ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, true, false, row, false)).getText();
                        shown.append(group.replaceAll("<[^>]*>", "").replaceAll("&nbsp;", " ")).append(": ");
                    } else if (node instanceof PortCircuit) {
                        shown.append(node).append(", ");
                    }
                }
            }
        });
        return shown.toString();
    }

    /**
     * On Circuits, tributary port 3 allocated to the ring's East pole and 'Ridge E1 1', a drop and
     * insert circuit, freed, each from the circuit's context menu, and sent with F7: the new
     * circuit is stored on East's first port (East is the ring's first unit, slot1), and after a
     * fresh start it shows under East, where that port is used, and the freed one is gone.
     */
    @Test(timeout = 180000)
    public void aPortAllocatedToTheEastPoleAndAFreedDropAndInsertCircuitAreReadBack() throws Exception {
        ring();
        TreeTable circuits = circuitsOf(program.show("ConfEditCircuits", null), "16xE1 Tributary",
            "[Ridge E1 1][Ridge E1 2][Port 3]");
        CircuitsScreenTest.choose(circuits, "Port 3", "Allocate to Hilltop - Ridge East");
        CircuitsScreenTest.choose(circuits, "Ridge E1 1", "Free");
        assertEquals(2, program.sendChanges().getType());
        assertEquals("Ridge E1 2", new String(program.storedOctets("terminal", 316, 1)));
        assertEquals("slot3", new String(program.storedOctets("terminal", 320, 2)));
        assertEquals(3, program.stored("terminal", 321, 2));
        assertEquals("slot1", new String(program.storedOctets("terminal", 323, 2)));
        assertEquals(1, program.stored("terminal", 324, 2));

        program.restart();
        ViewPanel screen = program.show("ConfEditCircuits", null);
        circuitsOf(screen, "Hilltop - Ridge East", "[][Port 2]");
        circuitsOf(screen, "Hilltop - Ridge", "[Ridge E1 2][Port 1][Port 3]");
    }

    /**
     * The circuit tree of the Circuits screen, with the end point of that ID chosen in the end
     * points' table, once its first circuits and free ports (each in brackets, groups opened) are
     * those given.
     */
    private TreeTable circuitsOf(ViewPanel screen, final String id, final String first) throws InterruptedException {
        final JTable ends = (JTable) program.find(screen, "circuitTable");
        final TreeTable circuits = (TreeTable) program.find(screen, "circuitTree");
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                program.frame.setSize(800, 600);
            }
        });
        ProgramSession.waitUntil(first + " at " + id, new Callable() {
            public Object call() {
                for (int row = 0; row < ends.getRowCount(); row++) {
                    if (id.equals(ends.getValueAt(row, 2)) && !ends.isRowSelected(row)) {
                        ends.setRowSelectionInterval(row, row);
                    }
                }
                StringBuffer shown = new StringBuffer();
                for (int row = 0; circuits.getTree() != null && row < circuits.getRowCount(); row++) {
                    circuits.getTree().expandRow(row);
                    Object node = CircuitsScreenTest.node(circuits, row);
                    shown.append(node instanceof CircuitTreeNode ? "" : "[" + node + "]");
                }
                return Boolean.valueOf(shown.toString().startsWith(first));
            }
        });
        return circuits;
    }

    /**
     * Networking, left before the ring is made (which leaves the terminal two interfaces), shows
     * those two in its interface table when it is opened again and Advanced is chosen.
     */
    @Test(timeout = 120000)
    public void interfaceAddressingShowsTheTwoInterfacesLeftByTheRing() throws Exception {
        program.awaitText(program.show("ConfEditNetworking", null), new String[] {"192.168.1.10"});
        ring();
        ViewPanel networking = program.show("ConfEditNetworking", null);
        List thrown = program.catchUncaught();
        ProgramSession.click(program.find(networking, "MultipleAddressingRadio"));
        final JTable interfaces = (JTable) program.find(networking, "InterfaceAddressingTable");
        ProgramSession.waitUntil("the ring's two interfaces", new Callable() {
            public Object call() {
                return Boolean.valueOf(interfaces.isEnabled() && interfaces.getRowCount() == 2
                    && "Maint V.24 Port".equals(interfaces.getValueAt(1, 0)));
            }
        });
        assertEquals("[]", thrown.toString());
    }

    /**
     * Breaks the protected pair and makes its first radio link a ring with the second on the
     * Protection screen, each sent with F7; returns the ring as the module selector lists it.
     */
    private TreeNode2 ring() throws Exception {
        return ring(program);
    }

    static TreeNode2 ring(ProgramSession program) throws Exception {
        final ViewPanel screen = program.show("ConfEditProtection", null);
        program.awaitText(screen, new String[] {"Hilltop - Ridge"});
        ProtectionScreenTest.choose(program, screen);
        ProgramSession.click(program.find(screen, "disprotectButton"));
        program.sendChanges();
        ProtectionScreenTest.protect(program, screen, ProtectionType.ringProtection);
        assertEquals(2, program.sendChanges().getType());
        assertEquals(ProtectionType.ringProtection.getCode(), program.stored("terminal", 164, 6));
        assertEquals("slot1", new String(program.storedOctets("terminal", 162, 6)));
        assertEquals("slot2", new String(program.storedOctets("terminal", 163, 6)));
        program.awaitText(screen, new String[] {"Ring\n4x\nE1"});
        return program.module(ComponentType2.RING, 0);
    }

    /** The lock control that the label names. */
    private Container lock(ViewPanel controls, final String label) {
        final Container[] found = new Container[1];
        final Container screen = (Container) controls.getComponent();
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                found[0] = (Container) ((JLabel) labelled(screen, label)).getLabelFor();
            }
        });
        return found[0];
    }

    static Component labelled(Container parent, String text) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            Component found = children[i] instanceof JLabel && text.equals(((JLabel) children[i]).getText()) ? children[i]
                : children[i] instanceof Container ? labelled((Container) children[i], text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The question a dialog asks, once it shows. */
    static JOptionPane question() throws InterruptedException {
        final JOptionPane[] found = new JOptionPane[1];
        ProgramSession.waitUntil("the time out question", new Callable() {
            public Object call() {
                Window[] windows = Window.getWindows();
                for (int i = 0; i < windows.length; i++) {
                    if (windows[i].isShowing() && windows[i] instanceof JDialog
                            && ((JDialog) windows[i]).getContentPane().getComponent(0) instanceof JOptionPane) {
                        found[0] = (JOptionPane) ((JDialog) windows[i]).getContentPane().getComponent(0);
                    }
                }
                return Boolean.valueOf(found[0] != null);
            }
        });
        return found[0];
    }
}
