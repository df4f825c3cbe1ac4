package unnamed;

import java.util.ArrayList;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * The alarm definitions in use on the terminal: those of the definitions whose event OID the filter
 * accepts. It is ready once both are, and tells its listeners whenever either of them changes.
 */
public class ChannelSource extends BaseView implements ConfigSource {
    private final OidLookup definitions;
    private final EventFilter filter;

    /**
     * Both must be models as well (StateListener2 and ChangeSource), or the registration throws
     * ClassCastException.
     */
    public ChannelSource(String name, OidLookup definitions, EventFilter filter, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(definitions, filter);
        this.definitions = definitions;
        this.filter = filter;
        addDependency(definitions);
        addDependency(filter);
        addChangeSource(definitions);
        addChangeSource(filter);
    }

    /**
     * Null when there is no definition for the OID or the filter rejects it.
     */
    public AlarmEntry findByOid(EventOID oid) {
        AlarmEntry entry = definitions.findByOid(oid);
        return entry != null && filter.accepts(oid) ? entry : null;
    }

    public AlarmEntry getByIndex(int index) {
        AlarmEntry entry = definitions.getByIndex(index);
        return entry != null && filter.accepts(entry.getEventId()) ? entry : null;
    }

    /**
     * The accepted definitions, in the order of the definitions.
     */
    public AlarmEntry[] getAllEntries() {
        AlarmEntry[] all = definitions.getAllEntries();
        List used = new ArrayList();
        for (int i = 0; i < all.length; i++) {
            if (filter.accepts(all[i].getEventId())) {
                used.add(all[i]);
            }
        }
        return (AlarmEntry[]) used.toArray(new AlarmEntry[used.size()]);
    }

    public ItemList2 getTableModel() {
        ItemList2 model = new ItemList2();
        model.addAll(getAllEntries());
        return model;
    }

    /**
     * A change read from the terminal is no change of the user's: there is nothing to send.
     */
    public void onSourceChanged(NamedValueEvent event) {
        stopWithState(false);
    }
}
