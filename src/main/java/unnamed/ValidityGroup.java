package unnamed;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Controls the enabled state of a set of components. A component is enabled
 * only while it is allowed on its own and the whole group is enabled and visible.
 */
public final class ValidityGroup
{
    /**
     * Maps Component to ComponentValidity.
     */
    private final Map validities = new HashMap();

    /**
     * Starts true, so a newly added component's state depends only on its own allowance, which
     * also starts true.
     */
    private boolean groupEnabled = true;

    private boolean groupVisible = true;

    /**
     * Adds a component to this validity group.
     *
     * @param component the component to add
     */
    public void add(Component component)
    {
        Preconditions.checkNotNull(component);
        assert !validities.containsKey(component) : "This component is already in this validity group!";

        // The component's state is applied before it is stored, so one added while the group is
        // disabled or hidden is disabled at once.
        ComponentValidity validity = new ComponentValidity(component);
        validity.apply();

        validities.put(component, validity);
        return;
    }

    /**
     * Removes given component from this pool. This does not alter enabled state
     * of the component.
     *
     * @param component the component to be removed.
     * @return true if the set contained specified component.
     */
    public boolean remove(Component component)
    {
        Preconditions.checkNotNull(component);

        // The component keeps whatever enabled state was last applied to it.
        return validities.remove(component) != null;
    }

    public void setGroupVisible(boolean visible)
    {
        this.groupVisible = visible;
        // Every member is reapplied, and each keeps its own allowance flag, so showing the group
        // again restores exactly the members that were allowed.
        updateAll();
    }

    public void setGroupEnabled(boolean enabled)
    {
        this.groupEnabled = enabled;
        // Per-member allowance survives a group disable, so re-enabling brings back only allowed
        // members.
        updateAll();
    }

    /**
     * Updates enabling state of given component. The component must be in the
     * set of components managed by this ValidityGroup.
     *
     * @param component the component of which enabling state to change
     * @param add       whether (true) to enable the given component or (false)
     *                  to disable it.
     */
    public void updateComponent(Component component, boolean add)
    {
        // Unknown components are rejected rather than silently added.
        if (!validities.containsKey(component))
        {
            throw new IllegalArgumentException("Component not found: " + component);
        }

        ComponentValidity validity = (ComponentValidity) validities.get(component);

        validity.setAllowed(add);
        validity.apply();
    }

    class ComponentValidity
    {
        private final Component component;

        private boolean allowed = true;

        ComponentValidity(Component component)
        {
            Preconditions.checkNotNull(component);

            this.component = component;
        }

        public void setAllowed(boolean allowed)
        {
            this.allowed = allowed;
        }

        public void apply()
        {
            // All three flags must be true. For example, an allowed member of an enabled but
            // hidden group is disabled.
            boolean enabled = allowed && groupEnabled && groupVisible;

            applyEnabled(component, enabled);
        }

        /**
         * A StateToggle is toggled, and a JTable commits any pending cell edit. Any other
         * component is left alone.
         */
        public void stopEditing()
        {
            if (component instanceof StateToggle)
            {
                StateToggle toggle = (StateToggle) component;

                toggle.toggle();
            }
            else if (component instanceof JTable)
            {
                JTable table = (JTable) component;

                TableCellEditor editor = table.getCellEditor();

                // commit a pending edit, if any
                if (editor != null)
                {
                    editor.stopCellEditing();
                }
            }
        }
    }

    /**
     * Swing does not pass setEnabled on to child components, so a scroll pane's viewport and
     * column header are hidden when it is disabled and shown again when it is enabled.
     */
    public static void applyEnabled(Component component, boolean enabled)
    {
        component.setEnabled(enabled);

        if (component instanceof JScrollPane)
        {
            JScrollPane pane = (JScrollPane) component;

            setVisibleIfPresent(pane.getViewport(), enabled);
            setVisibleIfPresent(pane.getColumnHeader(), enabled);
        }
    }

    private static void setVisibleIfPresent(Component component, boolean enabled)
    {
        // A scroll pane with no column header returns null here.
        if (component != null)
        {
            component.setVisible(enabled);
        }
    }

    public void stopEditingAll()
    {
        for (Iterator iterator = validities.values().iterator(); iterator.hasNext();)
        {
            ComponentValidity group = (ComponentValidity) iterator.next();

            group.stopEditing();
        }
    }

    private void updateAll()
    {
        for (Iterator iterator = validities.values().iterator(); iterator.hasNext();)
        {
            ComponentValidity validity = (ComponentValidity) iterator.next();

            validity.apply();
        }
    }

    public void clear()
    {
        // Stops tracking all members without changing their enabled state.
        validities.clear();
    }
}
