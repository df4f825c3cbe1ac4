/*
 * Immutable pair of an icon and a label. The icon is either passed in or loaded through IconLoader
 * relative to this object, and toString returns the label.
 */
package unnamed;

import javax.swing.Icon;

public class IconItem implements LabeledIcon {

	private final String label;
	private final Icon icon;

	public IconItem(final String url, final String label) {
		this.icon = IconLoader.loadIcon(this, url);
		this.label = label;
	}

	public IconItem(final Icon icon, final String label) {
		this.icon = icon;
		this.label = label;
	}

	public Icon getIcon() {
		return icon;
	}

	public String getName() {
		return label;
	}

	public String toString() {
		return getName();
	}
	
}
