package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer action of a TablePoller: each tick stops the timer and sends the poller's next request.
 */
public class TimerActionListener implements ActionListener {
    private final TablePoller poller;

    public TimerActionListener(TablePoller poller) {
        this.poller = poller;
    }

    public void actionPerformed(ActionEvent e) {
        TablePoller.stopPolling(poller);
    }
}
