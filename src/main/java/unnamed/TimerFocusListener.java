package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus given to a timer panel on to its on/off selector, so the keyboard reaches the
 * control.
 */
public class TimerFocusListener extends FocusAdapter {

    private final DiagnosticTimerControl.TimerPanel panel;

    public TimerFocusListener(DiagnosticTimerControl.TimerPanel panel) {
        this.panel = panel;
    }

    /**
     * The selector is the first component the panel lays out.
     */
    public void focusGained(FocusEvent event) {
        panel.getComponent(0).requestFocusInWindow();
    }
}
