package unnamed;

/**
 * The two states of a switch such as a port loopback: ON or OFF, compared by identity. The code
 * is the value the terminal uses for the state (AUX port loopback, object 298): 0 is off.
 */
public final class OnOffState extends CodedEnum {
    public static final OnOffState ON = new OnOffState("On", 1);
    public static final OnOffState OFF = new OnOffState("Off", 0);

    private OnOffState(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static OnOffState fromCode(int code) {
        return (OnOffState) forCode(OnOffState.class, code);
    }
}
