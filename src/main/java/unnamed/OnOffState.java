package unnamed;

/**
 * The two states of a switch such as a port loopback: ON or OFF, compared by identity.
 */
public final class OnOffState {
    public static final OnOffState ON = new OnOffState("On");
    public static final OnOffState OFF = new OnOffState("Off");

    private final String name;

    private OnOffState(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
