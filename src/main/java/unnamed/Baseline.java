package unnamed;

/**
 * STM operation mode of the SDH multiplexer card (object 538).
 */
public class Baseline extends CodedEnum {
    public static final Baseline TERMINAL = new Baseline("Terminal", 1);
    public static final Baseline ADD_DROP = new Baseline("Add-Drop", 2);

    private Baseline(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static Baseline fromValue(int code) {
        return (Baseline) forCode(Baseline.class, code);
    }
}
