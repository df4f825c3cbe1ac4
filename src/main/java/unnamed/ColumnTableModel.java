/*
 * Swing table model built from two lists: column descriptors added by addColumn, and named rows
 * whose value shows in column 0 and whose status shows in column 1. Rows are found by a linear
 * search on name. setRow inserts a row with status "----" the first time a name is used and
 * updates its value after that. setRowValue writes a named row's status. Each mutator fires the
 * matching AbstractTableModel event so attached views repaint.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ColumnTableModel extends AbstractTableModel {
    private final ArrayList columns = new ArrayList();
    private final ArrayList rows = new ArrayList();

    public void clearRows() {
        this.rows.clear();
        this.fireTableDataChanged();
    }

    public void addColumn(String column, boolean editable) {
        Column entry = new Column(null);
        entry.editable = editable;
        entry.title = column;
        this.columns.add(entry);
        this.fireTableStructureChanged();
    }

    /**
     * Writes the named row's status through setValueAt with column 1. An unknown name gives index
     * -1, and nothing happens.
     */
    public void setRowValue(String row, String value) {
        int index = this.indexOfRow(row);
        if (index >= 0 && index < this.rows.size()) {
            this.setValueAt(value, index, 1);
        }
    }

    /**
     * indexOfRow runs up to three times here. For an existing row the cell event names column 0,
     * because that is where getValueAt shows the value.
     */
    public void setRow(String rowName, String value) {
        Object row = null;
        if (this.indexOfRow(rowName) == -1) {
            Row entry = new Row(null);
            entry.value = value;
            entry.name = rowName;
            entry.status = "----";
            this.rows.add(entry);
            // The event covers only the new last index; for example, adding a third row fires (2,
            // 2).
            this.fireTableRowsInserted(this.rows.size() - 1, this.rows.size() - 1);
        } else {
            ((Row)this.rows.get(this.indexOfRow(rowName))).value = value;
            this.fireTableCellUpdated(this.indexOfRow(rowName), 0);
        }
    }

    public int getColumnCount() {
        return this.columns.size();
    }

    public int getRowCount() {
        return this.rows.size();
    }

    public String getColumnName(int index) {
        return ((Column)this.columns.get(index)).title;
    }

    /**
     * Only columns 0 and 1 have data. Any other index returns null, even when more columns were
     * added through addColumn.
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return ((Row)this.rows.get(rowIndex)).value;
            }
            case 1: {
                return ((Row)this.rows.get(rowIndex)).status;
            }
        }
        return null;
    }

    /**
     * Only the status column may be written. Any other column fails through Preconditions.fail.
     */
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1: {
                ((Row)this.rows.get(rowIndex)).status = (String)value;
                break;
            }
            default: {
                Preconditions.fail();
            }
        }
        this.fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * The column class is taken from the value in row 0. Object is used when that value is null or
     * there is no row.
     */
    public Class getColumnClass(int index) {
        Class result = Object.class;
        Object value = this.rows.isEmpty() ? null : this.getValueAt(0, index);
        if (value != null) {
            result = value.getClass();
        }
        return result;
    }

    /**
     * Editability comes from the column flag alone, so every row of a column answers the same.
     */
    public boolean isCellEditable(int row, int col) {
        return ((Column)this.columns.get(col)).editable;
    }

    /**
     * Returns the first row whose name equals s, or -1. s must not be null, because equals is
     * called on it.
     */
    private int indexOfRow(String s) {
        for (int i = 0; i < this.rows.size(); ++i) {
            if (!s.equals(((Row)this.rows.get(i)).name)) continue;
            return i;
        }
        return -1;
    }
}
