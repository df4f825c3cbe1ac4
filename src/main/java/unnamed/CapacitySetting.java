/*
 * Capacity settings as CodedEnum constants, each pairing a display label with an integer code; the
 * private constructor means the constants declared here are the only instances. fromCode maps a
 * code back to its constant through the inherited forCode lookup, and supportsType tells whether a
 * setting accepts a requested tributary Capability. Both MibDecoder fields are built with this
 * class as their argument.
 */
package unnamed;

public class CapacitySetting extends CodedEnum {

    // class fields

    public static final MibDecoder TRIBUTARY_TYPE = new MibDecoder("tributary type", CapacitySetting.class);
    public static final MibDecoder BACKPLANE_TYPE = new MibDecoder("backplane type", CapacitySetting.class);
    /**
     * Code -99 marks an unknown setting, and supportsType answers false for it whatever type is
     * asked.
     */
    public static final CapacitySetting UNKNOWN = new CapacitySetting("Unknown", -99);
    /**
     * Code 0: fromCode refuses it, and supportsType accepts every requested type for it.
     */
    public static final CapacitySetting AUXILIARY = new CapacitySetting("Auxiliary", 0);
    public static final CapacitySetting E1 = new CapacitySetting("E1", 1);
    public static final CapacitySetting E3 = new CapacitySetting("E3", 2);
    public static final CapacitySetting DS1 = new CapacitySetting("DS1", 3);
    public static final CapacitySetting DS3 = new CapacitySetting("DS3", 4);
    public static final CapacitySetting STM0 = new CapacitySetting("STM0", 5);
    public static final CapacitySetting STM1 = new CapacitySetting("STM1", 6);
    public static final CapacitySetting STS1 = new CapacitySetting("STS1", 7);
    /**
     * STM1_OC3 and STM1_OC3_ALT share the label "STM1/OC3" but have codes 8 and 9; only code 9
     * matches Capability.STM1 in supportsType.
     */
    public static final CapacitySetting STM1_OC3 = new CapacitySetting("STM1/OC3", 8);
    public static final CapacitySetting STM1_OC3_ALT = new CapacitySetting("STM1/OC3", 9);

    // constructors, etc.

    /**
     * Creates a new CapacitySetting object.
     * @param label to be promoted
     * @param id to be contained
     */
    private CapacitySetting(String label, int id) {
        super(label, id);
    }

    // public methods

    /**
     * creates capacity setting object from coded value.
     * @param code value
     * @returns instance of capacity setting object for the code
     */
    public static CapacitySetting fromCode(int code) {
        // AUXILIARY's code 0 is rejected before the lookup, so fromCode(0) throws, while
        // fromCode(3) goes to forCode and its result is cast to CapacitySetting.
        if (code == 0) {
            throw new IllegalArgumentException("CapacitySetting '" + code + "' not supported");
        }
        return (CapacitySetting) forCode(CapacitySetting.class, code);
    }

    /**
     * @param physicalType of tributary requested
     * @returns true if a match is implied by current value
     */
    public boolean supportsType(Capability physicalType) {
        if (this == CapacitySetting.UNKNOWN) {
            return false;
        }
        // AUXILIARY is checked before the type dispatch, so it returns true even for a type that
        // would otherwise throw.
        if (this == CapacitySetting.AUXILIARY) {
            return true;
        } else {
            // Each listed capability matches only its own setting: E3 asked for DS1 gives false,
            // and STM0, STS1 and STM1_OC3 give false for all five listed types.
            if (physicalType == Capability.DS1) {
                if (this == DS1) {
                    return true;
                }

                return false;
            } else if (physicalType == Capability.DS3) {
                if (this == DS3) {
                    return true;
                }

                return false;
            } else if (physicalType == Capability.E1) {
                if (this == E1) {
                    return true;
                }

                return false;
            } else if (physicalType == Capability.E3) {
                if (this == E3) {
                    return true;
                }

                return false;
            } else if (physicalType == Capability.STM1) {
                if (this == STM1 || this == STM1_OC3_ALT) {
                    return true;
                }

                return false;
            } else {
                // Any other capability, null included, ends here, but only for settings other than
                // UNKNOWN and AUXILIARY.
                throw new IllegalArgumentException("Unknown type " + physicalType);
            }
        }
    }
}
