package unnamed;

/**
 * The address and netmask of each addressed IP interface.
 */
public interface AddressSource extends ChangeSource {

    IpAddress getAddress(InterfaceType ifType);

    IpAddress getNetmask(InterfaceType ifType);
}
