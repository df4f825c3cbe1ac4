/*
 * Defines a fixed set of circuit capacities. Each one carries a display name, a CapacitySetting
 * family, a channel count and an integer code passed to CodedEnum. The static block builds 48
 * instances with codes 0 through 47 in declaration order, so no two constants share a code.
 * fromChannelCount resolves an instance through CodedEnum.forCode, using this class's Class
 * object, which it caches in classRef on first use.
 */
package unnamed;

public class CircuitRate extends CodedEnum
{
    /**
     * Has code 0, family UNKNOWN and a channel count of 0.
     */
    public static final CircuitRate UNKNOWN;
    public static final CircuitRate RATE_8X_E1;
    public static final CircuitRate RATE_16X_E1;
    public static final CircuitRate RATE_32X_E1;
    public static final CircuitRate RATE_4X_DS1;
    public static final CircuitRate RATE_8X_DS1;
    public static final CircuitRate RATE_12X_DS1;
    public static final CircuitRate RATE_28X_DS1;
    public static final CircuitRate RATE_1X_E3;
    public static final CircuitRate RATE_2X_E3;
    public static final CircuitRate RATE_3X_E3;
    public static final CircuitRate RATE_4X_E3;
    public static final CircuitRate RATE_5X_E3;
    public static final CircuitRate RATE_6X_E3;
    public static final CircuitRate RATE_7X_E3;
    public static final CircuitRate RATE_8X_E3;
    public static final CircuitRate RATE_1X_DS3;
    public static final CircuitRate RATE_2X_DS3;
    public static final CircuitRate RATE_3X_DS3;
    public static final CircuitRate RATE_4X_DS3;
    public static final CircuitRate RATE_5X_DS3;
    public static final CircuitRate RATE_6X_DS3;
    public static final CircuitRate RATE_1X_STM1;
    public static final CircuitRate RATE_2X_STM1;
    public static final CircuitRate RATE_10BASE_T;
    public static final CircuitRate RATE_100BASE_T;
    public static final CircuitRate RATE_1GIG_ETH;
    public static final CircuitRate RATE_14X_DS1;
    public static final CircuitRate RATE_16X_DS1;
    public static final CircuitRate RATE_1X_OC3;
    public static final CircuitRate RATE_2X_OC3;
    public static final CircuitRate RATE_4X_E1;
    public static final CircuitRate RATE_48X_E1;
    public static final CircuitRate RATE_64X_E1;
    public static final CircuitRate RATE_56X_DS1;
    public static final CircuitRate RATE_84X_DS1;
    public static final CircuitRate RATE_75X_E1;
    public static final CircuitRate RATE_1X_OC192;
    public static final CircuitRate RATE_5X_E1;
    public static final CircuitRate RATE_10X_E1;
    public static final CircuitRate RATE_20X_E1;
    public static final CircuitRate RATE_40X_E1;
    public static final CircuitRate RATE_52X_E1;
    public static final CircuitRate RATE_32X_DS1;
    public static final CircuitRate RATE_70X_DS1;
    public static final CircuitRate RATE_100X_DS1;
    public static final CircuitRate RATE_106X_E1;
    public static final CircuitRate RATE_127X_DS1;
    /**
     * The line type that channelCount counts, for example E1 or DS1. The constructor never lets it
     * be null.
     */
    private final CapacitySetting family;
    /**
     * The number of family units in the rate, for example 8 for RATE_8X_E1. It is 0 wherever the
     * family is UNKNOWN.
     */
    private final int channelCount;
    /**
     * Set lazily by fromChannelCount through loadClass. It stays null until the first call.
     */
    public static Class classRef;
    
    static {
        // The constructor's last argument is the code. The codes follow declaration order rather
        // than family, so E1 rates appear at codes 1–3, 31–33, 36, 38–42 and 46.
        UNKNOWN = new CircuitRate("Unknown", CapacitySetting.UNKNOWN, 0, 0);
        RATE_8X_E1 = new CircuitRate("8xE1", CapacitySetting.E1, 8, 1);
        RATE_16X_E1 = new CircuitRate("16xE1", CapacitySetting.E1, 16, 2);
        RATE_32X_E1 = new CircuitRate("32xE1", CapacitySetting.E1, 32, 3);
        RATE_4X_DS1 = new CircuitRate("4xDS1", CapacitySetting.DS1, 4, 4);
        RATE_8X_DS1 = new CircuitRate("8xDS1", CapacitySetting.DS1, 8, 5);
        RATE_12X_DS1 = new CircuitRate("12xDS1", CapacitySetting.DS1, 12, 6);
        RATE_28X_DS1 = new CircuitRate("28xDS1", CapacitySetting.DS1, 28, 7);
        RATE_1X_E3 = new CircuitRate("1xE3", CapacitySetting.E3, 1, 8);
        RATE_2X_E3 = new CircuitRate("2xE3", CapacitySetting.E3, 2, 9);
        RATE_3X_E3 = new CircuitRate("3xE3", CapacitySetting.E3, 3, 10);
        RATE_4X_E3 = new CircuitRate("4xE3", CapacitySetting.E3, 4, 11);
        RATE_5X_E3 = new CircuitRate("5xE3", CapacitySetting.E3, 5, 12);
        RATE_6X_E3 = new CircuitRate("6xE3", CapacitySetting.E3, 6, 13);
        RATE_7X_E3 = new CircuitRate("7xE3", CapacitySetting.E3, 7, 14);
        RATE_8X_E3 = new CircuitRate("8xE3", CapacitySetting.E3, 8, 15);
        RATE_1X_DS3 = new CircuitRate("1xDS3", CapacitySetting.DS3, 1, 16);
        RATE_2X_DS3 = new CircuitRate("2xDS3", CapacitySetting.DS3, 2, 17);
        RATE_3X_DS3 = new CircuitRate("3xDS3", CapacitySetting.DS3, 3, 18);
        RATE_4X_DS3 = new CircuitRate("4xDS3", CapacitySetting.DS3, 4, 19);
        RATE_5X_DS3 = new CircuitRate("5xDS3", CapacitySetting.DS3, 5, 20);
        RATE_6X_DS3 = new CircuitRate("6xDS3", CapacitySetting.DS3, 6, 21);
        RATE_1X_STM1 = new CircuitRate("1xSTM1", CapacitySetting.STM1, 1, 22);
        RATE_2X_STM1 = new CircuitRate("2xSTM1", CapacitySetting.STM1, 2, 23);
        // These Ethernet rates, like 1xOC192 below, have no family and a channel count of 0. Code
        // that reads getChannelCount must handle 0.
        RATE_10BASE_T = new CircuitRate("10BaseT", CapacitySetting.UNKNOWN, 0, 24);
        RATE_100BASE_T = new CircuitRate("100BaseT", CapacitySetting.UNKNOWN, 0, 25);
        RATE_1GIG_ETH = new CircuitRate("1GigEth", CapacitySetting.UNKNOWN, 0, 26);
        RATE_14X_DS1 = new CircuitRate("14xDS1", CapacitySetting.DS1, 14, 27);
        RATE_16X_DS1 = new CircuitRate("16xDS1", CapacitySetting.DS1, 16, 28);
        // OC3 rates use the STM1_OC3 family, not STM1, so comparing families keeps 1xOC3 and
        // 1xSTM1 apart.
        RATE_1X_OC3 = new CircuitRate("1xOC3", CapacitySetting.STM1_OC3, 1, 29);
        RATE_2X_OC3 = new CircuitRate("2xOC3", CapacitySetting.STM1_OC3, 2, 30);
        RATE_4X_E1 = new CircuitRate("4xE1", CapacitySetting.E1, 4, 31);
        RATE_48X_E1 = new CircuitRate("48xE1", CapacitySetting.E1, 48, 32);
        RATE_64X_E1 = new CircuitRate("64xE1", CapacitySetting.E1, 64, 33);
        RATE_56X_DS1 = new CircuitRate("56xDS1", CapacitySetting.DS1, 56, 34);
        RATE_84X_DS1 = new CircuitRate("84xDS1", CapacitySetting.DS1, 84, 35);
        RATE_75X_E1 = new CircuitRate("75xE1", CapacitySetting.E1, 75, 36);
        RATE_1X_OC192 = new CircuitRate("1xOC192", CapacitySetting.UNKNOWN, 0, 37);
        RATE_5X_E1 = new CircuitRate("5xE1", CapacitySetting.E1, 5, 38);
        RATE_10X_E1 = new CircuitRate("10xE1", CapacitySetting.E1, 10, 39);
        RATE_20X_E1 = new CircuitRate("20xE1", CapacitySetting.E1, 20, 40);
        RATE_40X_E1 = new CircuitRate("40xE1", CapacitySetting.E1, 40, 41);
        RATE_52X_E1 = new CircuitRate("52xE1", CapacitySetting.E1, 52, 42);
        RATE_32X_DS1 = new CircuitRate("32xDS1", CapacitySetting.DS1, 32, 43);
        RATE_70X_DS1 = new CircuitRate("70xDS1", CapacitySetting.DS1, 70, 44);
        RATE_100X_DS1 = new CircuitRate("100xDS1", CapacitySetting.DS1, 100, 45);
        RATE_106X_E1 = new CircuitRate("106xE1", CapacitySetting.E1, 106, 46);
        RATE_127X_DS1 = new CircuitRate("127xDS1", CapacitySetting.DS1, 127, 47);
    }
    
    /**
     * The name and code go to CodedEnum. A null family is rejected by Preconditions.checkNotNull
     * before either field is set. The channel count is stored without any check.
     */
    private CircuitRate(final String s, final CapacitySetting family, final int channelCount, final int n) {
        super(s, n);
        Preconditions.checkNotNull(family);
        this.family = family;
        this.channelCount = channelCount;
    }
    
    /**
     * n is passed to forCode as the code, not compared with channelCount. For example,
     * fromChannelCount(3) asks for code 3, which is the code of RATE_32X_E1, whose channel count
     * is 32. The first call loads the class and stores it in classRef, and later calls reuse it.
     */
    public static CircuitRate fromChannelCount(final int n) {
        return (CircuitRate)forCode((CircuitRate.classRef == null) ? (CircuitRate.classRef = loadClass("unnamed.CircuitRate")) : CircuitRate.classRef, n);
    }
    
    public CapacitySetting getFamily() {
        return this.family;
    }
    
    public int getChannelCount() {
        return this.channelCount;
    }
    
    /**
     * Class.forName loads and initializes the named class. For this class, initialization runs the
     * static block, so every constant exists before forCode is reached.
     */
    public static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            // A checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError.
            // The original exception is kept as the cause so callers need no throws clause.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
}
