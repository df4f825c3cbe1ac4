/*
 * Coded enumeration of three VLAN modes with codes 0 to 2. Each carries a display name, an icon
 * loaded through IconLoader relative to the constant, and a description. fromValue maps a code
 * back to its constant through CodedEnum.forCode.
 */
package unnamed;

import javax.swing.Icon;

public class VlanMode2 extends CodedEnum {

	public static final VlanMode2 TRANSPARENT =
        new VlanMode2("Transparent", 0, "vlan_do_nothing.png",
                "No change to VLAN IDs.");
    public static final VlanMode2 UNTAG_VLAN_ID =
        new VlanMode2("Untag VLAN ID", 1, "vlan_strip.png",
                "The port VLAN ID is stripped off. Frames with a different VLAN ID are not affected.");
    public static final VlanMode2 UNTAG_FIRST_LAYER =
        new VlanMode2("Untag First Layer", 2, "vlan_remove.png",
                "One level of VLAN ID tagging is stripped off.");
    /**
     * An alias of the same object, so a reference comparison with TRANSPARENT holds.
     */
    public static final VlanMode2 DEFAULT = TRANSPARENT;

    private Icon icon;
    private String description;

    public VlanMode2(final String s, final int i, final String image, final String desc) {
        super(s, i);
        this.description = desc;
        // Runs once for each constant when the class initializes, so every icon is loaded at that
        // point.
        this.icon = IconLoader.loadIcon(this, image);
    }

    public static VlanMode2 fromValue(final int v) {
        return (VlanMode2) forCode(VlanMode2.class, v);
    }

    public Icon getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

}
