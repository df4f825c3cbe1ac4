package unnamed;

/**
 * A table model that sorts its rows by one column (see SortableTable).
 */
public interface SortModel {

    /**
     * The model column the rows are sorted by, or -1 when unsorted.
     */
    int getColumn();

    boolean isDescending();

    void sortBy(int column);
}
