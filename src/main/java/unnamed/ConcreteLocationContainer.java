/*
 * Holds a TerminalType as its state model and derives its slots, activity, connector matching and
 * capacity from it. reportEvent replaces that state and calls stopWithState(false) only when a
 * different instance arrives. The status text and loaded flag are just stored.
 */
package unnamed;

public class ConcreteLocationContainer extends BaseView
    implements LocationContainer, StatusReporter
{

    public ConcreteLocationContainer(
            String context,
            NamedSource parent)
    {
        super(parent);
    }

    
    public TerminalType getStateModel()
    {
        return state;
    }

    /**
     * @responsibility Returns a reference to each item.
     */
    public PhysicalLocation[] getItems()
    {
        return getStateModel().getSlots();
    }

    public PhysicalLocation findItem(String label)
    {
        // Returns the first slot whose label matches, or null when none does; a null label is
        // rejected.
        Preconditions.notNull((Object) label);
        PhysicalLocation[] allItems = getItems();
        for (int i = 0; i < allItems.length; i++) {
            PhysicalLocation node = allItems[i];
            if (node.matchesLabel(label)) return node;
        }
        // not found
        return null;
    }

    public void reportEvent(TerminalType type)
    {
        Preconditions.notNull(type);

        // perform data change
        if (state != type) {
            // cache value
            state = type;
            // Runs only on a real change; the same instance reported again does nothing.
            stopWithState(false);
        }
    }

    public void reportMessage(String status)
    {
        label = status;
    }

    public void setFlag(boolean flag)
    {
        pending3 = flag;
    }

    // READING PROPERTIES

    public boolean isLoaded()
    {
        return pending3;
    }

    public boolean isActive()
    {
        // Active means any state whose isIdu() is false.
        return !state.isIdu();
    }

    public boolean matches(ConnectorType type)
    {
        return state.appliesTo(type);
    }

    public int getCount()
    {
        return state.getCapacity();
    }

    /**
     * Starts as INU_TYPE, so the derived getters work before any event has been reported.
     */
    private TerminalType state = TerminalType.INU_TYPE;
    private String label = "";
    private boolean pending3 = false;
}
