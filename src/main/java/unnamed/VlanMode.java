/*
 * Defines four VLAN tagging modes as CodedEnum constants with codes 0 to 3. Each has a label, an
 * icon loaded by file name and a description; DEFAULT is the same instance as transparent, and
 * fromValue looks a mode up by its code through CodedEnum.forCode.
 */
package unnamed;

import javax.swing.Icon;

public class VlanMode extends CodedEnum {
	public static final VlanMode transparent = new VlanMode("Transparent", 0, "vlan_do_nothing.png", "No change to VLAN IDs.");
	public static final VlanMode dropUntagged = new VlanMode("Drop Untagged Frame", 1, "vlan_drop_non_vlan.png", "Frames that have no VLAN tags are dropped.");
	public static final VlanMode tagUntagged = new VlanMode("Tag Untagged Frame", 2, "vlan_insert.png", "Untagged frames are tagged with the port VLAN ID.");
	public static final VlanMode tagAll = new VlanMode("Tag All", 3, "vlan_add.png", "Frames have an extra port VLAN ID tag added even if they were already tagged or untagged.");
	public static final VlanMode DEFAULT = transparent;

	private Icon icon;
	private String description;
	
	public VlanMode(String label, int value, String iconName, String description) {
		super(label, value);
		// Runs for each constant during class initialization, so all four icons are loaded as soon
		// as VlanMode is first used.
		this.icon = IconLoader.loadIcon(this, iconName);
		this.description = description;
	}

	public static VlanMode fromValue(int value) {
		return (VlanMode) CodedEnum.forCode(VlanMode.class, value);
	}
	
	public Icon getIcon() {
		return icon;
	}
	public String getDescription() {
		return description;
	}
}
