package unnamed;

public class ModuleDescriber implements Config {
    /**
     * Short role name for a module type. OUTDOOR_UNIT and any unlisted type reach the assertion,
     * and with assertions disabled they return "Unknown".
     */
    public String getRoleName(ModuleType moduleType, PhysicalLocation physicalLocation) {
        String moduleName = "Unknown";
        if (moduleType == ModuleType.DATA_ACCESS_CARD || moduleType == ModuleType.TRIBUTARY
            || moduleType == ModuleType.MULTIPLEXED_TRIBUTARY) {
            moduleName = "Data";
        } else if (moduleType == ModuleType.ETNERNET_DATA_ACCESS_CARD
                   || moduleType == ModuleType.ETNERNET_DATA_ACCESS_CARD_12) {
            moduleName = "Data ES";
        } else if (moduleType == ModuleType.AUXILIARY_CARD) {
            moduleName = "Aux";
        } else if (moduleType == ModuleType.FAN_CARD) {
            moduleName = "Fan";
        } else if (moduleType == ModuleType.LINK || moduleType == ModuleType.RADIO_ACCESS_CARD) {
            moduleName = "Link";
        } else if (moduleType == ModuleType.NODE_CONTROLLER_CARD) {
            moduleName = "IDU";
        } else {
            // This only runs when assertions are enabled (-ea). Otherwise execution falls through
            // and "Unknown" is returned.
            assert false : new StringBuffer().append("What is a ").append(moduleType).append(
                " anyway?").toString();
        }
        return moduleName;
    }

    /**
     * Longer display name. Unlike getRoleName, TRIBUTARY and MULTIPLEXED_TRIBUTARY are not matched
     * here, so they fall back to "Unknown module" without any assertion.
     */
    public String getModuleName(ModuleType moduleType) {
        String moduleName = "Unknown module";
        if (moduleType == ModuleType.DATA_ACCESS_CARD) {
            moduleName = "Data module";
        } else if (moduleType == ModuleType.ETNERNET_DATA_ACCESS_CARD
                   || moduleType == ModuleType.ETNERNET_DATA_ACCESS_CARD_12) {
            moduleName = "Ethernet Data Module";
        } else if (moduleType == ModuleType.RADIO_ACCESS_CARD) {
            moduleName = "Radio module";
        } else if (moduleType == ModuleType.OUTDOOR_UNIT) {
            moduleName = "Outdoor Unit (ODU)";
        } else if (moduleType == ModuleType.LINK) {
            moduleName = "Link";
        } else if (moduleType == ModuleType.NODE_CONTROLLER_CARD) {
            moduleName = "Control module";
        } else if (moduleType == ModuleType.AUXILIARY_CARD) {
            moduleName = "Auxiliary module";
        } else if (moduleType == ModuleType.FAN_CARD) {
            moduleName = "Fan module";
        }
        return moduleName;
    }
}
