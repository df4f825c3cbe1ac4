package unnamed;

/**
 * One "Duplex - Speed" choice of the Ethernet port table: a MediaType (speed) code together with a
 * DuplexMode code.
 */
public final class DuplexSpeed {
    public static final DuplexSpeed AUTO = new DuplexSpeed("Auto", MediaType.AUTO, DuplexMode.AUTO);
    public static final DuplexSpeed HALF_10 = new DuplexSpeed("10 Half", MediaType.SPEED_10, DuplexMode.HALF);
    public static final DuplexSpeed FULL_10 = new DuplexSpeed("10 Full", MediaType.SPEED_10, DuplexMode.FULL);
    public static final DuplexSpeed HALF_100 = new DuplexSpeed("100 Half", MediaType.SPEED_100, DuplexMode.HALF);
    public static final DuplexSpeed FULL_100 = new DuplexSpeed("100 Full", MediaType.SPEED_100, DuplexMode.FULL);
    public static final DuplexSpeed FULL_1000 = new DuplexSpeed("1000 Full", MediaType.SPEED_1000, DuplexMode.FULL);

    private static final DuplexSpeed[] ALL = {AUTO, HALF_10, FULL_10, HALF_100, FULL_100, FULL_1000};

    private final String label;
    private final MediaType speed;
    private final DuplexMode duplex;

    private DuplexSpeed(String label, MediaType speed, DuplexMode duplex) {
        this.label = label;
        this.speed = speed;
        this.duplex = duplex;
    }

    /**
     * The choice for a speed code and a duplex code, or null when no choice combines the two.
     */
    public static DuplexSpeed of(int speedCode, int duplexCode) {
        for (int i = 0; i < ALL.length; i++) {
            if (ALL[i].speed.getCode() == speedCode && ALL[i].duplex.getCode() == duplexCode) {
                return ALL[i];
            }
        }
        return null;
    }

    public int getConnectorValue() {
        return speed.getCode();
    }

    public int getDuplexValue() {
        return duplex.getCode();
    }

    public String toString() {
        return label;
    }
}
