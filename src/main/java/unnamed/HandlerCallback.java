/*
 * Callback with one method that receives an IpAddress event.
 */
package unnamed;

public interface HandlerCallback {
    void handle(IpAddress event);
}
