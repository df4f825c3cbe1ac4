package unnamed;

import static org.junit.Assert.*;

import java.awt.Container;
import java.util.concurrent.Callable;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import org.junit.Rule;
import org.junit.Test;

/**
 * J12 Circuits: the chosen end point (the protected radio pair) shows the terminal's circuits to
 * the E1 tributaries (316-324, 579); a circuit whose status is not valid says so, a renamed
 * circuit is sent with F7 and its name is cut to the terminal's 32 characters. A free port is
 * allocated to another end point and a circuit freed from the circuit's context menu. The AUX
 * card's ports are auxiliary end points.
 */
public class CircuitsScreenTest {
    @Rule
    public final ProgramSession program = new ProgramSession("127.0.16.4");

    /** The circuits read for Protection show when Circuits opens after it. */
    @Test(timeout = 120000)
    public void theCircuitsShowAfterProtection() throws Exception {
        program.show("ConfEditProtection", null);
        circuitsShown(program.show("ConfEditCircuits", null));
    }

    @Test(timeout = 120000)
    public void theCircuitsOfTheChosenEndPointShowAndARenamedOneIsSent() throws Exception {
        program.store("terminal", 579, 2, CircuitStatus.AUTOMATIC.getCode());
        final TreeTable circuits = circuitsShown(program.show("ConfEditCircuits", null));
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                assertEquals("Ridge E1 2", node(circuits, 2).toString());
                JTree tree = circuits.getTree();
                javax.swing.JComponent shown = (javax.swing.JComponent) tree.getCellRenderer()
                    .getTreeCellRendererComponent(tree, node(circuits, 2), false, false, true, 2, false);
                assertEquals("The status of this circuit is not valid.", shown.getToolTipText());

                tree.setSelectionRow(1);
                assertTrue(circuits.editCellAt(1, 0));
                ((JTextComponent) circuits.getEditorComponent()).setText("Ridge E1 1 to the valley exchange east");
                circuits.getCellEditor().stopCellEditing();
            }
        });
        program.sendChanges();
        assertEquals("Ridge E1 1 to the valley exchang", new String(program.storedOctets("terminal", 316, 1)));
        assertEquals("Ridge E1 2", new String(program.storedOctets("terminal", 316, 2)));
    }

    /**
     * A free port of the radio pair is allocated to the tributaries and a circuit is freed, each
     * from the circuit's context menu; F7 sends both and a new read shows them.
     */
    @Test(timeout = 120000)
    public void aFreePortIsAllocatedAndACircuitFreed() throws Exception {
        final TreeTable circuits = circuitsInWindow();
        choose(circuits, "Port 3", "Allocate to 16xE1 Tributary");
        choose(circuits, "Ridge E1 1", "Free");
        program.sendChanges();
        assertEquals("Ridge E1 2", new String(program.storedOctets("terminal", 316, 1)));
        assertEquals("prot0", new String(program.storedOctets("terminal", 320, 2)));
        assertEquals(3, program.stored("terminal", 321, 2));
        assertEquals("slot3", new String(program.storedOctets("terminal", 323, 2)));
        assertEquals(3, program.stored("terminal", 324, 2));

        ProgramSession.onScreen(new Runnable() {
            public void run() {
                program.manager.refresh();
            }
        });
        ProgramSession.waitUntil("the circuits read again", new Callable() {
            public Object call() {
                circuits.getTree().expandRow(0);
                circuits.getTree().expandRow(3);
                return Boolean.valueOf(circuits.getRowCount() > 4 && "Ridge E1 2".equals(node(circuits, 1).toString())
                    && "".equals(node(circuits, 2).toString()) && "Port 1".equals(node(circuits, 4).toString()));
            }
        });
    }

    /**
     * Two free ports allocated to the tributaries and sent are stored with the bus's circuit type
     * (E1) and show again after a fresh start.
     */
    @Test(timeout = 120000)
    public void allocatedCircuitsAreStoredWithTheBusCircuitType() throws Exception {
        TreeTable circuits = circuitsInWindow();
        choose(circuits, "Port 3", "Allocate to 16xE1 Tributary");
        choose(circuits, "Port 4", "Allocate to 16xE1 Tributary");
        program.sendChanges();
        assertEquals(1, program.stored("terminal", 317, 3));
        assertEquals(1, program.stored("terminal", 317, 4));

        program.restart();
        final TreeTable again = circuitsShown(program.show("ConfEditCircuits", null));
        ProgramSession.waitUntil("the allocated circuits", new Callable() {
            public Object call() {
                return Boolean.valueOf(again.getRowCount() > 5 && "".equals(node(again, 3).toString())
                    && "".equals(node(again, 4).toString()) && "Unallocated".equals(node(again, 5).toString()));
            }
        });
    }

    /**
     * Break and Protect, each sent, then Circuits and F5: the units' nodes stay while the pairs are
     * read again, so nothing on the screen looks for a unit that is gone.
     */
    @Test(timeout = 120000)
    public void refreshAfterBreakAndProtectThrowsNothing() throws Exception {
        final ViewPanel protection = program.show("ConfEditProtection", null);
        program.awaitText(protection, new String[] {"Hilltop - Ridge"});
        ProtectionScreenTest.choose(program, protection);
        ProgramSession.click(program.find(protection, "disprotectButton"));
        program.sendChanges();
        ProtectionScreenTest.protect(program, protection, ProtectionType.hotStandby);
        program.sendChanges();
        circuitsShown(program.show("ConfEditCircuits", null));
        java.util.List thrown = program.catchUncaught();
        program.refresh();
        for (int i = 0; i < 30 && thrown.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertEquals("[]", thrown.toString());
    }

    /** The AUX card is an end point of the auxiliary circuits, with its three ports free. */
    @Test(timeout = 120000)
    public void theAuxCardsPortsAreAuxiliaryEndPoints() throws Exception {
        ViewPanel screen = program.show("ConfEditAuxCircuits", null);
        final Container page = (Container) ((JTabbedPane) screen.getComponent()).getSelectedComponent();
        final JTable endPoints = (JTable) ComponentFinder.find(page, "circuitTable");
        final TreeTable circuits = (TreeTable) ComponentFinder.find(page, "circuitTree");
        ProgramSession.waitUntil("the AUX card's free ports", new Callable() {
            public Object call() {
                for (int row = 0; row < endPoints.getRowCount(); row++) {
                    if ("Auxiliary Card".equals(endPoints.getValueAt(row, 1)) && new Integer(3).equals(endPoints.getValueAt(row, 3))) {
                        endPoints.setRowSelectionInterval(row, row);
                    }
                }
                if (circuits.getTree() == null || circuits.getRowCount() == 0) {
                    return Boolean.FALSE;
                }
                circuits.getTree().expandRow(0);
                return Boolean.valueOf(circuits.getRowCount() == 4 && "Port 1".equals(node(circuits, 1).toString())
                    && "Port 3".equals(node(circuits, 3).toString()));
            }
        });
    }

    /**
     * Chooses the item of the context menu of the circuit tree's row that shows the text, the
     * groups opened, once the menu offers it (an end point offers its free ports once its plug-in
     * is read).
     */
    static void choose(final TreeTable circuits, final String row, final String item) throws InterruptedException {
        ProgramSession.waitUntil(item + " for " + row, new Callable() {
            public Object call() {
                for (int i = 0; i < circuits.getRowCount(); i++) {
                    circuits.getTree().expandRow(i);
                    if (row.equals(node(circuits, i).toString())) {
                        java.awt.Rectangle cell = circuits.getCellRect(i, 0, true);
                        return ProgramSession.chooseInContextMenu(circuits, cell.x + 40, cell.y + 5, item);
                    }
                }
                return Boolean.FALSE;
            }
        });
    }

    /** The screen's circuit tree, once it shows the circuits to the tributaries. */
    /** The circuits shown in the main window, over which their context menus show. */
    private TreeTable circuitsInWindow() throws InterruptedException {
        TreeTable circuits = circuitsShown(program.show("ConfEditCircuits", null));
        inWindow(program);
        return circuits;
    }

    /** The program's main window shown at a size over which context menus show. */
    static void inWindow(final ProgramSession program) {
        ProgramSession.onScreen(new Runnable() {
            public void run() {
                program.frame.setSize(800, 600);
                program.frame.setVisible(true);
            }
        });
    }

    private TreeTable circuitsShown(ViewPanel screen) throws InterruptedException {
        final TreeTable circuits = (TreeTable) program.find(screen, "circuitTree");
        ProgramSession.waitUntil("the circuits to the tributaries", new Callable() {
            public Object call() {
                circuits.getTree().expandRow(0);
                return Boolean.valueOf(circuits.getRowCount() > 3 && "Ridge E1 1".equals(node(circuits, 1).toString()));
            }
        });
        return circuits;
    }

    static Object node(TreeTable circuits, int row) {
        return circuits.getTree().getPathForRow(row).getLastPathComponent();
    }
}
