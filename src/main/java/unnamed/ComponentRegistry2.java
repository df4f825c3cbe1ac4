/*
 * Keeps one list of components: setComponents replaces it, and the array getters sort it in place
 * by the elements' natural order before copying. findComponent scans for the first element whose
 * element string matches by ContextId.isSameName. The typed getters filter the sorted list: Item
 * instances for scheduling, and configurable or deletable InterfaceConfig instances for
 * configuration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Holds the component list. The getters sort the stored list in place, so its order changes after
 * any call; the list is read and rebuilt under this holder's lock, from any thread.
 */
public final class ComponentRegistry2 {

    /**
     * Raw list, so Collections.sort needs mutually comparable elements; otherwise the getters
     * throw ClassCastException.
     */
    private final List components;

    public ComponentRegistry2() {
        components = new ArrayList();
    }

    public synchronized TreeNode2[] getComponents() {
        Preconditions.checkState(components != null, "Components have not been built.");
        return sortComponents(components);
    }

    public synchronized TreeNode2 findComponent(String name) {
        Preconditions.checkNotNull((Object) name);
        TreeNode2 result = null;

        Iterator i = components.iterator();
        while (i.hasNext()) {
            result = ((TreeNode2) i.next());
            if (ContextId.isSameName(result.getElement().getString(), name)) {
                return result;
            }
        }

        // Reached on an empty list or when no element matches; the name is placed in the message.
        throw new IllegalArgumentException("Component not found for " +
            name);
    }

    public synchronized Item[] getSchedulableComponents() {
        List connectables = new ArrayList();

        // Sorts the shared list in place, exactly as getComponents does, so both getters return
        // items in the same order.
        Collections.sort(components);
        ListIterator i = components.listIterator();
        while (i.hasNext()) {
            TreeNode2 component =
                (TreeNode2) i.next();

            if (component instanceof Item)
                connectables.add(component);
        }

        return (Item[]) connectables.toArray(
            new Item[connectables.size()]);
    }

    /**
     * Keeps the sorted order. Only InterfaceConfig components that are configurable or deletable are
     * included.
     */
    public synchronized InterfaceConfig[] getConfigurableComponents() {
        List configs = new ArrayList();

        // Calls the synchronized getComponents while already holding the same monitor, which Java
        // allows because monitors are reentrant; the local array shadows the field.
        TreeNode2[] components = getComponents();
        for (int i = 0; i < components.length; i++) {
            if (isConfigurable(components[i]))
                configs.add(components[i]);
        }

        return (InterfaceConfig[]) configs.toArray(
            new InterfaceConfig[configs.size()]);
    }

    public synchronized void setComponents(Collection components) {
        // If components is null, ArrayList.addAll throws NullPointerException after the clear,
        // leaving the list empty.
        this.components.clear();
        this.components.addAll(components);
    }

    private boolean isConfigurable(TreeNode2 component) {
        if (component instanceof InterfaceConfig)
            return ((InterfaceConfig) component).isConfigurable()
                || ((InterfaceConfig) component).isDeletable();

        return false;
    }

    private static TreeNode2[] sortComponents(List candidates) {
        Collections.sort(candidates);
        return (TreeNode2[]) (candidates.toArray(new TreeNode2[candidates.size()]));
    }

}
