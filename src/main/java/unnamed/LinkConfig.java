package unnamed;

/**
 * The transport channel capacity of an Ethernet card: the timeslot type chosen from the types the
 * card offers, and the number of timeslots given to each channel (index 0 is C1, index 1 is C2).
 */
public interface LinkConfig {

    CapacitySetting[] getAvailableTypes();

    CapacitySetting getSelectedType();

    void selectType(CapacitySetting type);

    /**
     * The most timeslots a channel can have with the selected type.
     */
    int getCapacity();

    int rateAt(int channel);

    void setRate(int channel, int rate);
}
