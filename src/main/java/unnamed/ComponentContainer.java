package unnamed;

/**
 * Describes the ports a component offers: its rate, port directions, per-direction port counts and
 * labels, and the protection types it supports.
 */
public interface ComponentContainer extends ChangeSource {
    String getDescription();

    CapacitySetting getDataRate();

    ConnectionType[] getPortDirections();

    boolean supportsDirection(ConnectionType direction);

    int getPortCount(ConnectionType direction);

    String getPortLabel(ConnectionType direction, int index);

    ProtectionType[] getSupportedFlags();
}
