package unnamed;

/**
 * How an interface of a fixed port or of a module's own port is kept: by its kind, so a port that
 * is renamed stays the same interface.
 */
public class StandardPortDetails {

    /**
     * The key the interface is stored under.
     */
    public Object getKey(InterfaceEntry entry) {
        return entry.getInstance();
    }
}
