package unnamed;

/**
 * Knows the address of the partner unit of a protected pair.
 */
public interface LinkProvider {
    /**
     * The partner's address, or null when it is not known.
     */
    IpAddress getActiveAddress();
}
