/*
 * Fixed set of four ODU states with codes 0 to 3. Each holds a short name for CodedEnum, a longer
 * text and an icon loaded through IconLoader. forIndex maps a code back to its constant.
 */
package unnamed;

import javax.swing.Icon;

/**
 * Holds the various states for the ODU ...
 */
public final class OduStatus extends CodedEnum implements LabelledItem {

    /**
     * Codes go 0 missing, 1 checking, 2 ready, 3 waiting. CHECKING_ODU and WAITING_ODU share the
     * same icon file.
     */
    public static final OduStatus MISSING_ODU = new OduStatus("ODU Missing",
                                                              "No Outdoor Unit (ODU) detected",
                                                              "prob_mismatch.png",
                                                              0);

    public static final OduStatus CHECKING_ODU = new OduStatus("Checking ODU ...",
                                                               "Checking the Outdoor Unit (ODU)",
                                                               "prob_checking.gif",
                                                               1);

    public static final OduStatus READY_ODU = new OduStatus("OK",
                                                            "Plug-in and Outdoor Unit (ODU) ready",
                                                            "tick32.gif",
                                                            2);

    public static final OduStatus WAITING_ODU = new OduStatus("Waiting for ODU ...",
                                                              "Waiting for the Outdoor Unit (ODU)",
                                                              "prob_checking.gif",
                                                              3);

    private final String description;
    private final Icon icon;

    /**
     * The constructor is private, so only these four instances exist. desc must be non-null.
     */
    private OduStatus(String name, String desc, String iconName, int code) {
        super(name, code);
        Preconditions.require((Object) desc);
        description = desc;
        // The icon is loaded once, when the constant is built, not on each getIcon call.
        icon = IconLoader.loadIcon(this, iconName);
    }

    /**
     * Returns the long description, not the short name passed to CodedEnum.
     */
    public String getName() {
        return description;
    }

    /**
     * The index is matched through CodedEnum.forCode against this class's constants.
     */
    public static OduStatus forIndex(int index) {
        // For example, forIndex(2) gives READY_ODU.
        return (OduStatus) CodedEnum.forCode(OduStatus.class, index);
    }

    public Icon getIcon() {
        return icon;
    }
}
