package unnamed;

/**
 * A model that reads the state of diagnostic controls from the terminal. Each control registers
 * the callback that takes the state read under its key.
 */
public interface ProbeRegistry {

    void register(TimerCallback callback, Resources key);
}
