package unnamed;

/**
 * State of a ring path (primary or secondary side), as the terminal reports it, and the manual
 * ring lock choices. NONE is "no manual lock"; UNKNOWN stands for a code that could not be read.
 */
public class ComponentStatus extends CodedEnum {
    public static final ComponentStatus UNKNOWN = new ComponentStatus("Unknown", -1);
    public static final ComponentStatus NONE = new ComponentStatus("None", 0);
    public static final ComponentStatus NORMAL = new ComponentStatus("Normal", 1);
    public static final ComponentStatus FAILED = new ComponentStatus("Failed", 2);

    private ComponentStatus(String name, int code) {
        super(name, code);
    }

    /**
     * Returns the states a manual lock can select, without NONE (the "off" choice).
     */
    public static Object[] getDefault() {
        return new Object[] { NORMAL, FAILED };
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static ComponentStatus fromCode(int code) {
        return (ComponentStatus) forCode(ComponentStatus.class, code);
    }
}
