package unnamed;

/**
 * Told when a DiagnosticTimer is switched on or off through setEnabled; setEnabledSilently does
 * not tell it.
 */
public interface TimerListener {

    void onTimerChanged(DiagnosticTimer timer);
}
