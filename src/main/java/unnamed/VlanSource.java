package unnamed;

/**
 * Holds the VLAN table of an Ethernet card, one VlanPort per VLAN.
 */
public interface VlanSource {

    VlanPort[] getPorts();

    /**
     * Throws IllegalArgumentException for a table that is not one of the known modes.
     */
    void setPorts(VlanPort[] ports);
}
