package unnamed;

/**
 * The role of a unit in unit protection, as the terminal keeps it in ctuUnitConfigMode (11): not
 * protected, or the primary or secondary unit of a pair. UNKNOWN stands for a code the program
 * does not know.
 */
public final class RedundancyState extends CodedEnum {
    public static final RedundancyState UNKNOWN = new RedundancyState("Unknown", 0);
    public static final RedundancyState NONE = new RedundancyState("Non-Protected", 1);
    public static final RedundancyState PRIMARY = new RedundancyState("Primary Unit", 2);
    public static final RedundancyState SECONDARY = new RedundancyState("Secondary Unit", 3);

    private RedundancyState(String name, int code) {
        super(name, code);
    }

    public static RedundancyState fromCode(int code) {
        return (RedundancyState) forCode(RedundancyState.class, code);
    }
}
