package unnamed;

/**
 * Which side of an AUX port a loopback faces (object 297): the line (customer) side or the radio
 * side.
 */
public final class LoopbackType extends CodedEnum {
    public static final LoopbackType LINE = new LoopbackType("Line", 1);
    public static final LoopbackType RADIO = new LoopbackType("Radio", 2);

    private LoopbackType(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static LoopbackType fromCode(int code) {
        return (LoopbackType) forCode(LoopbackType.class, code);
    }
}
