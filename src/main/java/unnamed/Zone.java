package unnamed;

/**
 * The zone part of a PortContext. Its code takes bits 16 to 23 of the context bits.
 */
public class Zone extends CodedEnum {
    public static final Zone DEFAULT = new Zone("Default", 0);

    private Zone(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static Zone fromCode(int bits) {
        return (Zone) forCode(Zone.class, (bits >>> 16) & 0xff);
    }

    public int toBits() {
        return getCode() << 16;
    }
}
