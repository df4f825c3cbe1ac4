package unnamed;

/**
 * Flag kept with each addressed IP interface; only the PRIMARY interface's flag can be changed,
 * and the interface table reads every flag as DEFAULT.
 */
public final class InterfaceFlag {

    public static final InterfaceFlag DEFAULT = new InterfaceFlag("Default");

    private final String name;

    private InterfaceFlag(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
