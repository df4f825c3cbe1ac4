package unnamed;

/**
 * Rx or Tx clock phase of a synchronous auxiliary port: the clock edge used. Codes are the
 * terminal's values.
 */
public class ClockPhase extends CodedEnum {
    public static final ClockPhase RISING = new ClockPhase("Rising", 1);
    public static final ClockPhase FALLING = new ClockPhase("Falling", 2);

    private ClockPhase(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static ClockPhase fromCode(int code) {
        return (ClockPhase) forCode(ClockPhase.class, code);
    }
}
