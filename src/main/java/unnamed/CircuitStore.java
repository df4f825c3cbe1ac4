package unnamed;

/**
 * The circuits of the terminal as the circuit table edits them: the end points of one connector
 * type, the circuits and links at an end point, and the changes that connect, link, move and set
 * the mode of circuits.
 */
public interface CircuitStore extends ConnectionModel {

    /** The end points of this connector type. */
    Pole[] getComponents(ConnectorType type);

    PortLink[] getLinks(Pole pole);

    void setMode(CircuitEndpoint endpoint, ConnectionType type, int mode);

    /** Moves the circuits from one end point to another. */
    void reassignCircuits(Circuit[] circuits, Pole from, Pole to);

    void connect(Pole first, ConnectionType firstType, int firstPort, Pole second,
        ConnectionType secondType, int secondPort);

    void link(Pole first, ConnectionType firstType, Pole second, ConnectionType secondType,
        PortRule[] rules);

    /** True when this port of the end point takes no circuit yet. */
    boolean isAvailable(Pole pole, ConnectionType type, int port);

    /** True while the circuits of this connector type are being changed. */
    boolean isBusy(ConnectorType type);
}
