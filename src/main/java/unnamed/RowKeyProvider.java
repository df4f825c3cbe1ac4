package unnamed;

/**
 * Names the rows of a history report and counts its records.
 */
public interface RowKeyProvider {
    /** The key (field name) of the row at rowIndex. */
    String getRowText(int rowIndex);

    /** The number of history records held. */
    int getTotal();
}
