package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Loads the connection to a terminal for the EventHub's cache.
 */
public class CacheLoader implements Loader {

    public CacheLoader(EventHub hub) {
        Preconditions.checkNotNull(hub);
    }

    /**
     * @throws IllegalArgumentException if the host is not an address
     */
    public CacheEntry load(String host, int port) {
        try {
            return new RadioConnection(InetAddress.getByName(host), port);
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("Unknown host " + host);
        }
    }
}
