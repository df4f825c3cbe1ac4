package unnamed;

/**
 * Kind of connection a circuit or connector belongs to: traffic (MAIN), auxiliary or NMS.
 * PRIMARY and SAME_OWNER are the kinds with special rules in TerminalType and Circuit.
 */
public class ConnectorType extends CodedEnum {
    public static final ConnectorType MAIN = new ConnectorType("Main", 0);
    public static final ConnectorType AUXILIARY = new ConnectorType("Auxiliary", 1);
    public static final ConnectorType NMS = new ConnectorType("NMS", 2);
    public static final ConnectorType PRIMARY = new ConnectorType("Primary", 3);
    public static final ConnectorType SAME_OWNER = new ConnectorType("Same owner", 4);

    private ConnectorType(String name, int code) {
        super(name, code);
    }
}
