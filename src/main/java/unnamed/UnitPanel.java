package unnamed;

/**
 * The ring's count of tributary circuits (568) over the port configuration of a ring's two units:
 * ready while the configuration is, and changed when it changes. The circuits' end point table
 * shows the count as the ring's size and sets it, at most as many as both units carry.
 */
public class UnitPanel extends BasePanel implements RingCounted {

    private final PortConfig ports;
    private final Item primary;
    private final Item secondary;

    public UnitPanel(String name, PortConfig ports, Item primary, Item secondary, TerminalType type,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(ports, primary, secondary);
        Preconditions.checkNotNull(type);
        this.ports = ports;
        this.primary = primary;
        this.secondary = secondary;
        addDependent(ports);
        addChangeSource(ports);
    }

    /**
     * The most circuits the ring can take round: each of its units carries them.
     */
    public int getRingCount() {
        return Math.min(primary.getPortCount(ConnectionType.STANDARD),
            secondary.getPortCount(ConnectionType.STANDARD));
    }

    public void setRingCount(int ringCount) {
        ports.setLimitCode(ringCount);
    }

    public int getRingCountLimit() {
        return ports.getLimitCode();
    }
}
