package unnamed;

/**
 * Electrical interface of an asynchronous auxiliary port. Codes are the terminal's values.
 */
public class AsyncPortType extends CodedEnum {
    public static final AsyncPortType RS232 = new AsyncPortType("RS-232", 1);
    public static final AsyncPortType RS422 = new AsyncPortType("RS-422", 2);

    private AsyncPortType(String name, int code) {
        super(name, code);
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static AsyncPortType fromCode(int code) {
        return (AsyncPortType) forCode(AsyncPortType.class, code);
    }
}
