package unnamed;

/**
 * Notified when a listener for view events is added or removed.
 */
public interface StateListener {

	void onItemAdded(ViewEventListener item);

	void onItemRemoved(ViewEventListener item);

}
