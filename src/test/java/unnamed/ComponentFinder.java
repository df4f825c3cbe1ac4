package unnamed;

import java.awt.Component;
import java.awt.Container;

/**
 * Finds a component of a screen by the name it was given (setName).
 */
final class ComponentFinder {

    private ComponentFinder() {
    }

    /**
     * The first component under parent with the name, searched depth first, or null.
     */
    static Component find(Container parent, String name) {
        Component[] children = parent.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (name.equals(children[i].getName())) {
                return children[i];
            }
            if (children[i] instanceof Container) {
                Component found = find((Container) children[i], name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
