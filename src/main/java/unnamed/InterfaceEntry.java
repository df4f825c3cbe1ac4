package unnamed;

/**
 * An IP interface of the terminal as RecordSet keeps it: its kind, its name and whether the last
 * refresh still found it. Entries are ordered by interface number.
 */
public class InterfaceEntry implements InterfaceType {

    private Instance kind;
    private String name;
    private final StandardPortDetails details;
    private boolean used = true;

    public InterfaceEntry(Instance kind, String name, StandardPortDetails details) {
        Preconditions.checkNotNull(kind, name, details);
        this.kind = kind;
        this.name = name;
        this.details = details;
    }

    /**
     * The key RecordSet stores this entry under; the details decide it.
     */
    public Object getKey() {
        return details.getKey(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Instance getKind() {
        return kind;
    }

    public void setKind(Instance kind) {
        this.kind = kind;
    }

    public Instance getInstance() {
        return kind;
    }

    /**
     * The interface's row in the IP interface table.
     */
    public int getNumber() {
        return kind.getIndex();
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * An entry RecordSet dropped on a refresh is no longer present.
     */
    public boolean isPresent() {
        return used;
    }

    public boolean isUnassigned() {
        return kind == Instance.NONE || kind == Instance.INVALID;
    }

    public int compareTo(Object o) {
        return getNumber() - ((InterfaceType) o).getNumber();
    }

    public String toString() {
        return name;
    }
}
