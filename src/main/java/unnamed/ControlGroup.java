package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls of one tributary line (radio and line facing loopback, transmit AIS): only one of
 * them can be set at a time, so setting one turns the others off.
 */
public class ControlGroup implements Lifecycle {

    private final List controls = new ArrayList();

    public void add(DiagnosticTimerControl control) {
        Preconditions.checkNotNull(control);
        controls.add(control);
        control.addListener(this);
    }

    public void onChange(DiagnosticTimerControl source) {
        if (source.getState().isOff()) {
            return;
        }
        for (int i = 0; i < controls.size(); i++) {
            DiagnosticTimerControl other = (DiagnosticTimerControl) controls.get(i);
            if (other != source && !other.getState().isOff()) {
                other.turnOff();
            }
        }
    }
}
