package unnamed;

/**
 * Two-method contract for starting and stopping the implementer.
 */
public interface Lifecycle2 {
    void start();

    void stop();
}
