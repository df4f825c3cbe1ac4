package unnamed;

/**
 * A diagnostic control model that writes its settings as rows: one row per channel or pair.
 */
public interface RowBuilder {
    int getPairCount();

    /**
     * Adds the messages of row posn (zero-based) to the transaction, for the given element.
     */
    void drawRow(Transaction tx, int posn, PortContext context);
}
