package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the logical components built from the physical card model. They are rebuilt only when slot
 * changes are pending, and are subscribed again after every rebuild.
 */
public class ManagedCards extends BasePanel implements LogicalComponents {
    private final ComponentSource2 physicalModel;
    private final ComponentRegistry2 logicalComponents = new ComponentRegistry2();
    private final ComponentFactory componentFactory;
    private NamedItem2[] slotComponents = null;

    private final Subscriber subscriber = new Subscriber(this, null);
    private Subscription subscription = new Subscription(this);
    private ProgressTracker subscriptionSet = new ProgressTracker();
    private int rebuildCount = 0;
    private final SlotSource slotSource;
    private PropertyAccessor config;

    public ManagedCards(String name, ModelFactory factory, ComponentSource2 cards,
                        PropertyAccessor cfg, Context context, Session session, NamedSource parent) {
        super(parent);
        Preconditions.checkAllNotNull(new Object[]{factory, cards, context, factory, cfg});
        this.config = cfg;
        this.physicalModel = cards;
        // The slot source returned here holds the pending slot changes that rebuild() reads.
        this.slotSource = physicalModel.subscribe(new ObserverImpl(this));
        this.componentFactory = new ComponentFactory(factory.getConfig(), cfg, cards, context, factory, session);
        addDependent(physicalModel);
        setRunning(false);
        init();
    }

    private void init() {
    }

    public TreeNode2[] getLogicalComponents() {
        sync();
        return logicalComponents.getComponents();
    }

    /**
     * Returns only valid entries, sorted by natural order, so the items must be mutually
     * Comparable. slotComponents is filled only once checkPhysicalChanged has seen pending
     * changes.
     */
    public NamedItem2[] getSlotComponents() {
        sync();
        List list = new ArrayList();
        for (int i = 0; i < slotComponents.length; i++) {
            NamedItem2 item = slotComponents[i];
            if (item.isValid()) list.add(item);
        }
        Collections.sort(list);

        return ((NamedItem2[]) list.toArray(new NamedItem2[list.size()]));
    }

    public int getRebuildCount() {
        return rebuildCount;
    }

    private void unsubscribeLogical() {
        trace("Unscribing logical components");

        // The tracker is cancelled even when there is no subscription to drop.
        subscriptionSet.cancel();

        // subscription is set to null here, so a second call skips listener removal.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            TreeNode2[] gs = getLogicalComponents();
            for (int index = 0; index < gs.length; ++index)
                ((ChangeSource) gs[index]).removeListener(subscriber);
        }
    }

    public void deactivate() {
        unsubscribeLogical();
        super.deactivate();
    }

    /**
     * checkPhysicalChanged must run before rebuildLogical, which clears the pending changes.
     * Resubscription happens whether or not a rebuild took place.
     */
    public void rebuild() {
        if (checkPhysicalChanged()) {
            log("rebuild REQUIRED for slot logical components");
            rebuildLogical();
        } else {
            log("rebuild NOT REQUIRED for slot logical components");
        }

        subscribeLogical(new RebuildHandler(this, null));
    }

    private void rebuildLogical() {
        // The changes are read before clear(). Reversing these two lines would build from an empty
        // key set.
        Element2[] keys = slotSource.getSlotChanges();
        slotSource.clear();
        List list = componentFactory.buildComponents(Arrays.asList(logicalComponents.getComponents()), keys);
        logicalComponents.setComponents(list);
        ++rebuildCount;
    }

    private void log(String s) {
    }

    private boolean checkPhysicalChanged() {
        // This only reads the pending changes and does not clear them, so rebuildLogical still
        // sees the same set.
        boolean changed = slotSource.getSlotChanges().length > 0;

        if (changed) {
            slotComponents = physicalModel.getActiveComponents();
        }

        log("COMPARING PHYSICAL COMPONENTS -> changed = " + changed);
        return changed;
    }

    /**
     * States 0 and 1 are ignored and leave the tracker running. 2 and 3 rebuild, with 3 first
     * handling its cause event the same way. 4 and 5 report the cause as a failure. Once disposed,
     * only listeners are notified.
     */
    private void handleEvent(ExecutionEvent event) {
        if (event.getState() == 0 || event.getState() == 1) {
            return;
        }

        subscriptionSet.cancel();
        trace("Logical component subscription complete: " + event.getState());

        if (!isDisposed()) {
            if (event.getState() == 2) {
                super.refresh();
            } else if (event.getState() == 3) {
                handleEvent(event.getCause());
                super.refresh();
            } else {
                if (event.getState() == 5 || event.getState() == 4)
                {
                    super.reportFailure(event.getCause());
                }
            }
        } else {
            fireChanged();
        }

    }

    private void subscribeLogical(EventHandler handler) {
        trace("Subscribing logical components");
        subscription = new Subscription(this);
        TreeNode2[] components = getLogicalComponents();
        // The old tracker is cancelled before it is replaced. The handler is added and the tracker
        // sealed before subscribing, so every event reaches it.
        subscriptionSet.cancel();
        subscriptionSet = new ProgressTracker();
        subscriptionSet.start();
        subscriptionSet.addHandler(handler);
        EventHandler trackerHandler = subscriptionSet.createHandler();
        subscriptionSet.seal();
        subscription.subscribe(components, new EventHandler[]{trackerHandler});
        for (int i = 0; i < components.length; i++)
            ((ChangeSource) components[i]).addListener(subscriber);
    }

    private void trace(String s) {
    }

    private synchronized void sync() {
    }

    /**
     * These static accessors give helper classes access to private members.
     */
    public static void notifyChanged(ManagedCards cards) {
        cards.fireChanged();
    }

    public static void dispatchEvent(ManagedCards cards, ExecutionEvent event) {
        cards.handleEvent(event);
    }

    public static SlotSource getSlotSource(ManagedCards cards) {
        return cards.slotSource;
    }
}
