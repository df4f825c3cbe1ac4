package unnamed;

/**
 * Supplies the cells of a table built by TableAdapterFactory: the table model reads, writes and
 * checks editability of each cell through these calls.
 */
public interface CellCallbacks {

    Object getCellValue(int row, int column);

    void setCellValue(Object value, int row, int column);

    boolean isCellEditable(int row, int column);
}
