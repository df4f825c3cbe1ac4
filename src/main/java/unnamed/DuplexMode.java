package unnamed;

/**
 * The duplex set for an Ethernet port (inuEsConfigPortDuplex, 439) or reported for it
 * (inuEsFaultStatusPortDuplex, 469).
 */
public class DuplexMode extends CodedEnum {
    public static final DuplexMode AUTO = new DuplexMode("Auto", 0);
    public static final DuplexMode HALF = new DuplexMode("Half", 1);
    public static final DuplexMode FULL = new DuplexMode("Full", 2);
    public static final DuplexMode DEFAULT = AUTO;

    private DuplexMode(String name, int code) {
        super(name, code);
    }

    public static DuplexMode fromValue(int code) {
        return (DuplexMode) forCode(DuplexMode.class, code);
    }
}
