package unnamed;

/**
 * Decides which addresses connections may be kept for.
 */
public final class AddressRegistry {
    private static final AddressRegistry instance = new AddressRegistry();

    private AddressRegistry() {
    }

    public static AddressRegistry getInstance() {
        return instance;
    }

    /**
     * Every address but the unset one, 0.0.0.0.
     */
    public boolean isAllowed(IpAddress host) {
        return host.isValid();
    }
}
