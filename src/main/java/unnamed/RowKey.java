package unnamed;

/**
 * The type of an alarm I/O port (object 81): an alarm input or an alarm output. A port layout
 * (OptionSet) gives one type per port, by id.
 */
public final class RowKey extends CodedEnum {
    public static final RowKey INPUT = new RowKey("Input", 1);
    public static final RowKey OUTPUT = new RowKey("Output", 2);
    /** Used when the terminal reports an unknown type. */
    public static final RowKey DEFAULT = INPUT;

    private RowKey(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static RowKey fromCode(int code) {
        return (RowKey) forCode(RowKey.class, code);
    }

    /**
     * The id a port layout uses for this type.
     */
    public Byte getId() {
        return new Byte((byte) getCode());
    }
}
