package unnamed;

/**
 * The condition of an alarm I/O contact: the active condition a port is set to (object 82) and
 * the current condition it reports (object 84).
 */
public final class RowValue extends CodedEnum {
    public static final RowValue CLOSED = new RowValue("Closed", 1);
    public static final RowValue OPEN = new RowValue("Open", 2);
    /** Used when the terminal reports an unknown condition. */
    public static final RowValue DEFAULT = CLOSED;

    private RowValue(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static RowValue fromCode(int code) {
        return (RowValue) forCode(RowValue.class, code);
    }
}
