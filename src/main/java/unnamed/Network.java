package unnamed;

/**
 * The circuit end points of the terminal, found by name within one connector type. A circuit asks
 * for its poles on every call, so it always sees the network as it is now.
 */
public interface Network {

    /**
     * The pole of that name and connector type, or null when the network has none.
     */
    Pole findPole(String name, ConnectorType type);
}
