package unnamed;

/**
 * The action an alarm row triggers, known by the name the terminal stores for it. Equal names make
 * equal actions.
 */
public final class Action {
    private final String name;

    private Action(String name) {
        this.name = name;
    }

    public static Action parse(String text) {
        Preconditions.checkNotNull((Object) text);
        return new Action(text);
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof Action && name.equals(((Action) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
