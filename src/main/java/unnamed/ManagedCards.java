/*
 * Turns the physical card model into logical tributary components and keeps a subscription to
 * them. When the physical model changes and slot changes are pending, refresh snapshots the active
 * physical components, rebuilds the logical components from those changes, counts the rebuild and
 * notifies model listeners. Every refresh then replaces the watcher and progress tracker and adds
 * the shared subscriber to each component. Tracker events return through
 * handleEvent(ExecutionEvent), which refreshes, shows warnings or only fires a change, depending
 * on the event type and on whether the panel is active.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ManagedCards extends BasePanel implements TributaryHost, Attributes {
    private final ComponentSource2 physicalModel;
    private final ComponentRegistry2 logicalComponents = new ComponentRegistry2();
    private final ComponentFactory componentFactory;
    /**
     * Null until the first refresh that finds pending slot changes. getItems reads it without a
     * check, so hasItems must be true first.
     */
    private NamedItem2[] slotComponents = null;

    private final Subscriber subscriber = new Subscriber(this, null);
    private SessionWatcher subscription = new SessionWatcher(this);
    private ProgressTracker subscriptionSet = new ProgressTracker();
    /**
     * Incremented once per rebuild and returned by getCount, so callers can tell whether the
     * logical components were replaced.
     */
    private int rebuildCount = 0;
    private final SlotSource slotSource;
    private PropertyAccessor config;
    private final NoticeList modelListeners = new NoticeList();

    public ManagedCards(String name, ModelFactory factory, ComponentSource2 cards,
                        PropertyAccessor cfg, Context context, Session session, NamedSource parent) {
        super(parent);
        Preconditions.checkAllNotNull(new Object[]{factory, cards, context, factory, cfg});
        this.config = cfg;
        this.physicalModel = cards;
        // The slot source is the return value of subscribe, so a callback made during that call
        // would still see the field as null. ObserverImpl's assertion allows for that case.
        this.slotSource = physicalModel.subscribe(new ObserverImpl(this));
        this.componentFactory = new ComponentFactory(factory.getConfig(), cfg, cards, context, factory, session);
        addDependent(physicalModel);
        addChangeSource(physicalModel);
        init();
    }

    /**
     * A change of the physical cards that leaves slot changes pending rebuilds the logical
     * components.
     */
    public void handleEvent(NamedValueEvent event) {
        super.handleEvent(event);
        // Events from other sources, and physical changes with nothing pending, stop after the
        // base handling.
        if (event.getSource() == physicalModel && slotSource.getSlotChanges().length > 0) {
            refresh();
        }
    }

    private void init() {
    }

    public TreeNode2[] getTributaryPorts() {
        sync();
        return logicalComponents.getComponents();
    }

    /**
     * True once checkPhysicalChanged has seen pending changes and filled slotComponents.
     */
    public boolean hasItems() {
        return slotComponents != null;
    }

    public NamedItem2[] getItems() {
        sync();
        List list = new ArrayList();
        for (int i = 0; i < slotComponents.length; i++) {
            NamedItem2 item = slotComponents[i];
            // Only valid items are kept, then sorted by natural order, so NamedItem2 must be
            // Comparable or the sort throws.
            if (item.isValid()) list.add(item);
        }
        Collections.sort(list);

        return ((NamedItem2[]) list.toArray(new NamedItem2[list.size()]));
    }

    public int getCount() {
        return rebuildCount;
    }

    public TreeNode2 findPort(String name) {
        sync();
        return logicalComponents.findComponent(name);
    }

    public Item[] getEntries() {
        sync();
        return logicalComponents.getSchedulableComponents();
    }

    public InterfaceConfig[] getInterfaces() {
        sync();
        return logicalComponents.getConfigurableComponents();
    }

    /**
     * Model listeners hear COMPONENTS_CHANGED after each rebuild of the logical components.
     */
    public void addListener(EventListener listener) {
        modelListeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        modelListeners.remove(listener);
    }

    private void unsubscribeLogical() {
        trace("Unscribing logical components");

        subscriptionSet.reset();

        // A null watcher means unsubscribing already happened; a second call still resets the
        // tracker but removes no listeners.
        if (subscription != null) {
            subscription.stop();
            subscription = null;
            TreeNode2[] gs = getTributaryPorts();
            for (int index = 0; index < gs.length; ++index)
                ((ChangeSource) gs[index]).removeListener(subscriber);
        }
    }

    public void deactivate() {
        unsubscribeLogical();
        super.deactivate();
    }

    public void refresh() {
        if (checkPhysicalChanged()) {
            log("rebuild REQUIRED for slot logical components");
            rebuildLogical();
        } else {
            log("rebuild NOT REQUIRED for slot logical components");
        }

        // Runs even when no rebuild was needed, so the watcher and tracker are replaced on every
        // refresh.
        subscribeLogical(new RebuildHandler(this, null));
    }

    private void rebuildLogical() {
        // Changes are read before clear, because clearing first would lose the keys; the factory
        // receives both the current components and those keys.
        Element2[] keys = slotSource.getSlotChanges();
        slotSource.clear();
        List list = componentFactory.buildComponents(Arrays.asList(logicalComponents.getComponents()), keys);
        logicalComponents.setComponents(list);
        ++rebuildCount;
        // Fired after the new list and count are in place, so listeners that read the components
        // see the rebuilt set.
        modelListeners.fire(new ModelEvent(this, ModelProperty.COMPONENTS_CHANGED, Boolean.TRUE));
    }

    private void log(String s) {
    }

    private boolean checkPhysicalChanged() {
        boolean changed = slotSource.getSlotChanges().length > 0;

        if (changed) {
            // Replaced only when changes are pending; otherwise getItems keeps returning the last
            // snapshot.
            slotComponents = physicalModel.getActiveComponents();
        }

        log("COMPARING PHYSICAL COMPONENTS -> changed = " + changed);
        return changed;
    }

    /**
     * States 0 and 1 are ignored and leave the tracker running. 2 and 3 refresh, with 3 first
     * showing its warnings. 4 and 5 report their messages to the users. Once no user is left,
     * only listeners are notified.
     */
    private void handleEvent(ExecutionEvent event) {
        if (event.getType() == 0 || event.getType() == 1) {
            return;
        }

        subscriptionSet.reset();
        trace("Logical component subscription complete: " + event.getType());

        if (isActive()) {
            if (event.getType() == 2) {
                super.refresh();
            } else if (event.getType() == 3) {
                showWarning(event.getDetails());
                super.refresh();
            } else {
                if (event.getType() == 5 || event.getType() == 4)
                {
                    super.showWarning(event.getDetails());
                }
            }
        } else {
            fireChanged();
        }

    }

    private void subscribeLogical(EventHandler handler) {
        trace("Subscribing logical components");
        subscription = new SessionWatcher(this);
        TreeNode2[] components = getTributaryPorts();
        // The old tracker is reset before it is replaced. The handler is added and the tracker
        // started before subscribing, so every event reaches it.
        subscriptionSet.reset();
        subscriptionSet = new ProgressTracker();
        subscriptionSet.addTrackerListener2(handler);
        EventHandler trackerHandler = subscriptionSet.createTrackable();
        subscriptionSet.startTracking2();
        subscription.watch(components, new EventHandler[]{trackerHandler});
        for (int i = 0; i < components.length; i++)
            ((ChangeSource) components[i]).addListener(subscriber);
    }

    private void trace(String s) {
    }

    private synchronized void sync() {
    }

    public static void notifyChanged(ManagedCards cards) {
        cards.fireChanged();
    }

    /**
     * Gives outside code a route to the private ExecutionEvent overload of handleEvent;
     * notifyChanged and getSlotSource do the same for fireChanged and the slot source.
     */
    public static void dispatchEvent(ManagedCards cards, ExecutionEvent event) {
        cards.handleEvent(event);
    }

    public static SlotSource getSlotSource(ManagedCards cards) {
        return cards.slotSource;
    }
}
