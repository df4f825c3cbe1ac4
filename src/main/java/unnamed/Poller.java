package unnamed;

/**
 * A model that checks a condition again and again and tells its listeners when the answer
 * changes.
 */
public interface Poller extends ChangeSource {

    /**
     * The answer of the last check.
     */
    boolean isAvailable();
}
