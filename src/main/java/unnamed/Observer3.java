package unnamed;

/**
 * A client of a Selector: it adds its objects to the write transaction and hears whether the
 * terminal accepted them.
 */
public interface Observer3 {

    void writeRequest(Transaction transaction);

    void onAccepted(Object[] objects);

    void onRejected(Transaction transaction);
}
