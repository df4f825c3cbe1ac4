package unnamed;

/**
 * A tree of alarms that can be checked. Each check or uncheck goes to its TreeEventListeners.
 */
public interface TreeListener {

    void addListener(TreeEventListener listener);

    void removeListener(TreeEventListener listener);

    /**
     * Checks the nodes of the given alarms and unchecks the others.
     */
    void setItems(AlarmEntry[] checked);
}
