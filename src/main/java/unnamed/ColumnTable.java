package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * A table whose columns are addressed by model index, so they can be hidden, shown, sized and
 * given renderers whatever the current view order. Hidden columns keep their settings and come
 * back where they were. A new model brings new columns and forgets the hidden ones.
 */
public class ColumnTable extends JTable {

    /** Hidden columns by model index (Integer to TableColumn). */
    private final Map hiddenColumns = new HashMap();

    public ColumnTable() {
        this(false);
    }

    /**
     * With surrendersFocus, typing in a cell starts editing with the focus in the editor.
     */
    public ColumnTable(boolean surrendersFocus) {
        super();
        setSurrendersFocusOnKeystroke(surrendersFocus);
    }

    public void createDefaultColumnsFromModel() {
        if (hiddenColumns != null) {
            hiddenColumns.clear();
        }
        super.createDefaultColumnsFromModel();
    }

    /**
     * Hiding removes the column from view and showing puts it back at its model position. A
     * column the model does not have is left alone.
     */
    public void setColumnVisible(int modelColumn, boolean visible) {
        Integer key = new Integer(modelColumn);
        if (visible) {
            TableColumn column = (TableColumn) hiddenColumns.remove(key);
            if (column != null) {
                addColumn(column);
                int target = 0;
                for (int i = 0; i < getColumnCount(); i++) {
                    TableColumn shown = getColumnModel().getColumn(i);
                    if (shown != column && shown.getModelIndex() < modelColumn) {
                        target++;
                    }
                }
                moveColumn(getColumnCount() - 1, target);
            }
        } else {
            int view = convertColumnIndexToView(modelColumn);
            if (view >= 0) {
                TableColumn column = getColumnModel().getColumn(view);
                removeColumn(column);
                hiddenColumns.put(key, column);
            }
        }
    }

    public void setColumnRenderer(int modelColumn, TableCellRenderer renderer) {
        column(modelColumn).setCellRenderer(renderer);
    }

    public void setColumnWidth(int modelColumn, int width) {
        column(modelColumn).setPreferredWidth(width);
    }

    /**
     * Resizable column layout; see the five-argument form.
     */
    public void setColumnLayout(int modelColumn, int minWidth, int margin, boolean includeHeader) {
        setColumnLayout(modelColumn, minWidth, margin, includeHeader, false);
    }

    /**
     * Sizes a column to its widest cell (and header, if asked) plus the margin on each side, and
     * never below minWidth. A fixed column cannot then be resized.
     */
    public void setColumnLayout(int modelColumn, int minWidth, int margin, boolean includeHeader,
        boolean fixed) {
        TableColumn column = column(modelColumn);
        int width = 0;
        if (includeHeader) {
            TableCellRenderer header = column.getHeaderRenderer();
            if (header == null && getTableHeader() != null) {
                header = getTableHeader().getDefaultRenderer();
            }
            if (header != null) {
                Component c = header.getTableCellRendererComponent(this, column.getHeaderValue(),
                    false, false, -1, modelColumn);
                width = c.getPreferredSize().width;
            }
        }
        // The cells of a hidden column are not shown, so only its header counts.
        int view = convertColumnIndexToView(modelColumn);
        for (int row = 0; view >= 0 && row < getRowCount(); row++) {
            TableCellRenderer renderer = column.getCellRenderer();
            if (renderer == null) {
                renderer = getDefaultRenderer(getModel().getColumnClass(modelColumn));
            }
            Component c = renderer.getTableCellRendererComponent(this,
                getModel().getValueAt(row, modelColumn), false, false, row, view);
            width = Math.max(width, c.getPreferredSize().width);
        }
        width = Math.max(minWidth, width + 2 * margin);
        column.setPreferredWidth(width);
        if (fixed) {
            column.setMinWidth(width);
            column.setMaxWidth(width);
            column.setResizable(false);
        }
    }

    /**
     * The column with this model index, shown or hidden.
     */
    private TableColumn column(int modelColumn) {
        int view = convertColumnIndexToView(modelColumn);
        if (view >= 0) {
            return getColumnModel().getColumn(view);
        }
        TableColumn hidden = (TableColumn) hiddenColumns.get(new Integer(modelColumn));
        if (hidden == null) {
            throw new IllegalArgumentException("No column " + modelColumn);
        }
        return hidden;
    }
}
