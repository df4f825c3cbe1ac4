package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A table model of fixed cells: columns are added with their name and editability, rows are
 * added from a template row, and each cell is set by row and column.
 */
public class DataTableModel extends AbstractTableModel {

    private final List names = new ArrayList();
    private final List editable = new ArrayList();
    private final List rows = new ArrayList();

    public void addColumn(String name, boolean isEditable, boolean isVisible, CellEditor editor) {
        names.add(name);
        editable.add(Boolean.valueOf(isEditable));
        for (int i = 0; i < rows.size(); i++) {
            List row = (List) rows.get(i);
            row.add(null);
        }
        fireTableStructureChanged();
    }

    /**
     * Adds count rows, each a copy of the template; missing cells are empty.
     */
    public void addRows(int count, Object[] template) {
        if (count <= 0) {
            return;
        }
        int first = rows.size();
        for (int i = 0; i < count; i++) {
            List row = new ArrayList();
            for (int c = 0; c < names.size(); c++) {
                row.add(c < template.length ? template[c] : null);
            }
            rows.add(row);
        }
        fireTableRowsInserted(first, rows.size() - 1);
    }

    public void setCell(Object value, int row, int column) {
        ((List) rows.get(row)).set(column, value);
        fireTableCellUpdated(row, column);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return names.size();
    }

    public String getColumnName(int column) {
        return (String) names.get(column);
    }

    public Object getValueAt(int row, int column) {
        return ((List) rows.get(row)).get(column);
    }

    public boolean isCellEditable(int row, int column) {
        return ((Boolean) editable.get(column)).booleanValue();
    }

    public void setValueAt(Object value, int row, int column) {
        setCell(value, row, column);
    }
}
