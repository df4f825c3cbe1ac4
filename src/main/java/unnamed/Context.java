package unnamed;

/**
 * The terminal a command or view talks to.
 */
public interface Context {

    IpAddress getAddress();
}
