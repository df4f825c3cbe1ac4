package unnamed;

/**
 * A component run through states (0 inactive, 1 active, 2 suspended) whose outcome goes to its
 * listeners.
 */
public interface StateOwner {

    String getName();

    void addListener(EventHandler2 listener);

    void removeListener(EventHandler2 listener);

    void setState(int state);

    int getState();

    void terminate();
}
