package unnamed;

/**
 * STM media type of the SDH multiplexer card (object 539).
 */
public class Limit extends CodedEnum {
    public static final Limit ELECTRICAL = new Limit("Electrical", 1);
    public static final Limit OPTICAL = new Limit("Optical", 2);

    private Limit(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static Limit fromValue(int code) {
        return (Limit) forCode(Limit.class, code);
    }
}
