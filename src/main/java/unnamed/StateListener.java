package unnamed;

/**
 * Notified when a tracked item is added or removed.
 */
public interface StateListener {

	void onItemAdded(ViewEventListener item);

	void onItemRemoved(ViewEventListener item);

}
