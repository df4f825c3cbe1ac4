package unnamed;

/**
 * ODU transmit band: the lower or upper half of the frequency plan. Constants are declared in
 * ascending order, which is the order bands sort in.
 */
public class ConnectionMode extends CodedEnum {
    public static final ConnectionMode UNKNOWN = new ConnectionMode("Unknown", "Unknown Tx band", 0);
    public static final ConnectionMode LOWER = new ConnectionMode("Low", "Lower Tx band", 1);
    public static final ConnectionMode UPPER = new ConnectionMode("High", "Upper Tx band", 2);

    private final String description;

    private ConnectionMode(String name, String description, int code) {
        super(name, code);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static ConnectionMode fromCode(int code) {
        return (ConnectionMode) forCode(ConnectionMode.class, code);
    }
}
