package unnamed;

/**
 * Indexed access to an EntryStore, with every get and set keyed by description.
 */
public class EntryTable extends BasePanel implements EntryProvider {
    private final String description;
    private final EntryStore table;

    public EntryTable(String title, String description, EntryStore table, NamedSource ma) {
        super(ma);
        this.description = description;
        this.table = table;
        addDependent(this.table);
    }

    public DataSource[] getEntries() {
        return table.getAll();
    }

    public DataSource getEntry(int i) {
        return table.get(description, i);
    }

    public void setEntry(int i, DataSource entry) {
        // Null entries are rejected. Listeners are told only after the store is updated.
        Preconditions.requireNonNull(entry);
        table.set(description, i, entry);
        fireChanged();
    }
}
