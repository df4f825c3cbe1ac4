package unnamed;

/**
 * Readiness flags of a node. isActive reports the same readiness as isReady; isEnabled reports
 * the node's own active flag.
 */
public interface TuningView extends ChangeSource {
    boolean isActive();

    boolean isEnabled();
}
