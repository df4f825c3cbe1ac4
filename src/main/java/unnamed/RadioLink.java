package unnamed;

/**
 * A polled connection to the terminal that a ListenerGroup runs: it polls at a priority while it
 * is started and active.
 */
public interface RadioLink {

    void setPriority(int priority);

    void setActive(boolean active);

    void start();

    void stop();
}
