package unnamed;

/**
 * An interface for listeners to received transaction objects.
 */
public interface TransactionListener
{
  /**
   * Called upon receiving a transaction.
   * @param objs The received transaction
   * @param contextId The element the transaction refers to
   */
  public void onResult(Transaction objs, Element2 contextId);
}
