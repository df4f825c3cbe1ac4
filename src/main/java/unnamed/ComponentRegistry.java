package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import wmt.common.framework.EventOID;

/**
 * Keeps per-location component state in sync with the host radio, reports each batch of changes to
 * slot subscribers and then fires a model change. Every mutation follows the same order: assert no
 * pending changes, mutate, then commit.
 */
public class ComponentRegistry extends BaseView implements PortTableService, ComponentSource2, ReportModel, LifecycleListener {
    private final LocationStateMap components = new LocationStateMap();
    private OidTaskFactory resolver = null;
    private final RadioInterface host;
    private final LocationContainer context;
    private final Map subscriptions = new HashMap();
    private final Map labels = new HashMap();

    public ComponentRegistry(String name, LocationContainer context, RadioInterface host, NamedSource parent) {
        super(parent);
        Preconditions.notNull(context, host);
        this.host = host;
        this.context = context;
        addDependency(this.context);
        addDependency(this.host);
        addChangeSource(this.host);
    }

    public void setResolver(OidTaskFactory r) {
        Preconditions.notNull(r);
        resolver = r;
    }

    public PhysicalLocation[] listRows() {
        return components.getLocations();
    }

    /**
     * Resolves a name to an item in two passes. The first pass looks for a registered item whose
     * handle matches the OID. Only if that finds nothing is the resolver, when set, asked per
     * location. Throws IllegalArgumentException if both passes find nothing.
     */
    public NamedItem2 readByName(String name, EventOID oid) {
        Preconditions.notNull(name, oid);
        NamedItem2 result = null;
        // Locations come back sorted, so when several match, the first in sort order wins in both
        // passes.
        PhysicalLocation[] locations = findComponents(name);
        for (int i = 0; i < locations.length; ++i) {
            NamedItem2 item = readValue(locations[i]);
            if (item == null || !item.getHandle().contains(oid)) continue;
            result = item;
            break;
        }
        if (result == null && resolver != null) {
            for (int i = 0; i < locations.length; ++i) {
                NamedItem2 item;
                PhysicalLocation location = locations[i];
                NamedItem2 iItem = resolver.register(location, oid);
                if (iItem == null) continue;
                item = iItem;
                result = item;
                break;
            }
        }
        if (result == null) {
            throw new IllegalArgumentException(new StringBuffer().append("Component not found for '").append(name).append("'->").append(locations).append(", ").append(oid).toString());
        }
        return result;
    }

    public NamedItem2 readValue(PhysicalLocation row) {
        return components.getEndSlot(row);
    }

    @Override
    public NamedItem2 readStatus(PhysicalLocation row) {
        return components.getSlot(row);
    }

    public NamedItem2 getDisplayComponent(PhysicalLocation row) {
        return components.getStartSlot(row);
    }

    public boolean isRegistered(PhysicalLocation row) {
        return components.isAvailable(row);
    }

    public void removeRow(PhysicalLocation row) {
        // Each mutation expects the previous batch to have been committed already. The assertion
        // catches nested or interleaved updates.
        this.checkNoPendingChanges();
        components.refreshPair(row);
        // Passing true reports the model change immediately. Setup and host refresh pass false
        // instead.
        this.commitChanges(true);
    }

    public boolean hasRow(PhysicalLocation row) {
        return components.isPresent(row);
    }

    public void onSetup() {
        this.checkNoPendingChanges();
        components.setLocations(context.getItems());
        // Runs before super.onSetup so the loaded components are committed before the base class
        // continues its setup.
        commitChanges(false);
        super.onSetup();
    }

    @Override
    public void setSources(NamedItem2[] sources) {
        this.checkNoPendingChanges();
        // The first read hands its sources in before onSetup has given the locations.
        components.setLocations(context.getItems());
        components.setSlots(sources);
        this.commitChanges(true);
    }

    @Override
    public NamedItem2[] getActiveComponents() {
        NamedItem2 item;
        ArrayList list = new ArrayList();
        PhysicalLocation[] rows = components.getLocations();
        for (int i = 0; i < rows.length; ++i) {
            PhysicalLocation row = rows[i];
            item = components.getEndSlot(row);
            if (item == null) continue;
            list.add(item);
        }
        return this.toSortedArray(list);
    }

    @Override
    public TerminalType getEditor() {
        return context.getStateModel();
    }

    @Override
    public PhysicalLocation findComponentId(String name) {
        return context.findItem(name);
    }

    @Override
    public AlarmStatus getComponentState(PhysicalLocation item) {
        return host.getAlarmStatus(item);
    }

    @Override
    public boolean isReadable(PhysicalLocation id) {
        // Readable only when the host flags the location as needing attention and the location
        // also has a registered row.
        return this.getComponentState(id).needsAttention() && this.hasRow(id);
    }

    @Override
    public boolean isWritable(PhysicalLocation id) {
        return this.getComponentState(id).isAlarm();
    }

    @Override
    public boolean isVisible(PhysicalLocation id) {
        return this.getComponentState(id).isPrimary();
    }

    @Override
    public LabeledIcon getDetails(PhysicalLocation id) {
        return this.getComponentState(id);
    }

    @Override
    public boolean isActive(PhysicalLocation id) {
        // Same row check as isReadable, but keyed on the critical flag.
        return this.getComponentState(id).isCritical() && this.hasRow(id);
    }

    public void onPowerCycle() {
    }

    public void reset() {
        host.reset();
    }

    private PhysicalLocation[] findComponents(String name) {
        Preconditions.notNull((Object)name);
        ArrayList result = new ArrayList();
        PhysicalLocation[] items = components.getLocations();
        for (int i = 0; i < items.length; ++i) {
            PhysicalLocation item = items[i];
            if (!item.matchesAnyName(name)) continue;
            result.add(item);
        }
        Collections.sort(result);
        PhysicalLocation[] temp = new PhysicalLocation[result.size()];
        result.toArray(temp);
        return temp;
    }

    /**
     * Only events from the host trigger a resync. Events from other sources are ignored.
     */
    public void onSourceChanged(NamedValueEvent e) {
        if (e.getSource() == host) {
            refreshState2();
        }
    }

    private void refreshState2() {
        // The sync and commit are bracketed by the updating flag, and the state change fires
        // before the flag is cleared.
        this.setUpdating(true);
        this.checkNoPendingChanges();
        this.syncStates();
        this.commitChanges(false);
        this.fireChanged();
        this.setUpdating(false);
    }

    private void checkNoPendingChanges() {
        assert !components.hasChanged() : "Previous changes have occurred!";
    }

    private void commitChanges(boolean reportNow) {
        // With no changes, nothing is notified or fired, so an empty sync stays silent.
        if (components.hasChanged()) {
            this.notifySubscribers(components.getChanged());
            // Cleared before stopWithState so that listeners reacting to it can start a new
            // batch without tripping checkNoPendingChanges.
            components.clearChanged();
            this.stopWithState(reportNow);
        }
    }

    private void syncStates() {
        NamedItem2[] items = host.getSlots();
        // Replaces the whole component set from the host first. Critical flags are then set per
        // location of the set; a host item at a location outside the set (one the host read under
        // another terminal type) is not taken, as updateSlots does not take it.
        components.updateSlots(items);
        PhysicalLocation[] rows = components.getLocations();
        for (int i = 0; i < rows.length; ++i) {
            AlarmStatus status = host.getAlarmStatus(rows[i]);
            assert status != null;
            components.setFlag(rows[i], status.isCritical());
        }
    }

    @Override
    public NamedItem2[] getVisibleComponents() {
        NamedItem2 item;
        ArrayList list = new ArrayList();
        PhysicalLocation[] rows = components.getLocations();
        for (int i = 0; i < rows.length; ++i) {
            PhysicalLocation row = rows[i];
            item = components.getStartSlot(row);
            if (item == null) continue;
            list.add(item);
        }
        return this.toSortedArray(list);
    }

    public SlotSource subscribe(SlotObserver o) {
        // Registering the same observer twice is a programming error. With assertions off, the
        // existing set is returned instead of a second one.
        if (subscriptions.containsKey(o)) {
            assert false;
            return (SlotSource)subscriptions.get(o);
        }
        ItemSet set = new ItemSet(null);
        subscriptions.put(o, set);
        return set;
    }

    /**
     * Changes are merged into each observer's own set rather than replacing it. The set keeps
     * growing until the observer clears it.
     */
    private void notifySubscribers(Set items) {
        Iterator i = subscriptions.keySet().iterator();
        while (i.hasNext()) {
            SlotObserver o = (SlotObserver)i.next();
            ItemSet set = (ItemSet)subscriptions.get(o);
            ItemSet.mergeItems(set, items);
            o.onSlotChanged(set);
        }
    }

    private NamedItem2[] toSortedArray(List list) {
        Collections.sort(list);
        NamedItem2[] result = new NamedItem2[list.size()];
        list.toArray(result);
        return result;
    }

    public String getValue(ContextId aspect) {
        // IDU always answers a fixed placeholder, whatever label is stored for it.
        if (aspect == ContextId.IDU) {
            return "<insert name here>";
        }
        return (String)labels.get(aspect);
    }

    public void setValue(ContextId aspect, String value) {
        // Null is stored as the empty string. An unchanged value fires nothing.
        if (value == null) {
            value = "";
        }
        if (!value.equals(labels.get(aspect))) {
            labels.put(aspect, value);
            this.notifyLabelChanged(aspect);
        }
    }

    private void notifyLabelChanged(ContextId t) {
        HashSet changes = new HashSet();
        changes.add(t);
        this.stopWithState(true);
    }
}
