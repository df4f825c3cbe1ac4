/*
 * Maps a ComponentType2 to display text in two ways: getRoleName gives a short role word and
 * getModuleName a longer module name. Both compare the type by identity in an if/else chain and
 * need no state or call order.
 */
package unnamed;

public class ModuleDescriber implements TerminalHandler {
    /**
     * Several types share one role: TRIBUTARY and MULTIPLEXED_TRIBUTARY both give "Data", and LINK
     * and RADIO_ACCESS_CARD both give "Link".
     */
    public String getRoleName(ComponentType2 moduleType, PhysicalLocation physicalLocation) {
        String moduleName = "Unknown";
        if (moduleType == ComponentType2.DATA_ACCESS_CARD || moduleType == ComponentType2.TRIBUTARY
            || moduleType == ComponentType2.MULTIPLEXED_TRIBUTARY) {
            moduleName = "Data";
        } else if (moduleType == ComponentType2.ETHERNET_DATA_ACCESS_CARD
                   || moduleType == ComponentType2.ETHERNET_DATA_ACCESS_CARD_12) {
            moduleName = "Data ES";
        } else if (moduleType == ComponentType2.AUXILIARY_CARD) {
            moduleName = "Aux";
        } else if (moduleType == ComponentType2.FAN_CARD) {
            moduleName = "Fan";
        } else if (moduleType == ComponentType2.LINK || moduleType == ComponentType2.RADIO_ACCESS_CARD) {
            moduleName = "Link";
        } else if (moduleType == ComponentType2.NODE_CONTROLLER_CARD) {
            moduleName = "IDU";
        } else {
            assert false : new StringBuffer().append("What is a ").append(moduleType).append(
                " anyway?").toString();
        }
        return moduleName;
    }

    /**
     * Unmatched types, such as TRIBUTARY or null, return "Unknown module" without any assertion.
     */
    public String getModuleName(ComponentType2 moduleType) {
        String moduleName = "Unknown module";
        if (moduleType == ComponentType2.DATA_ACCESS_CARD) {
            moduleName = "Data module";
        } else if (moduleType == ComponentType2.ETHERNET_DATA_ACCESS_CARD
                   || moduleType == ComponentType2.ETHERNET_DATA_ACCESS_CARD_12) {
            moduleName = "Ethernet Data Module";
        } else if (moduleType == ComponentType2.RADIO_ACCESS_CARD) {
            moduleName = "Radio module";
        } else if (moduleType == ComponentType2.OUTDOOR_UNIT) {
            moduleName = "Outdoor Unit (ODU)";
        } else if (moduleType == ComponentType2.LINK) {
            moduleName = "Link";
        } else if (moduleType == ComponentType2.NODE_CONTROLLER_CARD) {
            moduleName = "Control module";
        } else if (moduleType == ComponentType2.AUXILIARY_CARD) {
            moduleName = "Auxiliary module";
        } else if (moduleType == ComponentType2.FAN_CARD) {
            moduleName = "Fan module";
        }
        return moduleName;
    }
}
