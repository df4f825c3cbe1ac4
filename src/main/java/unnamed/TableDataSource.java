package unnamed;

/**
 * The cells of a TableView as its table adapter reads them: the adapter's cell callbacks go to
 * getData, setData and isEditable.
 */
public abstract class TableDataSource implements CellCallbacks {

    public abstract Object getData(int row, int column);

    public abstract void setData(Object value, int row, int column);

    public abstract boolean isEditable(int row, int column);

    /**
     * The editor of each row.
     */
    public abstract CellEditor[] getRows(int index);

    public abstract int getRowCount();

    public final Object getCellValue(int row, int column) {
        return getData(row, column);
    }

    public final void setCellValue(Object value, int row, int column) {
        setData(value, row, column);
    }

    public final boolean isCellEditable(int row, int column) {
        return isEditable(row, column);
    }
}
