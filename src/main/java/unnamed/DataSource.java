package unnamed;

/**
 * Enumeration of the sources "Data" and "NMS".
 */
public class DataSource extends CodedEnum {

    /**
     * The "Data" source.
     */
    public static final DataSource DATA = new DataSource("Data", 1);

    /**
     * The "NMS" source.
     */
    public static final DataSource NMS = new DataSource("NMS", 2);

    /**
     * Public, so instances beyond DATA (code 1) and NMS (code 2) can be created.
     */
    public DataSource(String name, int value) {
        super(name, value);
    }
}
