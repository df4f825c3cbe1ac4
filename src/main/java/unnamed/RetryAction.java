package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer action that reopens a TransactionPoller's transaction after a failure.
 */
public class RetryAction implements ActionListener {
    private final TransactionPoller poller;

    public RetryAction(TransactionPoller poller) {
        this.poller = poller;
    }

    public void actionPerformed(ActionEvent e) {
        TransactionPoller.restartFrom(poller);
    }
}
