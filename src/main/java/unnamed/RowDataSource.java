package unnamed;

/**
 * Supplies the choices a TableModelProvider offers for one cell.
 */
public interface RowDataSource {

    /**
     * Returns the choices for the cell at the given model column and row.
     */
    Object[] getOptions(int column, int row);
}
