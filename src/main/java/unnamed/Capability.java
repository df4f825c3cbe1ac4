package unnamed;

/**
 * Circuit type of the traffic bus: the tributary types and the bus modes, coded as the terminal
 * reports them. The tributary types use the codes of CapacitySetting; the codes of the bus
 * modes are not known from the code and only need to be unique. Constants sort in
 * declaration order.
 */
public class Capability extends CodedEnum {
    public static final Capability UNKNOWN = new Capability("Unknown", -99);
    public static final Capability E1 = new Capability("E1", 1);
    public static final Capability E3 = new Capability("E3", 2);
    public static final Capability DS1 = new Capability("DS1", 3);
    public static final Capability DS3 = new Capability("DS3", 4);
    public static final Capability STM1 = new Capability("STM1", 6);
    public static final Capability MODE_2 = new Capability("Mode 2", 10);
    public static final Capability MODE_6 = new Capability("Mode 6", 11);
    public static final Capability MODE_8 = new Capability("Mode 8", 12);
    public static final Capability MODE_100 = new Capability("Mode 100", 13);
    public static final Capability MODE_128 = new Capability("Mode 128", 14);

    private Capability(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static Capability fromCode(int code) {
        return (Capability) forCode(Capability.class, code);
    }
}
