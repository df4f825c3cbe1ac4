package unnamed;

/**
 * The table a TablePoller walks: it builds the requests and takes the rows.
 */
public interface TableSource {

    /**
     * Adds the request for the latest entry index.
     */
    void buildLatestRequest(Transaction transaction);

    /**
     * Adds the request that bounds the current entry (see select).
     */
    void buildNextRequest(Transaction transaction);

    /**
     * Adds the row request for the entries after the given one.
     */
    void fillRequest(Transaction transaction, BitField entry);

    /**
     * Takes one row.
     */
    void update(Object[] row);

    /**
     * Compares the latest entry index in the response to the current entry: -1 when it is below,
     * 0 when equal, 1 when above.
     */
    int compare(BitField entry, Object response);

    /**
     * The new current entry from the current one and the response to buildNextRequest.
     */
    BitField select(BitField entry, Object[] response);
}
