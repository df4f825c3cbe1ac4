package unnamed;

/**
 * One row of the IP interface table (145-151, 742) as read from or written to the terminal: the
 * interface, its address and netmask, whether OSPF is active on it, its RIP mode and its flag.
 */
public class InterfaceDefaults {

    private final Instance routeInterface;
    private IpAddress address;
    private final IpAddress netmask;
    private final boolean active;
    private final InterfaceMode mode;
    private final InterfaceFlag flag;

    public InterfaceDefaults(Instance routeInterface, IpAddress address, IpAddress netmask,
            boolean active, InterfaceMode mode, InterfaceFlag flag) {
        this.routeInterface = routeInterface;
        this.address = address;
        this.netmask = netmask;
        this.active = active;
        this.mode = mode;
        this.flag = flag;
    }

    /**
     * A row for another interface with the same settings as the given row.
     */
    public InterfaceDefaults(Instance routeInterface, InterfaceDefaults settings) {
        this(routeInterface, settings.getAddress(), settings.getNetmask(), settings.isActive(),
                settings.getMode(), settings.getFlag());
    }

    public Instance getRouteInterface() {
        return routeInterface;
    }

    public IpAddress getAddress() {
        return address;
    }

    public void setAddress(IpAddress address) {
        this.address = address;
    }

    public IpAddress getNetmask() {
        return netmask;
    }

    public boolean isActive() {
        return active;
    }

    public InterfaceMode getMode() {
        return mode;
    }

    public InterfaceFlag getFlag() {
        return flag;
    }
}
