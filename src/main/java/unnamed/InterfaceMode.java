package unnamed;

/**
 * RIP mode of an IP interface (ipConfigAutoroutingRipEnable, 150): disabled, RIPv1 or RIPv2, in
 * the order AddressedInterfaceManager.defaultModes lists them.
 */
public class InterfaceMode extends CodedEnum {

    public static final InterfaceMode DEFAULT = new InterfaceMode("Disabled", 1);
    public static final InterfaceMode SECONDARY = new InterfaceMode("RIPv1", 2);
    public static final InterfaceMode TERTIARY = new InterfaceMode("RIPv2", 3);

    private InterfaceMode(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for a code that is not a RIP mode.
     */
    public static InterfaceMode fromCode(int code) {
        return (InterfaceMode) forCode(InterfaceMode.class, code);
    }
}
