package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Retry timer action of a SensorMonitor: opens the scale lookup again.
 */
public class SensorRetryAction implements ActionListener {
    private final SensorMonitor monitor;

    public SensorRetryAction(SensorMonitor monitor) {
        this.monitor = monitor;
    }

    public void actionPerformed(ActionEvent e) {
        monitor.restartTransaction();
    }
}
