package unnamed;

/**
 * Told when the address of the terminal a session talks to changes.
 */
public interface AddressListener {
    void addressChanged(IpAddress address);
}
