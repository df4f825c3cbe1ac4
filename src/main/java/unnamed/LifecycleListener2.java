package unnamed;

/**
 * Told when the lifecycle state of the part it listens to changes.
 */
public interface LifecycleListener2 {

    void onEvent();
}
