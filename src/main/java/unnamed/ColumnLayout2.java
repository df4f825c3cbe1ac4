package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the children on top of one another: each child gets the whole inside of the container.
 * The first child is painted on top, so RxSwitchStatusPanel adds its arrows first and the module
 * view under them.
 */
public class ColumnLayout2 implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
        Insets insets = parent.getInsets();
        int width = parent.getWidth() - insets.left - insets.right;
        int height = parent.getHeight() - insets.top - insets.bottom;
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            children[i].setBounds(insets.left, insets.top, width, height);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    /**
     * The largest preferred width and height among the children, plus the insets.
     */
    public Dimension preferredLayoutSize(Container parent) {
        Insets insets = parent.getInsets();
        int width = 0;
        int height = 0;
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            Dimension size = children[i].getPreferredSize();
            width = Math.max(width, size.width);
            height = Math.max(height, size.height);
        }
        return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
    }
}
