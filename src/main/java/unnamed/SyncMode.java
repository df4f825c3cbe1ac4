package unnamed;

/**
 * Auxiliary port type: synchronous or asynchronous. Codes are the terminal's values.
 */
public class SyncMode extends CodedEnum {
    public static final SyncMode SYNCHRONOUS = new SyncMode("Synchronous", 1);
    public static final SyncMode ASYNCHRONOUS = new SyncMode("Asynchronous", 2);

    private SyncMode(String name, int code) {
        super(name, code);
    }

    public String getName() {
        return getName2();
    }

    /**
     * An unknown code throws IllegalArgumentException.
     */
    public static SyncMode fromCode(int code) {
        return (SyncMode) forCode(SyncMode.class, code);
    }
}
