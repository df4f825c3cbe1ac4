package unnamed;

/**
 * Per-column information of a table view: whether a column can be edited and the editor it uses.
 */
public interface Resettable2 {

    boolean isSelectable(int column);

    CellEditor getRow(int column);
}
