package unnamed;

/**
 * The kind of a PhysicalLocation in a terminal: a plug-in slot, the ODU of a slot, the NCC or a
 * fan. The constructor is private, so the constants can be compared with ==.
 */
public final class LocationKind {
    public static final LocationKind SLOT = new LocationKind("Slot");
    public static final LocationKind ODU = new LocationKind("ODU");
    public static final LocationKind NCC = new LocationKind("NCC");
    public static final LocationKind FAN = new LocationKind("Fan");

    private final String name;

    private LocationKind(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
