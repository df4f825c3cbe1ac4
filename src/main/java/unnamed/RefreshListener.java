package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The timer action of a PeriodicStatus: each tick checks the connection again. The second
 * constructor argument is an access tag and is ignored.
 */
public class RefreshListener implements ActionListener {

    private final PeriodicStatus status;

    public RefreshListener(PeriodicStatus status, Object tag) {
        this.status = status;
    }

    public void actionPerformed(ActionEvent e) {
        PeriodicStatus.refreshStatus(status);
    }
}
