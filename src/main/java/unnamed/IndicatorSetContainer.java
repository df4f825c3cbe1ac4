package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base panel that keeps numbered sets of indicator conditions. 
 */
public abstract class IndicatorSetContainer 
    extends
        BasePanel
    implements
        ValueSource
{
    /**
     * Implements The map of indicator sets, keyed by index.
     */
    public final Map indicatorSets;

    /**
     * Implements The initialized flag.
     */
    private boolean initialized;

    /**
     * Creates a new IndicatorSetContainer object.
     */
    public IndicatorSetContainer(String title, NamedSource publisher) {
        super(publisher);
        initialized = false;
        // Keys are Integer indices, values ChangeTracker. Raw types mean wrong entries are only
        // caught at the casts.
        indicatorSets = new HashMap();
    }

    /**
     * Retrieves the indicator set with the given index.
     * @param index Supplies the requested indicator set.
     * @return The given result.
     */
    private ChangeTracker getIndicatorSet(int index) {
        Integer key = new Integer(index);

        // An unknown index throws instead of returning an empty set.
        if (!indicatorSets.containsKey(key))
            throw new IllegalArgumentException(this + " Indicator set " + index + " is not known.");

        return (ChangeTracker)indicatorSets.get(key);
    }

    /*
     * Overrides BasePanel#refresh
     */
    public void refresh() {
        // initialize runs once, before the first evaluation, so conditions added there are
        // evaluated in the same refresh.
        if (!initialized) {
            initialize();
            initialized = true;
        }

        evaluateAll();
        super.refresh();
    }

    /**
     * True once the first refresh has set up the indicator sets.
     */
    public final boolean hasData() {
        return initialized;
    }

    /**
     * Sets up the initial set of state conditions. Called once, on the first refresh.
     */
    public void initialize() {

    }

    /**
     * Adds a condition for the given item to the indicator set with the given index.
     * @param index Supplies the requested indicator set.
     * @param item The item shown while the condition holds.
     * @param listener The condition.
     */
    public final void addCondition(int index, Displayable item, Condition listener) {
        Integer key = new Integer(index);
        ChangeTracker isSet;
        // Sets are created lazily on the first condition added for an index.
        if (!indicatorSets.containsKey(key)) {
            isSet = new ChangeTracker();
            indicatorSets.put(key, isSet);
        }
        else {
            isSet = (ChangeTracker)indicatorSets.get(key);
        }
        
        isSet.addListener(item, listener);
    }

    public final Displayable[] getItems(int index) {
        return getIndicatorSet(index).getCurrent();
    }
    
    /**
     * Refreshes each change-tracker to reflect the current conditions.
     */
    public void evaluateAll() {
        boolean changed = false;

        for (Iterator it = indicatorSets.values().iterator(); it.hasNext();) {
            ChangeTracker indicatorSet = (ChangeTracker)it.next();
            // |= rather than || refreshes every tracker even after one has changed.
            changed |= indicatorSet.refresh();
        }

        // Listeners are notified at most once per pass.
        if (changed)
            fireChanged();
    }
}
