/*
 * Polls a device through the radio connection found for this holder's data source: deviceHandler
 * builds each request and receives the reply's values. start2 and stop set startRequested and open
 * or release the transaction. Any failure releases it and starts a one-shot retry that reopens
 * only while a start is still requested. A reply with status 33 resets the handler and, when the
 * poller is disabled, arms a one-shot timeout that sends the next request. Shared fields are
 * copied under the poller's lock, while the service is called outside it.
 */
package unnamed;

import javax.swing.Timer;

public class TransactionPoller extends ContextHolder implements FrameListener {
    private final int retryDelay = 1000;
    private Packet activeTransaction = null;
    private Transaction pendingRequest = null;
    private RadioConnection transactionService = null;
    private Frame2 responseHandler = new Frame2() {
        // Counts logged transaction errors across all replies, and each log line carries the count
        // at that point.
        private int errorCount = 0;

       public void onEvent(TransactionEvent y) {
           Packet r;
           // Inside the handler, these blocks lock the poller, not the handler object.
           synchronized (TransactionPoller.this) {
                r = activeTransaction;
           }
           // Only a reply to the current packet is handled; a reply to any other packet or a
           // non-zero event status restarts the cycle through scheduleRetry.
           if (r != null && r.equals(y.getSource())) {
                int eventStatus = y.getStatus();
                if (eventStatus == 0) {
                   reportSuccess(r);
                } else {
                    scheduleRetry();
                }
            } else {
                scheduleRetry();
            }
        }

       // There are three outcomes. Status 33 anywhere in the entry resets deviceHandler and may
       // arm the timeout, other non-zero statuses are logged and passed to notifyChange, and a
       // clean entry's values go to deviceHandler.onValues.
       private void reportSuccess(Packet r) {
           Transaction l = r.pollEntry();
            if (l.containsStatus(33)) {
                deviceHandler.reset();
                if (!isEnabled()) {
                    synchronized (TransactionPoller.this) {
                        timeoutTimer.start();
                    }
                }
            } else if (l.hasNonZeroStatus()) {
                reportFailure(l);
                notifyChange(l);
            } else {
                Object[] os = l.toArray();
                deviceHandler.onValues(os);
            }
        }

        // Only the first item's status is checked; with a count of 5, the text "5" is passed to
        // Strings.pad with width 9 and '.'.
        private void reportFailure(Transaction l) {
            ProtocolObject e = (ProtocolObject) l.toArray()[0];
            if (e.getStatus() != 0)
                Log
                        .write(Strings
                                .pad(new StringBuffer().append("").append(errorCount++).toString(), 9,
                                        '.')
                                + " Transaction error: [" + e.getName()
                                + "] " + e.getStatus());
        }
    };
    private Observer deviceHandler = null;
    private int delayMs = 0;
    private boolean startRequested = false;
    private boolean transactionOpen = false;
    private Timer retryTimer = null;
    private Timer timeoutTimer = null;
    private boolean enabled = false;

    public static final boolean assertionsDisabled = !TransactionPoller.class
            .desiredAssertionStatus();

    public TransactionPoller(Observer deviceHandler,
            TransactionListener listener, Context context, Binding config) {
        super(context, config, listener);
        if (deviceHandler == null)
            throw new NullPointerException();
        this.deviceHandler = deviceHandler;
        // Both timers are one-shot, so each fires once per start. The timeout's delay is 0 until
        // setDelay changes it.
        this.retryTimer = new Timer(retryDelay, new RetryAction(this));
        retryTimer.setRepeats(false);
        timeoutTimer = new Timer(delayMs, new TimeoutAction(this));
        timeoutTimer.setRepeats(false);
    }

    /**
     * The new delay becomes the timeout timer's initial delay and applies from its next start on.
     */
    public synchronized void setDelay(int delayMs) {
        if (!assertionsDisabled && delayMs < 0)
            throw new AssertionError();
        this.delayMs = delayMs;
        timeoutTimer.setInitialDelay(delayMs);
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized boolean isEnabled() {
        return enabled;
    }

    public void start2() {
        synchronized (this) {
            startRequested = true;
        }
        openTransaction();
    }

    public void stop() {
        synchronized (this) {
            startRequested = false;
            retryTimer.stop();
        }
        releaseTransaction();
    }

    /**
     * Without a service no request is sent and a retry is scheduled instead.
     */
    private void openTransaction() {
        RadioConnection service = EventHub.getInstance().get(
                getDataSource());
        synchronized (this) {
            transactionService = service;
        }
        if (service != null) {
            service.removeListener(this);
            service.addListener(this);
            startTransaction();
            synchronized (this) {
                transactionOpen = true;
            }
        } else {
            scheduleRetry();
        }
    }

    /**
     * deviceHandler builds a fresh request each time, and the new packet replaces
     * activeTransaction so later replies are matched against it; an exception from sendCommand
     * schedules a retry.
     */
    private void startTransaction() {
        Transaction request;
        synchronized (this) {
            pendingRequest = new Transaction();
            deviceHandler.prepareRequest(pendingRequest);
            request = pendingRequest;
        }
        try {
            Frame2 listener;
            RadioConnection service;
            synchronized (this) {
                listener = responseHandler;
                service = transactionService;
            }
            Packet packet = service.sendCommand(listener, null, request,
                    4, Integer.MAX_VALUE, 0);
            synchronized (this) {
                activeTransaction = packet;
            }
        } catch (Exception e) {
            scheduleRetry();
        }
    }

    /**
     * Stops the timeout and marks the transaction closed before it touches the service. With an
     * active packet it cancels it and removes this listener, swallowing any exception; otherwise
     * it only removes the listener if a service is known.
     */
    private void releaseTransaction() {
        int hadActive;
        synchronized (this) {
            timeoutTimer.stop();
            transactionOpen = false;
            hadActive = activeTransaction != null ? 1 : 0;
        }
        if (hadActive != 0) {
            try {
                RadioConnection service;
                Packet packet;
                synchronized (this) {
                    service = transactionService;
                    packet = activeTransaction;
                }
                if (service != null) {
                    service.cancel(packet);
                    service.removeListener(this);
                }
            } catch (Exception e) {

            }
        } else {
            RadioConnection service;
            synchronized (this) {
                service = transactionService;
            }
            if (service != null)
                service.removeListener(this);
        }
    }

    /**
     * The transaction is released first, so the retry starts from a closed state with no listener
     * left on the old service.
     */
    private void scheduleRetry() {
        releaseTransaction();
        synchronized (this) {
            retryTimer.start();
        }
    }

    /**
     * Reopens only if start2 was called and stop has not been called since; the retry timer is
     * stopped in either case.
     */
    private void restartIfRequested() {
        boolean requested;
        synchronized (this) {
            requested = startRequested;
            retryTimer.stop();
        }
        if (requested)
            openTransaction();
    }

    /**
     * Sends the next request only while a start is requested and the transaction is open, so a
     * timeout after stop or after a failed open does nothing.
     */
    private void maybeStartTransaction() {
        int startNow;
        synchronized (this) {
            timeoutTimer.stop();
            startNow = startRequested && transactionOpen ? 1
                    : 0;
        }
        if (startNow != 0)
            startTransaction();
    }

    public void onStatusChanged(StatusEvent event) {
        scheduleRetry();
    }

    /**
     * Static bridges used by the retry and timeout timers.
     */
    public static void restartFrom(TransactionPoller poller) {
        poller.restartIfRequested();
    }

    public static void continueFrom(TransactionPoller poller) {
        poller.maybeStartTransaction();
    }

}
