package unnamed;

/**
 * Flags of a node for its parts. isActive reports its radio's ODU readiness; isEnabled reports
 * the node's own active flag; allowsAlarms is true while the node's module can be read, so its
 * alarms are followed.
 */
public interface TuningView extends ChangeSource {
    boolean isActive();

    boolean isEnabled();

    boolean allowsAlarms();
}
