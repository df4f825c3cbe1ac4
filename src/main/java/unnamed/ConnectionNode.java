package unnamed;

/**
 * The node a Connection runs over, looked up by its id: the connection types it supports, with
 * their port counts, labels and names, and its capacity, names and administrative state.
 */
public interface ConnectionNode {
    boolean supports(ConnectionType type);

    int getPortCount(ConnectionType type);

    String getPortLabel(ConnectionType type, int port);

    String getConnectionName(ConnectionType type);

    CapacitySetting getCapacity();

    Displayable getSignalType();

    String getDisplayName();

    String getTypeName();

    Element2 getMetadata();

    StatusHolder getAdminState();
}
