/*
 * Defines a fixed set of models, each with a display name, a numeric code and an optional default
 * component type. Each constant's constructor also records, per component type, the code of the
 * first constant declared with that type, and codeForType returns that code. Lookup by code goes
 * through the inherited forCode.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ComponentModel extends CodedEnum {
    /**
     * Must stay declared above the constants. Static fields initialize in source order and every
     * constructor writes to this map, so declared below them it would still be null during their
     * construction.
     */
    private static Map codeByType = new HashMap();

    /**
     * Declaration order decides codeForType: it returns the first code registered for a type, not
     * the lowest one.
     */
    public static final ComponentModel EMPTY = new ComponentModel("Empty", 0, null);
    public static final ComponentModel INU300_RAC = new ComponentModel("INU300 RAC", 2, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel INU300_DAC = new ComponentModel("INU300 DAC", 3, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel INU300_NPC = new ComponentModel("INU300 NPC", 4, ComponentType2.NODE_PROTECTION_CARD);
    public static final ComponentModel INU300_AUX = new ComponentModel("INU300 AUX", 5, ComponentType2.AUXILIARY_CARD);

    public static final ComponentModel INU300_DAC_ES = new ComponentModel("INU300 DAC-ES", 10, ComponentType2.ETHERNET_DATA_ACCESS_CARD);
    /**
     * ETHERNET_DATA_ACCESS_CARD_12 and SDH_MULTIPLEX_DATA_ACCESS_CARD are each used once, so they
     * register 21 and 14.
     */
    public static final ComponentModel INU300_DAC_GE = new ComponentModel("INU300 DAC-GE", 21, ComponentType2.ETHERNET_DATA_ACCESS_CARD_12);

    public static final ComponentModel INU300_DAC_155oM = new ComponentModel("INU300 DAC 155oM", 14, ComponentType2.SDH_MULTIPLEX_DATA_ACCESS_CARD);
    public static final ComponentModel INU300_FAN = new ComponentModel("INU300 FAN", 15, ComponentType2.FAN_CARD);

    public static final ComponentModel IDU100_RAC = new ComponentModel("IDU100 RAC", 11, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU100_DAC = new ComponentModel("IDU100 DAC", 12, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU100_AUX = new ComponentModel("IDU100 AUX", 13, ComponentType2.AUXILIARY_CARD);

    public static final ComponentModel IDU100_20X_RAC = new ComponentModel("IDU100-20x RAC", 128, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU100_20X_DAC = new ComponentModel("IDU100-20x DAC", 129, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU100_20X_AUX = new ComponentModel("IDU100-20x AUX", 130, ComponentType2.AUXILIARY_CARD);
    public static final ComponentModel IDU100_20X_FAN = new ComponentModel("IDU100-20x FAN", 138, ComponentType2.FAN_CARD);

    public static final ComponentModel IDU300_20X_RAC = new ComponentModel("IDU300-20x RAC", 131, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU300_20X_DAC = new ComponentModel("IDU300-20x DAC", 132, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU300_20X_AUX = new ComponentModel("IDU300-20x AUX", 133, ComponentType2.AUXILIARY_CARD);
    public static final ComponentModel IDU300_20X_FAN = new ComponentModel("IDU300-20x FAN", 139, ComponentType2.FAN_CARD);

    public static final ComponentModel IDU300_ES_RAC = new ComponentModel("IDU300-ES RAC", 134, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU300_ES_DAC = new ComponentModel("IDU300-ES DAC", 135, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU300_ES_AUX = new ComponentModel("IDU300-ES AUX", 136, ComponentType2.AUXILIARY_CARD);
    public static final ComponentModel IDU300_ES_DAC_ES = new ComponentModel("IDU300-ES DAC-ES", 137, ComponentType2.ETHERNET_DATA_ACCESS_CARD);
    public static final ComponentModel IDU300_ES_FAN = new ComponentModel("IDU300-ES FAN", 140, ComponentType2.FAN_CARD);

    public static final ComponentModel IDU300_155_RAC = new ComponentModel("IDU300-155 RAC", 141, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU300_155_DAC = new ComponentModel("IDU300-155 DAC", 142, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU300_155_AUX = new ComponentModel("IDU300-155 AUX", 143, ComponentType2.AUXILIARY_CARD);
    public static final ComponentModel IDU300_155_FAN = new ComponentModel("IDU300-155 FAN", 144, ComponentType2.FAN_CARD);

    public static final ComponentModel IDU300_16X_RAC = new ComponentModel("IDU300-16x RAC", 145, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU300_16X_DAC = new ComponentModel("IDU300-16x DAC", 146, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU300_16X_AUX = new ComponentModel("IDU300-16x AUX", 147, ComponentType2.AUXILIARY_CARD);
    public static final ComponentModel IDU300_16X_FAN = new ComponentModel("IDU300-16x FAN", 148, ComponentType2.FAN_CARD);

    public static final ComponentModel IDU300_75X_RAC = new ComponentModel("IDU300-75x RAC", 149, ComponentType2.RADIO_ACCESS_CARD);
    public static final ComponentModel IDU300_75X_DAC = new ComponentModel("IDU300-75x DAC", 150, ComponentType2.DATA_ACCESS_CARD);
    public static final ComponentModel IDU300_75X_AUX = new ComponentModel("IDU300-75x AUX", 151, ComponentType2.AUXILIARY_CARD);
    public static final ComponentModel IDU300_75X_FAN = new ComponentModel("IDU300-75x FAN", 152, ComponentType2.FAN_CARD);

    /**
     * These eight share EMPTY's null type and leave the map unchanged, because EMPTY already
     * registered null with code 0.
     */
    public static final ComponentModel INU300 = new ComponentModel("INU300", 1, null);
    public static final ComponentModel IDU100 = new ComponentModel("IDU100", 8, null);
    public static final ComponentModel IDU100_20X = new ComponentModel("IDU100-20x", 18, null);
    public static final ComponentModel IDU300_20X = new ComponentModel("IDU300-20x", 19, null);
    public static final ComponentModel IDU300_ES = new ComponentModel("IDU300-ES", 20, null);
    public static final ComponentModel IDU300_155 = new ComponentModel("IDU300-155", 22, null);
    public static final ComponentModel IDU300_16X = new ComponentModel("IDU300-16x", 23, null);
    public static final ComponentModel IDU300_75X = new ComponentModel("IDU300-75x", 24, null);

    private ComponentType2 defaultType;

    private ComponentModel(String name, int code, ComponentType2 defaultType) {
        super(name, code);
        this.defaultType = defaultType;

        // First registration wins. For example, ETHERNET_DATA_ACCESS_CARD is seen with 10 and
        // later 137 and keeps 10, and RADIO_ACCESS_CARD keeps 2. HashMap accepts a null key, so
        // EMPTY registers null with 0.
        if (!codeByType.containsKey(defaultType)) {
            codeByType.put(defaultType, new Integer(code));
        }
    }

    public static ComponentModel fromCode(int code) {
        return (ComponentModel) forCode(ComponentModel.class, code);
    }

    public boolean isRac() {
        // True for the eight constants whose type is RADIO_ACCESS_CARD; EMPTY and the other
        // null-typed constants give false.
        return defaultType == ComponentType2.RADIO_ACCESS_CARD;
    }

    public static int codeForType(ComponentType2 type) {
        // null gives 0 through EMPTY. For a type that no constant uses, get returns null and
        // intValue throws NullPointerException.
        return ((Integer) codeByType.get(type)).intValue();
    }

    public ComponentType2 getDefaultType() {
        // Throws for EMPTY and the eight other constants declared with a null type.
        if (defaultType == null) throw new IllegalArgumentException("No Default Component Type");
        return defaultType;
    }
}
