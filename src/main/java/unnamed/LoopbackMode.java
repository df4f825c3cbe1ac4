package unnamed;

/**
 * The loopback type of a tributary line (objects 45 and 555): which of the row's two loopback
 * controls holds the line's one loopback. LoopbackPanel3 gives its "line" control, shown as
 * "Radio Facing Loopback", the ON mode and its "radio" control, shown as "Line Facing Loopback",
 * the OFF mode; the codes follow the terminal's line (1) and radio (2) loopback types.
 */
public final class LoopbackMode extends CodedEnum {
    public static final LoopbackMode OFF = new LoopbackMode("Line facing", 1);
    public static final LoopbackMode ON = new LoopbackMode("Radio facing", 2);

    private LoopbackMode(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static LoopbackMode fromCode(int code) {
        return (LoopbackMode) forCode(LoopbackMode.class, code);
    }
}
