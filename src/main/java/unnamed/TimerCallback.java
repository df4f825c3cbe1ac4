package unnamed;

/**
 * What a DiagnosticTimerControl registers with its ProbeRegistry: the state read from the
 * terminal for the control's key is handed in here and becomes the control's committed state.
 */
public class TimerCallback {

    private final DiagnosticTimerControl control;

    public TimerCallback(DiagnosticTimerControl control) {
        this.control = control;
    }

    /**
     * The time-out in seconds (-1 always on, 0 off) and the state, as read.
     */
    public void update(int value, Object state) {
        DiagnosticTimerControl.setCommitted(control, value, state);
    }
}
