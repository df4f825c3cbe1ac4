package unnamed;

/**
 * Ethernet operation (VLAN) mode. DISABLED is transparent operation, the only mode that allows
 * link aggregation; PORT_BASED is mixed operation; TAGGED is VLAN operation.
 */
public class OperationMode extends CodedEnum {
    public static final OperationMode DISABLED = new OperationMode("Transparent", 0);
    public static final OperationMode PORT_BASED = new OperationMode("Mixed", 1);
    public static final OperationMode TAGGED = new OperationMode("VLAN", 2);

    private OperationMode(String name, int code) {
        super(name, code);
    }
}
