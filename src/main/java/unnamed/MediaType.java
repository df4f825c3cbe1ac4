package unnamed;

/**
 * The speed set for an Ethernet port (inuEsConfigPortSpeed, 438) or reported for it
 * (inuEsFaultStatusPortSpeed, 470). The port table combines it with the DuplexMode into one
 * DuplexSpeed choice.
 */
public class MediaType extends CodedEnum {
    public static final MediaType AUTO = new MediaType("Auto", 0);
    public static final MediaType SPEED_10 = new MediaType("10 Mbit/s", 1);
    public static final MediaType SPEED_100 = new MediaType("100 Mbit/s", 2);
    public static final MediaType SPEED_1000 = new MediaType("1000 Mbit/s", 3);
    public static final MediaType DEFAULT = AUTO;

    private MediaType(String name, int code) {
        super(name, code);
    }

    public static MediaType fromValue(int code) {
        return (MediaType) forCode(MediaType.class, code);
    }
}
