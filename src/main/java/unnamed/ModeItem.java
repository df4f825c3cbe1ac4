package unnamed;

/**
 * A choice in a combo box: the value, the text shown for it and the result of checking it, which
 * ValidityCellRenderer shows as an icon and tooltip.
 */
public class ModeItem implements Provider {
    private final Object value;
    private final String name;
    private final DefaultStyle result;

    public ModeItem(Object value, String name, DefaultStyle result) {
        Preconditions.checkNotNull(value, name, result);
        this.value = value;
        this.name = name;
        this.result = result;
    }

    public Object getValue() {
        return value;
    }

    public DefaultStyle get() {
        return result;
    }

    public String toString() {
        return name;
    }
}
