package unnamed;

/**
 * Base of the alarm catalogues, which fill an AlarmList when they are built.
 */
public abstract class AlarmBase {

    private final String name;

    protected AlarmBase(String name) {
        Preconditions.checkNotNull(name);
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
