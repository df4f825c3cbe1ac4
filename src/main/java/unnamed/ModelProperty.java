package unnamed;

/**
 * The properties a ModelEvent reports. COMPONENTS_CHANGED carries a Boolean: true when the logical
 * components changed.
 */
public final class ModelProperty {
    public static final ModelProperty COMPONENTS_CHANGED = new ModelProperty("ComponentsChanged");

    private final String name;

    private ModelProperty(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
