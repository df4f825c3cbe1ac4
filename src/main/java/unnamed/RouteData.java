/*
 * Holds one mutable routing entry made of a destination, netmask, interface and gateway. Two
 * shortcut constructors fill in zero addresses, and a default route is detected from destination
 * and netmask alone. equals and hashCode both use all four fields.
 */
package unnamed;

public class RouteData {

    private IpAddress destination;
    private IpAddress netmask;
    private InterfaceType iface;
    private IpAddress gateway;

    public RouteData(final InterfaceType iface, final IpAddress gateway) {
        this(new IpAddress("0.0.0.0"), new IpAddress("0.0.0.0"), iface, gateway);
    }

    public RouteData(final InterfaceType iface) {
        this(new IpAddress("0.0.0.0"), new IpAddress("255.255.255.255"), iface, IpAddress.parse("0.0.0.0"));
    }

    public RouteData(final IpAddress destination, final IpAddress netmask, final InterfaceType iface, final IpAddress gateway) {
        // All four values are checked only here; the setters assign whatever they are given.
        Preconditions.checkNotNull(destination, netmask, iface, gateway);
        this.destination = destination;
        this.netmask = netmask;
        this.iface = iface;
        this.gateway = gateway;
    }

    public IpAddress getDestination() {
        return destination;
    }

    public IpAddress getNetmask() {
        return netmask;
    }

    public InterfaceType getIface() {
        return iface;
    }

    public IpAddress getGateway() {
        return gateway;
    }

    public void setDestination(final IpAddress destination) {
        this.destination = destination;
    }

    public void setNetmask(final IpAddress netmask) {
        this.netmask = netmask;
    }

    public void setIface(final InterfaceType iface) {
        this.iface = iface;
    }

    public void setGateway(final IpAddress gateway) {
        this.gateway = gateway;
    }

    @Override
    public String toString() {
        return new StringBuffer()
                .append("RouteData[ ")
                .append(destination).append("; ")
                .append(netmask).append("; ")
                .append(iface).append("; ")
                .append(gateway)
                .append(" ]")
                .toString();
    }

    public boolean isDefaultRoute() {
        // Interface and gateway are ignored: any route with zero destination and zero netmask
        // counts as default.
        return isZeroAddress(destination) && isZeroAddress(netmask);
    }

    private boolean isZeroAddress(final IpAddress address) {
        // Parses a new zero address on each call and relies on IpAddress equality.
        return IpAddress.parse("0.0.0.0").equals(address);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteData)) {
            return false;
        }
        final RouteData other = (RouteData) o;
        if (!this.destination.equals(other.destination)) {
            return false;
        }
        if (!this.iface.equals(other.iface)) {
            return false;
        }
        if (!this.gateway.equals(other.gateway)) {
            return false;
        }
        if (!this.netmask.equals(other.netmask)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, in a fixed order with multiplier 29,
        // so equal routes always produce equal hashes.
        return 29 * (29 * (29 * destination.hashCode() + netmask.hashCode()) + iface.hashCode()) + gateway.hashCode();
    }
}
