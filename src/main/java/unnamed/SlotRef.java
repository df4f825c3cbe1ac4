package unnamed;

/**
 * Fixed set of slot references. The constructor is private, so only the constants below exist,
 * and they can be compared with ==.
 */
public final class SlotRef {

    public static final SlotRef STANDARD = new SlotRef("Standard");

    public static final SlotRef RING = new SlotRef("Ring");

    public static final SlotRef DEFAULT = new SlotRef("Default");

    private final String name;

    private SlotRef(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return "SlotRef." + name;
    }
}
