package unnamed;

/**
 * The terminal a command or view talks to.
 */
public interface Context {

    IpAddress getAddress();

    /**
     * A session's terminal address does not change while the session lasts, so by default the
     * listener is kept by no one and never called.
     */
    default void addAddressListener(AddressListener listener) {
    }
}
