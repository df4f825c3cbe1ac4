package unnamed;

/**
 * Hears a terminal command: the result of each run, and lines it logs.
 */
public interface Listener extends EventHandler2 {

    void onLog(String message);
}
