package unnamed;

/**
 * One sensor of a SensorManager: its name (the key it is looked up by and the row it shows in),
 * the part key its port is resolved by, the text shown for it and the interface its port gives
 * the value through.
 */
public class SensorDefinition implements ParameterField {

    private final String name;
    private final CertificateKeys key;
    private final String caption;
    private final Class type;

    public SensorDefinition(String name, CertificateKeys key, String caption, Class type) {
        this.name = name;
        this.key = key;
        this.caption = caption;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return name;
    }

    public String getValue() {
        return caption;
    }

    public Class getType() {
        return type;
    }

    /**
     * The part key the sensor's port is resolved by.
     */
    public CertificateKeys getInterfaceClass() {
        return key;
    }

    public String toString() {
        return name + " (" + key + ", " + type.getName() + ")";
    }
}
