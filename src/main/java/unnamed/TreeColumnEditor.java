/*
 * Cell editor for the tree column of a TreeTable. It indents its text field to line up with the
 * tree node's text, and it passes mouse clicks on to the tree.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class TreeColumnEditor extends DefaultCellEditor {
    private final TreeTable treeTable;

    public TreeColumnEditor(final TreeTable table) {
        super(new IndentedTextField());
        this.treeTable = table;
    }

    /**
     * Places the text at the tree row's x (its indentation), plus the node icon's width and the
     * icon-text gap. For example, a row at x=20 with a 16-pixel icon and a gap of 4 gives an
     * offset of 40. The icon is the leaf, open or closed icon, chosen by the node's state. Other
     * renderers add no icon space.
     */
    public Component getTableCellEditorComponent(JTable table, Object o, boolean z, int i, int i1) {
        final Component tableCellEditorComponent = super.getTableCellEditorComponent(table, o, z, i, i1);
        final JTree tree = treeTable.getTree();
        final Rectangle rowBounds = tree.getRowBounds(i);
        int x = rowBounds.x;
        final TreeCellRenderer cellRenderer = tree.getCellRenderer();

        // Shift the editor's text past the node icon.
        if (cellRenderer instanceof DefaultTreeCellRenderer) {
            final Object lastPathComponent = tree.getPathForRow(i).getLastPathComponent();
            Icon leafIcon;

            if (tree.getModel().isLeaf(lastPathComponent)) {
                leafIcon = ((DefaultTreeCellRenderer) cellRenderer).getLeafIcon();
            } else if (TreeTable.treeOf(treeTable).isExpanded(i)) {
                leafIcon = ((DefaultTreeCellRenderer) cellRenderer).getOpenIcon();
            } else {
                leafIcon = ((DefaultTreeCellRenderer) cellRenderer).getClosedIcon();
            }

            if (leafIcon != null) {
                x += ((DefaultTreeCellRenderer) cellRenderer).getIconTextGap() + leafIcon.getIconWidth();
            }
        }

        ((IndentedTextField) getComponent()).offset = x;
        return tableCellEditorComponent;
    }

    public boolean isCellEditable(EventObject object) {
        if (object instanceof MouseEvent) {
            final MouseEvent event = (MouseEvent) object;

            // Forwards plain clicks (no modifiers, or only the left-button mask) to the tree. The
            // x coordinate is shifted into the tree's own coordinates by subtracting the x of the
            // rightmost DeviceSettings-class column, which lets the tree react to the click.
            if (event.getModifiers() == 0 || event.getModifiers() == 16) {
                for (int i = treeTable.getColumnCount() - 1; i >= 0; i--) {
                    if (treeTable.getColumnClass(i) == DeviceSettings.class) {
                        final Rectangle cellRect = treeTable.getCellRect(0, i, true);
                        final MouseEvent event1 = new MouseEvent(TreeTable.treeOf(treeTable), event.getID(), event.getWhen(), event.getModifiers(), event.getX() - cellRect.x, event.getY(), event.getClickCount(), event.isPopupTrigger());

                        TreeTable.treeOf(treeTable).dispatchEvent(event1);
                        break;
                    }
                }
            }

            // Only a triple click starts editing; single and double clicks just reach the tree.
            if (event.getClickCount() >= 3) {
                return true;
            }

            return false;
        }

        // A null event, as from a programmatic editCellAt, always starts editing; key and other
        // events never do.
        if (object == null) {
            return true;
        }

        return false;
    }
}
