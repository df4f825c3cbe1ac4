package unnamed;

/**
 * STM frame type of the SDH multiplexer card (object 540).
 */
public class FrameType extends CodedEnum {
    public static final FrameType SDH = new FrameType("SDH", 1);
    public static final FrameType SONET = new FrameType("SONET", 2);

    private FrameType(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static FrameType fromValue(int code) {
        return (FrameType) forCode(FrameType.class, code);
    }
}
