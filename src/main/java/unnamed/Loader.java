package unnamed;

/**
 * Creates the cache entry for a host.
 */
public interface Loader {

    /**
     * Never returns null; the entry connects when the cache first asks whether it is ready.
     */
    CacheEntry load(String host, int port);
}
