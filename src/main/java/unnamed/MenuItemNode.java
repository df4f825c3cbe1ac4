/*
 * Base for a named node with an icon, whose subclasses supply the children. Child count and
 * preferred size are derived from those children. Identity decides equality and construction order
 * decides compareTo. The tooltip doubles as getName, and both the icon and the tooltip can be
 * swapped later.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class MenuItemNode implements Displayable {
      
    private final String name;
    private String tooltip;
    private ImageIcon icon;
    /**
     * Stamped from the static counter at construction: the first node gets 0, the next 1, and so
     * on. compareTo returns the difference, so earlier nodes sort first.
     */
    private final int ordinal = instanceCount++;
    
    private static int instanceCount = 0;
      
    public MenuItemNode(String name, String iconName, String tooltip) {
        assert(name != null);
        assert(iconName != null);
        this.name = name;
        this.tooltip = tooltip;
        this.icon = IconLoader.loadIcon(this, iconName);
        assert(icon != null);
    }

    public String getLabel() {
        return name;
    }
    
    /**
     * Returns the tooltip, not the name; getLabel and toString give the name.
     */
    public String getName() {
        return tooltip;
    }

    public Icon getIcon() {
        return icon;
    }
      
    public ImageIcon getImageIcon() {
        return icon;
    }
      
    public String getDescription() {
        return icon.getDescription();
    }
      
    /**
     * Takes the largest child icon width and height separately: icons of 16x20 and 24x12 give
     * 24x20, and no children give 0x0.
     */
    public Dimension getPreferredSize() {
        double height = 0.0;
        double width = 0.0;
        Displayable[] children = getChildren();
        for (int i = 0; i < children.length; ++i) {
            height = Math.max(height, children[i].getIcon().getIconHeight());
            width = Math.max(width, children[i].getIcon().getIconWidth());
        }
        Dimension dimension = new Dimension((int)width, (int)height);
        return dimension;
    }

    public int getChildCount() {
        return getChildren().length;
    }
    
    public abstract Displayable[] getChildren();
    
    public String toString() {
        return name;
    }
    
    public boolean equals(Object object) {
        return this == object;
    }

    public int compareTo(Object object) {
        MenuItemNode node = (MenuItemNode)object;
        return (ordinal - node.ordinal);
    }
    
    public void setIconAndTooltip(String iconName, String tooltip) {
        icon = IconLoader.loadIcon(this, iconName);
        this.tooltip = tooltip;
    }
}
