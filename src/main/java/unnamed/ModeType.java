package unnamed;

/**
 * A peer's polarity choice (object 572): primary, default or secondary.
 */
public class ModeType extends CodedEnum {
    public static final ModeType DEFAULT = new ModeType("Default", 0);
    public static final ModeType PRIMARY = new ModeType("Primary", 1);
    public static final ModeType SECONDARY = new ModeType("Secondary", 2);

    private ModeType(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static ModeType fromCode(int code) {
        return (ModeType) forCode(ModeType.class, code);
    }

    public String getDisplayName() {
        return getName2();
    }
}
