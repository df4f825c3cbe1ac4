package unnamed;

/**
 * A part that reports its changes to registered listeners.
 */
public interface ChangeSource extends Event {

    void addListener(BucketListener listener);

    void removeListener(BucketListener listener);

    boolean isReady();
}
