package unnamed;

/**
 * Key of one status or diagnostic property: the constants name the property kinds, and a row
 * number picks one of several properties of a kind. A key built from a constant equals that
 * constant, so the side that registers a property and the side that shows it find each other.
 */
public final class Resources {

    public static final Resources DEFAULT = new Resources("default", 0);
    public static final Resources DEFAULT_VALUE = new Resources("defaultValue", 0);
    public static final Resources UNSET_VALUE = new Resources("unsetValue", 0);
    public static final Resources PRIMARY = new Resources("primary", 0);
    public static final Resources SECONDARY = new Resources("secondary", 0);
    public static final Resources FIRST_SOURCE = new Resources("firstSource", 0);
    public static final Resources SECOND_SOURCE = new Resources("secondSource", 0);
    public static final Resources THIRD_SOURCE = new Resources("thirdSource", 0);
    public static final Resources ITEM_TIMER = new Resources("itemTimer", 0);
    public static final Resources ROUTE_TIMER = new Resources("routeTimer", 0);
    public static final Resources PAIR = new Resources("pair", 0);
    public static final Resources RADIO = new Resources("radio", 0);
    public static final Resources LINE = new Resources("line", 0);
    public static final Resources AIS = new Resources("ais", 0);

    private final String kind;
    private final int row;

    private Resources(String kind, int row) {
        this.kind = kind;
        this.row = row;
    }

    public Resources(Resources key) {
        this(key.kind, key.row);
    }

    /**
     * The key of the given kind for one row.
     */
    public Resources(Resources kind, int row) {
        this(kind.kind, row);
    }

    /**
     * True when the key is of the given kind, whatever its row.
     */
    public boolean isKind(Resources kind) {
        return this.kind.equals(kind.kind);
    }

    public boolean equals(Object o) {
        if (!(o instanceof Resources)) {
            return false;
        }
        Resources other = (Resources) o;
        return kind.equals(other.kind) && row == other.row;
    }

    public int hashCode() {
        return kind.hashCode() * 31 + row;
    }

    public String toString() {
        return row == 0 ? kind : kind + "[" + row + "]";
    }
}
