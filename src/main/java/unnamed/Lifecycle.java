package unnamed;

/**
 * Told when the state of a DiagnosticTimerControl it is registered with changes.
 */
public interface Lifecycle {

    void onChange(DiagnosticTimerControl source);
}
