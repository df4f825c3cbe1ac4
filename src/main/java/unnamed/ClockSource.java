package unnamed;

/**
 * Clock source of a synchronous auxiliary port. Codes are the terminal's values.
 */
public class ClockSource extends CodedEnum {
    public static final ClockSource INTERNAL = new ClockSource("Internal", 1);
    public static final ClockSource EXTERNAL = new ClockSource("External", 2);

    private ClockSource(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static ClockSource fromCode(int code) {
        return (ClockSource) forCode(ClockSource.class, code);
    }
}
