package unnamed;

/**
 * Modulation type of a radio channel, coded as the terminal reports it. UNKNOWN (code 0) stands
 * for no modulation, and for a code that could not be decoded.
 */
public class Device2 extends CodedEnum {
    public static final Device2 UNKNOWN = new Device2("Unknown", 0);
    public static final Device2 PRIMARY = new Device2("Primary", 1);
    public static final Device2 SECONDARY = new Device2("Secondary", 2);

    private Device2(String name, int code) {
        super(name, code);
    }

    public String getDisplayName() {
        return getName2();
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static Device2 fromCode(int code) {
        return (Device2) forCode(Device2.class, code);
    }
}
