package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Timer action that reconnects a RadioConnection2 after a failure, or lets a TransactionPoller
 * send its follow-up request.
 */
public class TimeoutAction implements ActionListener {
    private final RadioConnection2 connection;
    private final TransactionPoller poller;

    public TimeoutAction(RadioConnection2 connection) {
        this.connection = connection;
        this.poller = null;
    }

    public TimeoutAction(TransactionPoller poller) {
        this.connection = null;
        this.poller = poller;
    }

    public void actionPerformed(ActionEvent e) {
        if (connection != null) {
            RadioConnection2.reconnectFrom(connection);
        } else {
            TransactionPoller.continueFrom(poller);
        }
    }
}
