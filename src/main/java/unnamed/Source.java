package unnamed;

/**
 * A traffic or clock source choice. FIRST and SECOND are other names of PRIMARY and SECONDARY.
 */
public class Source extends CodedEnum {
    public static final MibDecoder CODEC = new MibDecoder("source", Source.class);

    public static final Source NONE = new Source("None", 0);
    public static final Source PRIMARY = new Source("Primary", 1);
    public static final Source SECONDARY = new Source("Secondary", 2);
    public static final Source BOTH = new Source("Both", 3);
    public static final Source DEFAULT = new Source("Default", 4);
    public static final Source UNKNOWN = new Source("Unknown", -1);

    public static final Source FIRST = PRIMARY;
    public static final Source SECOND = SECONDARY;

    private Source(String name, int code) {
        super(name, code);
    }

    /**
     * @throws IllegalArgumentException for an unknown code
     */
    public static Source fromValue(int code) {
        return (Source) forCode(Source.class, code);
    }

    /**
     * The sources that can be selected, in display order.
     */
    public static Object[] initial() {
        return new Object[] { PRIMARY, SECONDARY };
    }
}
