package unnamed;

/**
 * A one-shot action on the terminal that a panel starts.
 */
public interface Controller {
    void start();
}
