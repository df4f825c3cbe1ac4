package unnamed;

/**
 * Signal label of a tributary of the SDH multiplexer card (object 547), by its code.
 */
public class SignalLabel extends CodedEnum {
    public static final SignalLabel FIRST = new SignalLabel("1", 1);
    public static final SignalLabel SECOND = new SignalLabel("2", 2);

    private SignalLabel(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static SignalLabel fromValue(int code) {
        return (SignalLabel) forCode(SignalLabel.class, code);
    }
}
