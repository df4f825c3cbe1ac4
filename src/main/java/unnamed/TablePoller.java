/*
 * Polls a table through a RadioConnection by driving an integer state machine from replies, a
 * Swing timer and status changes. start leaves the idle state 4 and asks for the latest entry.
 * That entry is compared with the remembered one to decide whether to fetch the first entry, wait,
 * or start over, and later rows are fetched with next requests. Each request kind has its own
 * listener and stored Packet, and a reply counts only if it comes from that packet with a zero
 * status. stop returns to idle from any state.
 */
package unnamed;

import javax.swing.Timer;

public class TablePoller extends ContextHolder implements FrameListener {
    /**
     * Values used: 4 is idle, 2 follows start, 0 waits on a first-entry reply, and 3 follows a
     * status change.
     */
    private int state;

    private Timer timer;

    /**
     * Milliseconds between timer firings, fixed at construction. Negative values are rejected and
     * zero is accepted.
     */
    private final int delay;

    /**
     * The packets from the most recent first, latest and next requests. Each listener compares the
     * reply's source with its packet, so a late reply to an older request is treated as a failure.
     */
    private Packet firstRequest;

    private Packet latestRequest;

    private Packet nextRequest;

    private Frame2 firstListener;

    private Frame2 latestListener;

    private Frame2 nextListener;

    /**
     * The last row position seen. It starts empty, is replaced after each received or updated
     * entry, and is reset to empty when compare returns -1.
     */
    private BitField currentEntry;

    private TableSource tableSource;

    public TablePoller(TableSource tableSource, TransactionListener transactionListener, Context info,
            Binding binding, int delay) {
        super(info, binding, transactionListener);
        this.state = 4;
        this.firstRequest = null;
        this.latestRequest = null;
        this.nextRequest = null;
        // A mismatched source or a nonzero event status sends event 0. If hasOnlyStatuses rejects
        // the transaction, the change is reported and event 0 sent; if status 33 is present, event
        // 3 follows. Otherwise all results go to tableSource.update, and the first result's
        // attributes become the current entry.
        this.firstListener = new Frame2() {
            public void onEvent(TransactionEvent event) {
                if ((TablePoller.this.firstRequest == null)
                        || !TablePoller.this.firstRequest.equals(event.getSource())) {
                    transition(0);
                    return;
                }

                if (event.getStatus() != 0) {
                    transition(0);
                    return;
                }

                {
                    Transaction transaction;

                    transaction = TablePoller.this.firstRequest.pollEntry();

                    if (!transaction.hasOnlyStatuses(new int[] {33})) {
                        notifyChange(transaction);
                        transition(0);
                    } else if (transaction.containsStatus(33)) {
                        scheduleNext();
                    } else {
                        Object[] results = transaction.toArray();
                        TablePoller.this.tableSource.update(results);

                        {
                            BitField entry = ((ProtocolObject) results[0]).getAttributes();

                            onEntryReceived(entry);
                        }
                    }
                }
            }
        };
        // Any nonzero status in the transaction is reported and sends event 0; otherwise the first
        // result goes to compareAndAdvance.
        this.latestListener = new Frame2() {
            public void onEvent(TransactionEvent event) {
                if ((TablePoller.this.latestRequest == null)
                        || !TablePoller.this.latestRequest.equals(event.getSource())) {
                    transition(0);
                    return;
                }

                if (event.getStatus() != 0) {
                    transition(0);
                    return;
                }

                {
                    Transaction transaction;

                    transaction = TablePoller.this.latestRequest.pollEntry();

                    if (transaction.hasNonZeroStatus()) {
                        notifyChange(transaction);
                        transition(0);
                    } else {
                        Object[] results = transaction.toArray();

                        compareAndAdvance(results[0]);
                    }
                }
            }

            // Appends the table source to the default text, so the listener's description names
            // its table.
            public String toString() {
                return new StringBuffer().append(super.toString()).append(" [").append(
                        TablePoller.this.tableSource).append("]").toString();
            }
        };
        // Works like the first-entry listener, except that tableSource.select picks the new
        // current entry from the old one and the results, and tableSource.update is not called.
        this.nextListener = new Frame2() {
            public void onEvent(TransactionEvent event) {
                if ((TablePoller.this.nextRequest == null)
                        || !TablePoller.this.nextRequest.equals(event.getSource())) {
                    transition(0);
                    return;
                }

                if (event.getStatus() != 0) {
                    transition(0);
                    return;
                }

                {
                    Transaction transaction;

                    transaction = TablePoller.this.nextRequest.pollEntry();

                    if (!transaction.hasOnlyStatuses(new int[] {33})) {
                        notifyChange(transaction);
                        transition(0);
                    } else if (transaction.containsStatus(33)) {
                        scheduleNext();
                    } else {
                        Object[] results = transaction.toArray();

                        {
                            BitField entry = TablePoller.this.tableSource.select(
                                    TablePoller.this.currentEntry, results);

                            onEntryUpdated(entry);
                        }
                    }
                }
            }
        };
        // Starts as an empty BitField, so the first call to fillRequest has an entry to pass.
        this.currentEntry = new BitField();

        if (tableSource == null) { throw new NullPointerException(); }

        if (delay < 0) { throw new IllegalArgumentException(); }

        this.tableSource = tableSource;
        this.delay = delay;
        // The timer is created stopped and receives this poller through TimerActionListener; a
        // Swing Timer fires its listener on the event dispatch thread.
        this.timer = new Timer(this.delay, new TimerActionListener(this));
    }

    public void start() {
        // From idle, event 8 switches to state 2 and sends a latest-entry request; in any other
        // state it does nothing.
        transition(8);
    }

    public void stop() {
        // Event 7 is handled before the state switch, so stop works from every state. It also
        // stops the timer and unregisters from the channel when one exists.
        transition(7);
    }

    // Polling state machine; event 7 always returns to the idle state 4.
    private void transition(int event) {
        int current;

        // The state is read once under the lock, and the switch below acts on that snapshot after
        // the lock is released, so its channel and timer calls run unlocked.
        synchronized (this) {
            current = this.state;
        }

        if (event == 7) {
            setState(4);
            this.timer.stop();
            RadioConnection channel = EventHub.getInstance().get(getDataSource());
            if (channel != null) {
                channel.removeListener(this);
            }
            return;
        }

        // Event sources: 0 is a failed or mismatched reply or a missing channel, 1 is
        // onStatusChanged, 2 a stored entry, 3 scheduleNext, 4 and 5 compare results 1 and 0, 6
        // stopTimer, 8 start. Events a state does not list are ignored.
        switch (current) {
            // In state 2, event 4 moves to state 0 and requests the first entry, event 1 moves to
            // state 3, event 6 repeats the latest-entry request, and events 0 and 5 only start the
            // timer.
            case 2:
                switch (event) {
                    case 0:
                        startTimer();
                        break;
                    case 5:
                        startTimer();
                        break;
                    case 1:
                        setState(3);
                        resumeTimer();
                        break;
                    case 4:
                        setState(0);
                        requestFirstEntry();
                        break;
                    case 6:
                        requestLatestEntry();
                }

                break;
            // In state 0, a failure (event 0) or event 3 returns to state 2 with the timer
            // running, and a status change moves to state 3.
            case 0:
                switch (event) {
                    case 3:
                        setState(2);
                        startTimer();
                        break;
                    case 0:
                        setState(2);
                        startTimer();
                        break;
                    case 1:
                        setState(3);
                        resumeTimer();
                }

                break;
            // The field is written directly here because setState refuses to change it while it
            // holds 4.
            case 4:
                switch (event) {
                    case 8:
                        synchronized (this) {
                            this.state = 2;
                        }
                        requestLatestEntry();
                }

                break;
            // In state 3, event 6 asks for the next entry, a stored entry (event 2) returns to
            // state 2, and events 0, 1 and 3 restart the timer.
            case 3:
                switch (event) {
                    case 6:
                        requestNextEntry();
                        break;
                    case 0:
                        resumeTimer();
                        break;
                    case 1:
                        resumeTimer();
                        break;
                    case 3:
                        resumeTimer();
                        break;
                    case 2:
                        setState(2);
                        startTimer();
                }

                break;
            // State 1 ignores every event.
            case 1:
        }
    }

    private void setState(int newState) {
        synchronized (this) {
            // Only start leaves the idle state 4, so a handler still running when stop came
            // cannot undo the stop.
            if (this.state != 4) {
                this.state = newState;
            }
        }
    }

    private void onEntryReceived(BitField entry) {
        setCurrentEntry(entry);
        transition(2);
    }

    private void setCurrentEntry(BitField entry) {
        synchronized (this) {
            this.currentEntry = entry;
        }
    }

    private void onEntryUpdated(BitField entry) {
        setCurrentEntry(entry);
        transition(2);
    }

    /**
     * compare must return -1, 0 or 1. In state 2, a result of 1 gives event 4, state 0 and a
     * first-entry request; 0 gives event 5, which only starts the timer; -1 clears the current
     * entry and sends event 0.
     */
    private void compareAndAdvance(Object o) {
        BitField entry;

        synchronized (this) {
            entry = this.currentEntry;
        }

        {
            int result = this.tableSource.compare(entry, o);

            assert (result == -1) || (result == 1) || (result == 0);
            if (result == 1) {
                transition(4);
            } else if (result == 0) {
                transition(5);
            } else if (result == -1) {
                // After this reset, the next first-entry request is built from an empty BitField.
                setCurrentEntry(new BitField());
                transition(0);
            }
        }
    }

    private void scheduleNext() {
        transition(3);
    }

    private void requestFirstEntry() {
        BitField entry;

        // The entry is read under the lock before the request is built, so a concurrent
        // setCurrentEntry cannot swap it halfway.
        synchronized (this) {
            entry = this.currentEntry;
        }

        {
            RadioConnection channel = EventHub.getInstance().get(getDataSource());

            if (channel != null) {
                // Removing before adding makes each request re-register this poller rather than
                // add it a second time.
                channel.removeListener(this);
                channel.addListener(this);

                {
                    Transaction transaction = new Transaction();

                    this.tableSource.fillRequest(transaction, entry);

                    {
                        try {
                            Packet request;
                            Frame2 listener;

                            synchronized (this) {
                                listener = this.firstListener;
                            }

                            // The returned packet is stored only after sendCommand returns, and
                            // firstListener checks replies against this field.
                            request = channel.sendCommand(listener, null, transaction, 4, 2147483647, 0);
                            synchronized (this) {
                                this.firstRequest = request;
                            }
                        } catch (Exception e) {
                            System.out.println(new StringBuffer().append(this.tableSource).append(
                                    " table entry request send failed.").toString());
                            transition(0);
                        }
                    }
                }
            } else {
                transition(0);
            }
        }
    }

    /**
     * startTimer and resumeTimer do the same thing: each calls start on the shared timer while
     * holding the lock.
     */
    private synchronized void startTimer() {
        this.timer.start();
    }

    private synchronized void resumeTimer() {
        this.timer.start();
    }

    /**
     * Stops the timer under the lock, then sends event 6 without it. In state 2 that repeats the
     * latest-entry request; in state 3 it requests the next entry.
     */
    private void stopTimer() {
        synchronized (this) {
            this.timer.stop();
        }

        transition(6);
    }

    private void requestLatestEntry() {
        RadioConnection channel = EventHub.getInstance().get(getDataSource());

        if (channel != null) {
            channel.removeListener(this);
            channel.addListener(this);

            {
                Transaction transaction = new Transaction();

                this.tableSource.buildLatestRequest(transaction);

                {
                    try {
                        Packet request;
                        Frame2 listener;

                        synchronized (this) {
                            listener = this.latestListener;
                        }

                        request = channel.sendCommand(listener, null, transaction, 2, 1, 0);
                        synchronized (this) {
                            this.latestRequest = request;
                        }
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append(this.tableSource).append(
                                " latest entry request send failed.").toString());
                        transition(0);
                    }
                }
            }
        } else {
            transition(0);
        }
    }

    private void requestNextEntry() {
        RadioConnection channel = EventHub.getInstance().get(getDataSource());

        if (channel != null) {
            channel.removeListener(this);
            channel.addListener(this);

            {
                Transaction transaction = new Transaction();

                // The next request is built without the current entry, which matters only when the
                // reply is merged through select.
                this.tableSource.buildNextRequest(transaction);

                {
                    try {
                        Packet request;
                        Frame2 listener;

                        synchronized (this) {
                            listener = this.nextListener;
                        }

                        request = channel.sendCommand(listener, null, transaction, 2, 1, 0);
                        synchronized (this) {
                            this.nextRequest = request;
                        }
                    } catch (Exception e) {
                        transition(0);
                    }
                }
            }
        } else {
            transition(0);
        }
    }

    /**
     * Any status change sends event 1, which moves states 0 and 2 to state 3 and restarts the
     * timer.
     */
    public void onStatusChanged(StatusEvent event) {
        transition(1);
    }

    /**
     * Static entry point that stops the given poller's timer and sends event 6; a null poller
     * throws NullPointerException.
     */
    public static void stopPolling(TablePoller poller) {
        poller.stopTimer();
    }
}
