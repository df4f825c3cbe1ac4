package unnamed;

/**
 * The node a Connection runs over, looked up by its id: the connection types it supports, with
 * their port counts, labels and names, its capacity and names, and whether it is disabled.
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

    boolean isDisabled();
}
