package unnamed;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose row and column counts are set once by the subclass (initRowCount,
 * initColumnCount) and do not follow later changes of its source.
 */
public abstract class FixedSizeTableModel extends AbstractTableModel {

    private int rowCount;
    private int columnCount;

    protected void initRowCount(int rows) {
        rowCount = rows;
    }

    protected void initColumnCount(int columns) {
        columnCount = columns;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Whether the cell lies inside the fixed size.
     */
    protected boolean isValidCell(int row, int column) {
        return row >= 0 && row < rowCount && column >= 0 && column < columnCount;
    }
}
