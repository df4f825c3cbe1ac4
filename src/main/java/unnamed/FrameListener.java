package unnamed;

/**
 * Listens to the state of a terminal connection (up, down, timed out, corrupt data, ...).
 */
public interface FrameListener {

    void onStatusChanged(StatusEvent event);
}
