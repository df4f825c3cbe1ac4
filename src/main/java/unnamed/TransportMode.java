package unnamed;

/**
 * NMS transport mode of the SDH multiplexer card (object 541): how many auxiliary ports carry NMS
 * traffic.
 */
public class TransportMode extends CodedEnum {
    public static final TransportMode NO_PORTS = new TransportMode("None", 0);
    public static final TransportMode ONE_PORT = new TransportMode("1 Port", 1);
    public static final TransportMode SIX_PORTS = new TransportMode("6 Ports", 2);

    private TransportMode(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for an unknown code.
     */
    public static TransportMode fromValue(int code) {
        return (TransportMode) forCode(TransportMode.class, code);
    }
}
