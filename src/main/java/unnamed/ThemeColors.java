/*
 * A lazily created single map from color names to Colors. It holds the current Metal theme's
 * colors, read once when the map is created, together with a fixed set of RGB values, and getColor
 * looks them up by name.
 */
package unnamed;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.plaf.metal.MetalLookAndFeel;

public final class ThemeColors {

	private final HashMap colors = new HashMap();
	/**
	 * Created on the first getColor call and then kept, so later theme changes are not picked up.
	 */
	private static ThemeColors instance = null;

	/**
	 * The check and the assignment are not synchronized.
	 */
	private static ThemeColors getInstance() {
		if (ThemeColors.instance == null) {
			ThemeColors.instance = new ThemeColors();
		}
		return ThemeColors.instance;
	}

	/**
	 * The Metal theme colors are copied into the map at this point.
	 */
	private ThemeColors() {
		super();
		putColor("Black", MetalLookAndFeel.getBlack());
		putColor("White", MetalLookAndFeel.getWhite());
		putColor("PrimaryOne", MetalLookAndFeel.getPrimaryControlDarkShadow());
		putColor("PrimaryTwo", MetalLookAndFeel.getPrimaryControlShadow());
		putColor("PrimaryThree", MetalLookAndFeel.getPrimaryControl());
		putColor("SecondaryOne", MetalLookAndFeel.getControlDarkShadow());
		putColor("SecondaryTwo", MetalLookAndFeel.getControlShadow());
		putColor("SecondaryThree", MetalLookAndFeel.getControl());
		putColor("SecondaryFour", MetalLookAndFeel.getControlHighlight());
		// These entries are fixed RGB values that do not depend on the theme.
		putColor("GrayHighlight", new Color(245, 245, 245));
		putColor("Unavailable", new Color(192, 192, 192));
		putColor("Highlight", new Color(245, 245, 255));
		putColor("LiveDataValues", new Color(0, 8, 191));
		putColor("StateCleared", new Color(0, 255, 0));
		putColor("StateWarning", new Color(0, 255, 255));
		putColor("StateMinor", new Color(255, 255, 0));
		putColor("StateMajor", new Color(255, 165, 0));
		putColor("StateCritical", new Color(255, 0, 0));
		putColor("StateIndetermined", new Color(128, 128, 128));
		putColor("StateInformation", new Color(255, 255, 255));
		putColor("Error", new Color(204, 0, 0));
		putColor("Warning", new Color(255, 102, 0));
	}

	/**
	 * The asserts only run with assertions enabled; a null color also fails the instanceof check.
	 */
	private void putColor(String key, Color color) {
		assert key != null;
		assert color instanceof Color;
		this.colors.put(key, color);
	}

	/**
	 * An unknown key returns null, or fails the assertion when assertions are enabled.
	 */
	public static Color getColor(String key) {
		Color color;
		if (ThemeColors.getInstance().colors.containsKey(key)) {
			color = (Color) ThemeColors.getInstance().colors.get(key);
		} else {
			assert false : "Color key " + key + " is not known";
			color = null;
		}
		return color;
	}

}
