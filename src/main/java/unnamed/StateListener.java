package unnamed;

/**
 * Notified when a tracked item is added or removed.
 */
public interface StateListener {

	void onItemAdded(TrackedItem item);

	void onItemRemoved(TrackedItem item);

}
