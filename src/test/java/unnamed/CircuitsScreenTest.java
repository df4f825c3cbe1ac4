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
 * circuit is sent with F7 and its name is cut to the terminal's 32 characters. The AUX card's
 * ports are auxiliary end points.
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

    /** The screen's circuit tree, once it shows the circuits to the tributaries. */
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

    private static Object node(TreeTable circuits, int row) {
        return circuits.getTree().getPathForRow(row).getLastPathComponent();
    }
}
