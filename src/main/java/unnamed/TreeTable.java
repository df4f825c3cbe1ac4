/*
 * A table whose DeviceSettings-class column is drawn by a JTree renderer, so one column shows a
 * tree while the other columns show row data. setTreeModel builds the renderer tree, wraps the
 * settings in a table model adapter, and installs the renderer and TreeColumnEditor for that
 * column. bindSelection makes the table and tree share one selection, copying table row selection
 * into tree paths. Row height, UI updates, editing, key handling and tooltips are overridden so
 * the tree and the table stay aligned and the tree column behaves like a tree.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.LookAndFeel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class TreeTable extends ColumnTable {
    /**
     * Null until setTreeModel runs; several overrides check for null because JTable's constructor
     * calls them first.
     */
    private TreeTableCellRenderer treeComponent;

    public TreeTable() {
        // Removing the grid and cell spacing lets the tree's rows and lines draw continuously
        // across the column.
        setShowGrid(false);
        setIntercellSpacing(new Dimension(0, 0));
    }

    /**
     * The settings object must not be null. The root is hidden and root handles are shown, so the
     * top-level children appear as expandable rows.
     */
    public void setTreeModel(DeviceSettings settings) {
        if (settings == null) {
            throw new NullPointerException();
        }

        treeComponent = new TreeTableCellRenderer(this, settings);
        treeComponent.setRootVisible(false);
        treeComponent.setShowsRootHandles(true);

        super.setModel(new TreeTableModelAdapter(settings, treeComponent));

        bindSelection(new RowSelectionTreeModel());

        setDefaultRenderer(DeviceSettings.class, treeComponent);
        setDefaultEditor(DeviceSettings.class, new TreeColumnEditor(this));

        // A tree with no fixed row height is given 20, which setRowHeight then copies back into
        // the tree.
        if (treeComponent.getRowHeight() < 1) {
            setRowHeight(20);
        }
    }

    /**
     * The tree uses the status as its selection model and the table uses the status's list
     * selection model. Table row changes are mirrored into tree paths.
     */
    public void bindSelection(final DeviceStatus status) {
        final ListSelectionModel model = status.getListSelectionModel();

        treeComponent.setSelectionModel(status);
        setSelectionModel(model);
        model.addListSelectionListener(new ListSelectionListener() {
            private DeviceStatus wrapper;

            {
                assert status != null;

                wrapper = status;
            }

            public void valueChanged(ListSelectionEvent event) {
                updateTreeSelection();
            }

            public void updateTreeSelection() {
                // The updating flag stops re-entry while the tree selection is rewritten, and
                // finally clears it even if a step throws.
                if (!wrapper.isUpdating()) {
                    wrapper.setUpdating(true);

                    try {
                        final int minSelectionIndex = wrapper.getListSelectionModel().getMinSelectionIndex();
                        final int maxSelectionIndex = wrapper.getListSelectionModel().getMaxSelectionIndex();

                        wrapper.clearSelection();

                        if (minSelectionIndex != -1 && maxSelectionIndex != -1) {
                            // Scans only from the lowest to the highest selected row and keeps the
                            // actual members. Rows 1 and 3 selected with row 2 unselected add the
                            // paths for rows 1 and 3 only. Rows with no tree path are skipped.
                            for (int i = minSelectionIndex; i <= maxSelectionIndex; i++) {
                                if (wrapper.getListSelectionModel().isSelectedIndex(i)) {
                                    final TreePath pathForRow = treeOf(TreeTable.this).getPathForRow(i);

                                    if (pathForRow != null) {
                                        wrapper.addSelectionPath(pathForRow);
                                    }
                                }
                            }
                        }
                    } finally {
                        wrapper.setUpdating(false);
                    }
                }
            }
        });
    }

    public void updateUI() {
        // super.updateUI runs from JTable's constructor before treeComponent exists, hence the
        // null check. The editor is recreated so that it picks up the new look and feel.
        super.updateUI();

        if (treeComponent != null) {
            treeComponent.updateUI();

            setDefaultEditor(DeviceSettings.class, new TreeColumnEditor(this));
        }

        // Uses the tree's colours and font for the whole table, so both columns match the tree.
        LookAndFeel.installColorsAndFont(this, "Tree.background", "Tree.foreground", "Tree.font");
    }

    public int getEditingRow() {
        // Reports -1 while the tree column is being edited, so callers of getEditingRow treat that
        // cell as not being edited. getEditRow and editRowOf still return the real row.
        return (getColumnClass(editingColumn) == DeviceSettings.class) ? -1 : editingRow;
    }

    /**
     * The row must be showing in the tree; otherwise getPathForRow returns null.
     */
    public Object getRowValue(int row) {
        return getTree().getPathForRow(row).getLastPathComponent();
    }

    private int getEditRow() {
        return editingRow;
    }

    public void sizeColumnsToFit(int i) {
        super.sizeColumnsToFit(i);

        // Moves the open tree-column editor to the resized cell bounds, so it follows column width
        // changes.
        if (getEditingColumn() != -1 && getColumnClass(editingColumn) == DeviceSettings.class) {
            final Rectangle cellRect = getCellRect(getEditRow(), getEditingColumn(), false);
            final Component editorComponent = getEditorComponent();

            editorComponent.setBounds(cellRect);
            editorComponent.validate();
        }
    }

    public void setRowHeight(int i) {
        super.setRowHeight(i);

        // Keeps the tree's rows as tall as the table's rows so that the rendered nodes line up.
        // The inequality check avoids a needless reset on the tree.
        if (treeComponent != null && treeComponent.getRowHeight() != i) {
            treeComponent.setRowHeight(getRowHeight());
        }
    }

    public JTree getTree() {
        return treeComponent;
    }

    public boolean editCellAt(int i, int i1, EventObject object) {
        final boolean editCellAt = super.editCellAt(i, i1, object);

        // An edit that starts in the tree column repaints that cell at once.
        if (editCellAt && getColumnClass(i1) == DeviceSettings.class) {
            repaint(getCellRect(i, i1, false));
        }

        return editCellAt;
    }

    public boolean processKeyBinding(KeyStroke stroke, KeyEvent event, int i, boolean z) {
        boolean z1 = false;

        // Handles only KEY_PRESSED (401) events that reach this table through the
        // ancestor-of-focused-component condition (1) while it owns focus.
        if (i == 1 && isFocusOwner() && event != null && event.getID() == 401) {
            final int anchorSelectionIndex = getSelectionModel().getAnchorSelectionIndex();
            final int anchorSelectionIndex1 = getColumnModel().getSelectionModel().getAnchorSelectionIndex();
            final JTree tree = getTree();
            final TreePath anchorPath = tree.getPathForRow(anchorSelectionIndex);

            if (anchorPath != null) {
                final TreeNode lastPathComponent = (TreeNode) anchorPath.getLastPathComponent();

                // Applies only when the anchor cell is in the tree column and its node has
                // children.
                if (getColumnClass(anchorSelectionIndex1) == DeviceSettings.class && !lastPathComponent.isLeaf()) {
                    final int keyCode = event.getKeyCode();

                    // Right expands a collapsed node and Left collapses an expanded one. Space
                    // does whichever applies, so it toggles the node. A handled key is not passed
                    // to the default table bindings.
                    if ((keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_SPACE) && tree.isCollapsed(anchorSelectionIndex)) {
                        getTree().expandRow(anchorSelectionIndex);
                        z1 = true;
                    } else if ((keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_SPACE) && tree.isExpanded(anchorSelectionIndex)) {
                        getTree().collapseRow(anchorSelectionIndex);
                        z1 = true;
                    }
                }
            }
        }

        if (!z1) {
            z1 = super.processKeyBinding(stroke, event, i, z);
        }

        return z1;
    }

    public void setTreeRenderer(TreeCellRenderer renderer) {
        treeComponent.setCellRenderer(renderer);
    }

    public void setTreeCellEditor(TableCellEditor editor) {
        setDefaultEditor(DeviceSettings.class, editor);
    }

    /**
     * The tree column asks the tree's renderer for its component, using the node in that row;
     * other columns use the prepared table renderer. The mouse point is shifted into cell
     * coordinates, and the event is rebuilt with the renderer as its source. The table's own
     * tooltip is used when the renderer gives none.
     */
    public String getToolTipText(MouseEvent event) {
        String tooltip = null;
        final Point point = event.getPoint();
        final int columnAtPoint = columnAtPoint(point);
        final int rowAtPoint = rowAtPoint(point);

        if (columnAtPoint != -1 && rowAtPoint != -1) {
            Component treeCellRendererComponent;

            if (getColumnClass(columnAtPoint) == DeviceSettings.class) {
                treeCellRendererComponent = getTree().getCellRenderer().getTreeCellRendererComponent(getTree(), getRowValue(rowAtPoint), false, false, false, rowAtPoint, false);
            } else {
                treeCellRendererComponent = prepareRenderer(getCellRenderer(rowAtPoint, columnAtPoint), rowAtPoint, columnAtPoint);
            }

            if (treeCellRendererComponent instanceof JComponent) {
                final Rectangle cellRect = getCellRect(rowAtPoint, columnAtPoint, false);

                point.translate(-cellRect.x, -cellRect.y);

                final MouseEvent event1 = new MouseEvent(treeCellRendererComponent, event.getID(), event.getWhen(), event.getModifiers(), point.x, point.y, event.getClickCount(), event.isPopupTrigger());

                tooltip = ((JComponent) treeCellRendererComponent).getToolTipText(event1);
            }
        }

        if (tooltip == null) {
            tooltip = getToolTipText();
        }

        return tooltip;
    }

    /**
     * Static accessors that let TreeColumnEditor and the selection listener reach private state.
     */
    public static int editRowOf(TreeTable table) {
        return table.getEditRow();
    }

    public static TreeTableCellRenderer treeOf(TreeTable table) {
        return table.treeComponent;
    }
}
