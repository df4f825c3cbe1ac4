package unnamed;

/**
 * The member ports of one VLAN of an Ethernet card, as the bit mask the terminal keeps in
 * inuEsConfigVlanPorts (450): bits 0 to 3 are the LAN ports P1 to P4, bits 4 and 5 the transport
 * channels C1 and C2. The VLAN tables that stand for the three modes of operation are kept here:
 * transparent has no VLAN, mixed (port based) puts each LAN port in a VLAN of its own with both
 * channels, and VLAN (tagged) has one VLAN holding every port.
 */
public final class VlanPort {
    public static final int P1 = 0x01;
    public static final int P2 = 0x02;
    public static final int P3 = 0x04;
    public static final int P4 = 0x08;
    public static final int C1 = 0x10;
    public static final int C2 = 0x20;
    private static final int ALL = P1 | P2 | P3 | P4 | C1 | C2;

    public static final VlanPort[] DISABLED_PORTS = new VlanPort[0];
    public static final VlanPort[] PORT_BASED_PORTS = new VlanPort[] {
        new VlanPort(P1 | C1 | C2), new VlanPort(P2 | C1 | C2),
        new VlanPort(P3 | C1 | C2), new VlanPort(P4 | C1 | C2)
    };
    public static final VlanPort[] TAGGED_PORTS = new VlanPort[] {new VlanPort(ALL)};

    private final int mask;

    private VlanPort(int mask) {
        this.mask = mask;
    }

    /**
     * The VLAN for a port mask read from the terminal; a mask with bits outside the six ports
     * throws IllegalArgumentException.
     */
    public static VlanPort fromCode(int mask) {
        if (mask < 0 || (mask & ~ALL) != 0) {
            throw new IllegalArgumentException("Unknown VLAN ports " + mask);
        }
        return new VlanPort(mask);
    }

    public int getCode() {
        return mask;
    }

    public boolean equals(Object o) {
        return o instanceof VlanPort && ((VlanPort) o).mask == mask;
    }

    public int hashCode() {
        return mask;
    }

    public String toString() {
        return "VlanPort[" + Integer.toHexString(mask) + "]";
    }
}
