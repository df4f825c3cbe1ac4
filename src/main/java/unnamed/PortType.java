package unnamed;

/**
 * The kind of element a PortContext addresses. Its code takes bits 24 to 31 of the context bits.
 */
public class PortType extends CodedEnum {
    public static final PortType TERMINAL = new PortType("Terminal", 1);
    public static final PortType IDU = new PortType("IDU", 2);
    public static final PortType SLOT = new PortType("Slot", 3);
    public static final PortType ODU = new PortType("ODU", 4);
    public static final PortType PROTECTION = new PortType("Protection", 5);
    public static final PortType RING = new PortType("Ring", 6);

    private PortType(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static PortType fromCode(int bits) {
        return (PortType) forCode(PortType.class, (bits >>> 24) & 0xff);
    }

    public int toBits() {
        return getCode() << 24;
    }
}
