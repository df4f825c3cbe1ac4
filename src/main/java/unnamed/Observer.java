package unnamed;

/**
 * Builds the requests of a TransactionPoller and receives its answers.
 */
public interface Observer
{
    /**
     * Adds this observer's requests to a new poll transaction.
     */
    void prepareRequest(Transaction request);

    /**
     * Receives the response values, in request order, of a poll that succeeded.
     */
    void onValues(Object[] values);

    /**
     * Called when the device reports a restart (status 33).
     */
    void reset();
}
