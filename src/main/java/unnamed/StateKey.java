package unnamed;

/**
 * The GUI states that enable, show or check the main window's actions.
 */
public enum StateKey {
    BACK, FORWARD, HOME, REFRESH, COMMIT, STOP, REMOTE_OPERATION, UNSENT_CHANGES, SUSPENDED, READY,
    ENABLED
}
