package unnamed;

/**
 * The circuit loopback: the name of the looped circuit and the timer that holds the loopback on.
 */
public interface LoopbackSource extends TimerControl {

    /**
     * Takes both as read from the terminal.
     */
    void setLabelAndModel(String name, DiagnosticTimer timer);
}
