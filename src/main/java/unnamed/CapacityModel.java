package unnamed;

/**
 * The number of timeslots of each transport channel of an Ethernet card, as the terminal holds
 * them in inuEsConfigTCNumTdmTimeslots (446). Slot indexes here count from 0; the terminal's
 * instances count from 1.
 */
public interface CapacityModel {

    int getSlotCount();

    int getCapacity(int slot);

    /**
     * Throws IllegalArgumentException for a capacity outside 0 to getMaxCapacity.
     */
    void setCapacity(int slot, int capacity);

    int getMaxCapacity();
}
