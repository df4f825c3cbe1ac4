package unnamed;

/**
 * A routing interface of the terminal: the primary Ethernet port, the maintenance port, the six
 * NCC ports and the NMS interface of each slot. The code is the interface value of the current
 * format; the index is the interface's row in the IP interface table (1 to 18), which the older
 * format used as its value. NONE and INVALID have no row.
 */
public final class Instance extends CodedEnum {

    private static final int SLOTS = 10;
    private static final Instance[] BY_INDEX = new Instance[19];
    private static final Instance[] SLOT = new Instance[SLOTS + 1];

    public static final Instance NONE = new Instance("None", 0, 0, false);
    public static final Instance INVALID = new Instance("Invalid", -1, 0, false);
    /** The Ethernet port; the only interface routed through a next-hop gateway. */
    public static final Instance PRIMARY = new Instance("Ethernet", 1, 1, true);
    /**
     * The maintenance port, the terminal's internal interface: it has a built-in address and takes
     * no part in routing.
     */
    public static final Instance MAINT_PORT = new Instance("Maintenance", 2, 2, false);
    public static final Instance PORT_1 = new Instance("NCC port 1", 11, 3, false);
    public static final Instance PORT_2 = new Instance("NCC port 2", 12, 4, false);
    public static final Instance PORT_3 = new Instance("NCC port 3", 13, 5, false);
    public static final Instance PORT_4 = new Instance("NCC port 4", 14, 6, false);
    public static final Instance PORT_5 = new Instance("NCC port 5", 15, 7, false);
    public static final Instance PORT_6 = new Instance("NCC port 6", 16, 8, false);

    static {
        for (int slot = 1; slot <= SLOTS; slot++) {
            SLOT[slot] = new Instance("Slot " + slot, 20 + slot, 8 + slot, false);
        }
    }

    private final int index;
    private final boolean gateway;

    private Instance(String name, int code, int index, boolean gateway) {
        super(name, code);
        this.index = index;
        this.gateway = gateway;
        if (index > 0) {
            BY_INDEX[index] = this;
        }
    }

    /**
     * Row of this interface in the IP interface table, starting at 1; 0 for NONE and INVALID.
     */
    public int getIndex() {
        return index;
    }

    /**
     * True when routes over this interface need a next-hop gateway address.
     */
    public boolean supportsGateway() {
        return gateway;
    }

    /**
     * Throws IllegalArgumentException for a code not in the current format.
     */
    public static Instance fromValue(int code) {
        return (Instance) forCode(Instance.class, code);
    }

    /**
     * Reads a value of the older format, which is the table row. Throws IllegalArgumentException
     * when no interface has that row.
     */
    public static Instance parseValue(int legacyValue) {
        Instance instance = byIndex(legacyValue);
        if (instance == null) {
            throw new IllegalArgumentException("Unknown interface " + legacyValue);
        }
        return instance;
    }

    /**
     * Returns null when no interface has that table row.
     */
    public static Instance byIndex(int index) {
        if (index < 1 || index >= BY_INDEX.length) {
            return null;
        }
        return BY_INDEX[index];
    }

    /**
     * Every interface that has a row in the IP interface table, in row order.
     */
    public static Instance[] all() {
        Instance[] all = new Instance[BY_INDEX.length - 1];
        System.arraycopy(BY_INDEX, 1, all, 0, all.length);
        return all;
    }

    /**
     * The NMS interface of the plug-in at the given slot. Other locations have none and throw
     * IllegalArgumentException.
     */
    public static Instance of(PhysicalLocation location) {
        int slot = location.getIndex();
        if (location.getKind() != LocationKind.SLOT || slot < 1 || slot > SLOTS) {
            throw new IllegalArgumentException("No interface at " + location);
        }
        return SLOT[slot];
    }
}
