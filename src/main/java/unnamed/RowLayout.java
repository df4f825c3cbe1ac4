package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Leaves each child where it placed itself: the arrows of RxSwitchStatusPanel compute their own
 * bounds from the views they connect. The preferred size covers all the children.
 */
public class RowLayout implements LayoutManager {

    public void addLayoutComponent(String name, Component comp) {
    }

    public void removeLayoutComponent(Component comp) {
    }

    public void layoutContainer(Container parent) {
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension preferredLayoutSize(Container parent) {
        Rectangle all = new Rectangle();
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            all = all.union(children[i].getBounds());
        }
        return new Dimension(all.x + all.width, all.y + all.height);
    }
}
