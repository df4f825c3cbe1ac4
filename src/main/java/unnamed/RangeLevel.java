package unnamed;

/**
 * Implementation of the range level enumeration. 
 */
public class RangeLevel
    extends CodedEnum
{
    /**
     * A null range level.
     */
    public static final RangeLevel NONE           = new RangeLevel("None", 0);
    /**
     * Codes 0 to 3 must stay unique; fromValue decodes by these codes.
     */
    public static final RangeLevel SHORT_RANGE    = new RangeLevel("Short Range", 1);
    public static final RangeLevel MEDIUM_RANGE   = new RangeLevel("Medium Range", 2);
    public static final RangeLevel LONG_RANGE     = new RangeLevel("Long Range", 3);
    
    /**
     * Represents a new instance of RangeLevel.
     * 
     * @param name The text name for this range level.
     * @param code The coded unique identifier for this enumeration.
     */
    private RangeLevel(String name, int code) {
        super(name, code);
    }
    
    /**
     * Looks up the range level with the given code.
     * 
     * @param value Supplies the code of the requested enumeration.
     * @return The corresponding range level. 
     */
    public static RangeLevel fromValue(int value) {
        // The cast holds because the lookup is scoped to RangeLevel.class.
        return (RangeLevel)CodedEnum.forCode(RangeLevel.class, value);
    }
}
