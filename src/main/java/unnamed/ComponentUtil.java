package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility methods for {@link Component}s.
 * 
 */
public class ComponentUtil {

    /**
     * Get list of all components inside the given component, including the given
     * component.
     * 
     * @param component the component
     * @return the list of {@link java.awt.Component}s.
     */
    public static List getAllComponents(Component component) {
        List list = new ArrayList();
        collectComponents(component, list);
        return list;
    }

    /**
     * Depth-first: each component is added before its children, and children keep container order.
     * Recursion depth equals nesting depth.
     */
    private static void collectComponents(Component component, List list) {
        list.add(component);
        if (component instanceof Container) {
            Container container = (Container) component;
            Component[] childComponents = container.getComponents();
            for (int i = 0; i < childComponents.length; i++) {
                collectComponents(childComponents[i], list);
            }
        }
    }

    /**
     * Add mouse listener to the given component and all components within that
     * component.
     * 
     * @param component the component
     * @param listener the listener
     */
    public static void addMouseListenerRecursively(Component component, MouseListener listener) {
        // The given component gets the listener too. The list is a snapshot, so components added
        // later get nothing. Calling this twice registers the listener twice.
        for (Iterator i = getAllComponents(component).iterator(); i.hasNext();) {
            Component childComponent = (Component) i.next();
            childComponent.addMouseListener(listener);
        }
    }
}
