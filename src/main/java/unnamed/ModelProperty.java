package unnamed;

/**
 * The properties a ModelEvent reports. COMPONENTS_CHANGED carries a Boolean: true when the logical
 * components changed.
 */
public final class ModelProperty {
    public static final ModelProperty COMPONENTS_CHANGED = new ModelProperty("ComponentsChanged");

    /** The window of a history report moved; carries the first record index it shows. */
    public static final ModelProperty VIEW_CHANGED = new ModelProperty("ViewChanged");

    private final String name;

    private ModelProperty(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
