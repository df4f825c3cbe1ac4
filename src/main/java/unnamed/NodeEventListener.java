package unnamed;

/**
 * Defines a set of callbacks for reacting to item events.
 */
public interface NodeEventListener {
  /**
   * Called when an item has been added.
   */
  void onAdded(Node3 item);

  /**
   * Called when an item is removed.
   */
  void onRemoved(Node3 item);

  /**
   * Called when the state of an item has changed.
   */
  void onUpdated(Node3 item);

  /**
   * Returns <code>true</code> if <code>source</code> can be linked to
   * <code>destination</code>.
   */
  boolean canLink(Node3 source, Node3 destination);

  /**
   * Called when <code>source</code> is linked to <code>destination</code>.
   */
  void onLinked(Node3 source, Node3 destination);
}
