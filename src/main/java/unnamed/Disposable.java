package unnamed;

/**
 * Supplies the application's default terminal address.
 */
public interface Disposable {

    IpAddress getDefaultAddress();
}
