package unnamed;

/**
 * One dependent of a Service and whether the service can do without it.
 */
public class DependencyEntry {
    private final StateListener2 dependent;
    private final boolean optional;

    public DependencyEntry(Service owner, StateListener2 dependent, boolean optional) {
        this.dependent = dependent;
        this.optional = optional;
    }

    public StateListener2 getDependent() {
        return dependent;
    }

    public boolean isOptional() {
        return optional;
    }
}
