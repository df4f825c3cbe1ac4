package unnamed;

/**
 * The addressing of one IP interface as AddressedInterfaceManager keeps it: address, netmask,
 * whether it is active, its routing mode and its flag. An entry can move to another InterfaceType
 * when its interface comes back under a new one.
 */
public class AddressEntry {

    private InterfaceType interfaceType;
    private IpAddress address;
    private IpAddress netmask;
    private boolean active;
    private InterfaceMode mode;
    private InterfaceFlag flag;

    public AddressEntry(InterfaceType interfaceType, IpAddress address, IpAddress netmask,
            boolean active, InterfaceMode mode, InterfaceFlag flag) {
        this.interfaceType = interfaceType;
        this.address = address;
        this.netmask = netmask;
        this.active = active;
        this.mode = mode;
        this.flag = flag;
    }

    public InterfaceType getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(InterfaceType interfaceType) {
        this.interfaceType = interfaceType;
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

    public void setNetmask(IpAddress netmask) {
        this.netmask = netmask;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public InterfaceMode getMode() {
        return mode;
    }

    public void setMode(InterfaceMode mode) {
        this.mode = mode;
    }

    public InterfaceFlag getFlag() {
        return flag;
    }

    public void setFlag(InterfaceFlag flag) {
        this.flag = flag;
    }
}
