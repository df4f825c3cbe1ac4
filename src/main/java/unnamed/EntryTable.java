/*
 * Adapts a PortStateProvider to EntryProvider. Single entries are read and written by index
 * together with the fixed description, while the full list comes from the provider unfiltered.
 */
package unnamed;

/**
 * Indexed access to a PortStateProvider, with every get and set keyed by description.
 */
public class EntryTable extends BasePanel implements EntryProvider {
    private final String description;
    private final PortStateProvider table;

    public EntryTable(String title, String description, PortStateProvider table, NamedSource ma) {
        super(ma);
        this.description = description;
        this.table = table;
        addDependent(this.table);
    }

    public DataSource[] getEntries() {
        return table.getStates();
    }

    public DataSource getEntry(int i) {
        return table.getState(description, i);
    }

    /**
     * A null entry is rejected before anything is written, and the change is fired only after the
     * provider holds the new entry.
     */
    public void setEntry(int i, DataSource entry) {
        Preconditions.requireNonNull(entry);
        table.setState(description, i, entry);
        fireChanged();
    }
}
