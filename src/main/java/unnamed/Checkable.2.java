package unnamed;

public interface Checkable
{
    /**
     * Reports readiness as a plain flag. What ready means is up to each implementation.
     */
    boolean isReady();
}
