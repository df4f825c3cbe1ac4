package unnamed;

/**
 * A list of capacity settings, such as the timeslot types an Ethernet card supports.
 */
public interface CapacitySettingSource {

    /**
     * Returns the settings in list order.
     */
    CapacitySetting[] toArray();
}
