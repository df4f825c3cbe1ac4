package unnamed;

/**
 * Decides whether the address in one table cell may be edited.
 */
public interface CellEditPolicy {

    boolean isEditable(int row, int column);
}
