package unnamed;

/**
 * Takes the ODU's Tx band as read from the terminal.
 */
public interface Refreshable3 {
    ConnectionMode getMode();

    boolean setMode(ConnectionMode mode);
}
