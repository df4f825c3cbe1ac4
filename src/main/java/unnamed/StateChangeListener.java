package unnamed;

/**
 * Told when the state a DiagnosticTimerControl shows changes.
 */
public interface StateChangeListener {

    void onChanged();
}
