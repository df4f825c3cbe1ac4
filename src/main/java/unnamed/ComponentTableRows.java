/*
 * Passes every CellCallbacks read, write and editability query on to ComponentTable's static
 * accessors for the one table given at construction, so the table itself decides each cell; this
 * class keeps no state of its own.
 */
package unnamed;

/**
 * The cells of a ComponentTable, read and written through the table.
 */
public class ComponentTableRows implements CellCallbacks {
    private final ComponentTable table;

    public ComponentTableRows(ComponentTable table) {
        this.table = table;
    }

    public Object getCellValue(int row, int column) {
        return ComponentTable.cellValueOf(table, row, column);
    }

    public void setCellValue(Object value, int row, int column) {
        ComponentTable.setCellValueOf(table, value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return ComponentTable.isCellEditableOf(table, row, column);
    }
}
