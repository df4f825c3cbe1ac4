package unnamed;

/**
 * The terminal's data setting read at start-up (object 605): disabled or enabled.
 */
public class DataType extends CodedEnum {

    public static final DataType DISABLED = new DataType("Disabled", 0);
    public static final DataType ENABLED = new DataType("Enabled", 1);
    /**
     * Stands for a value the terminal sent that is neither.
     */
    public static final DataType UNKNOWN = new DataType("Unknown", -1);

    private DataType(String name, int code) {
        super(name, code);
    }

    /**
     * Throws IllegalArgumentException for a value with no setting.
     */
    public static DataType fromValue(int value) {
        return (DataType) forCode(DataType.class, value);
    }
}
