/*
 * Fixed set of protection types. Each is a CodedEnum constant with a display name, an integer code
 * and an icon loaded when the class initialises. Instances are compared by identity, and the
 * methods either classify a type or build UI text from it: role labels for the primary and
 * secondary ends, and a sentence describing what a merge of two components adjusts.
 */
package unnamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ProtectionType extends CodedEnum implements ReadinessCheck {
    /**
     * The codes in use are 1, 2, 4, 6 to 11 and 13. The secondary tributary variants reuse their
     * base names under codes 10 and 11, so the name alone does not tell them apart.
     */
    public static final ProtectionType hotStandby =
        new ProtectionType("Hot Standby", 2, "comp_prot_link.png");
    public static final ProtectionType frequencyDiversity =
        new ProtectionType("Frequency Diversity", 6, "comp_prot_link.png");
    public static final ProtectionType spaceDiversity = new ProtectionType("Space Diversity", 4,
        "comp_prot_link.png");
    public static final ProtectionType tributaryProtection = new ProtectionType(
        "Tributary Protection", 8, "comp_prot_dac.png");
    public static final ProtectionType tributaryAlwaysOn = new ProtectionType("Tributary Always On",
        9, "comp_prot_dac.png");
    public static final ProtectionType tributaryProtectionSecondary = new ProtectionType(
        "Tributary Protection", 10, "comp_prot_dac.png");
    public static final ProtectionType tributaryAlwaysOnSecondary =
        new ProtectionType("Tributary Always On", 11, "comp_prot_dac.png");
    public static final ProtectionType ringProtection = new ProtectionType("Ring Protection", 7,
        "comp_ring.png");
    public static final ProtectionType nonProtected = new ProtectionType("Non-Protected", 1,
        "transparent16.gif");
    public static final ProtectionType dualDiversity = new ProtectionType(
        "Dual Diversity (Space with Frequency)", 13, "comp_super_prot_link.png");

    private final ImageIcon icon;

    /**
     * IconLoader resolves the icon file name relative to this class, once for each constant.
     */
    private ProtectionType(String s, int i, String s1) {
        super(s, i);
        icon = IconLoader.loadIcon(this, s1);
    }

    /**
     * Delegates the lookup by code to forCode and casts the result to ProtectionType.
     */
    public static ProtectionType forIndex(int index) {
        return (ProtectionType) forCode(ProtectionType.class, index);
    }

    public String getPrimaryLabel() {
        return primaryLabelFor(this);
    }

    public String getSecondaryLabel() {
        return secondaryLabelFor(this);
    }

    /**
     * Example: for "Link 1", ringProtection gives "Link 1 (East)" and hotStandby gives "Link 1
     * (Primary)", while nonProtected returns "Link 1" unchanged because its label is empty.
     */
    public String appendPrimaryLabel(String s) {
        return appendLabel(s, getPrimaryLabel());
    }

    public String appendSecondaryLabel(String s) {
        return appendLabel(s, getSecondaryLabel());
    }

    private String appendLabel(String s, String label) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(s);
        if (!label.equals("")) {
            buffer.append(" (");
            buffer.append(label);
            buffer.append(")");
        }
        return buffer.toString();
    }

    /**
     * Ring protection names its ends East and West, non-protected has no label, and every other
     * type uses Primary and Secondary.
     */
    private static String primaryLabelFor(ProtectionType type) {
        if (type == ringProtection) {
            return "East";
        } else if (type == nonProtected) {
            return "";
        } else {
            return "Primary";
        }
    }

    private static String secondaryLabelFor(ProtectionType type) {
        if (type == ringProtection) {
            return "West";
        } else if (type == nonProtected) {
            return "";
        } else {
            return "Secondary";
        }
    }

    /**
     * Only codes 10 and 11 count as secondary, and isTributary covers only codes 8 and 9, so no
     * type satisfies both.
     */
    public boolean isSecondaryTributary() {
        return this == tributaryAlwaysOnSecondary || this == tributaryProtectionSecondary;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * Only ring protection reports ready; every other type returns false.
     */
    public boolean isReady() {
        return this == ringProtection;
    }

    public boolean isHotStandbyOrSpaceDiversity() {
        return this == hotStandby || this == spaceDiversity;
    }

    /**
     * Describes what happens to the circuits and settings of the replaced
     * component when it is joined with the kept one.
     */
    public String getMergeDescription(String kept, String replaced) {
        // Every type gets the first sentence about dropped and reconnected circuits. A second
        // sentence on adjusted settings is added only for hot standby, space diversity, frequency
        // diversity, the two base tributary types and ring protection. Example: hotStandby with
        // kept "A" and replaced "B" ends with "of B will be adjusted to match A."
        StringBuffer buffer = new StringBuffer();
        buffer.append("All circuits connected to ").append(replaced)
            .append(" will be dropped and circuits connected to ").append(kept)
            .append(" will automatically connect to the new protected component.");
        if (this == hotStandby || this == spaceDiversity) {
            buffer.append(" Frequencies, power, capacity and modulation of ");
            buffer.append(replaced);
            buffer.append(" will be adjusted to match ");
            buffer.append(kept);
            buffer.append(".");
        } else if (this == frequencyDiversity) {
            buffer.append(" Capacity and modulation of ");
            buffer.append(replaced);
            buffer.append(" will be adjusted to match ");
            buffer.append(kept).append(".");
        } else if (this == tributaryAlwaysOn || this == tributaryProtection) {
            buffer.append(" Tributary settings of ");
            buffer.append(replaced);
            buffer.append(" will be adjusted to match ");
            buffer.append(kept).append(".");
        } else if (this == ringProtection) {
            buffer.append(" Bus configuration (eg. E1, DS1) of ");
            buffer.append(replaced);
            buffer.append(" will be adjusted to match ");
            buffer.append(kept);
            buffer.append(".");
        }
        return buffer.toString();
    }

    public boolean isTributary() {
        return this == tributaryAlwaysOn || this == tributaryProtection;
    }

    public boolean isFrequencyOrTributaryAlwaysOn() {
        return this == frequencyDiversity || this == tributaryAlwaysOn;
    }
}
