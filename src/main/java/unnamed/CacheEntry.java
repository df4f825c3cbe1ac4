package unnamed;

/**
 * An entry of a LoadingCache: a connection the cache listens to, which connects when it is first
 * asked whether it is ready and is released when the cache drops it.
 */
public interface CacheEntry {

    void attach(FrameListener listener);

    void detach(FrameListener listener);

    /**
     * Connects on the first call; true while connected.
     */
    boolean isReady();

    /**
     * Called for each status the entry reports. After it the entry does not connect again.
     */
    void markDone();

    void release();
}
