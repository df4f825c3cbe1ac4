/*
 * Polls bus data over a radio channel and retries after failures. start looks up the channel for
 * the data source, registers as its listener and sends a Transaction that the bus fills. Each
 * reply goes either to notifyChange or, as an array of values, to the bus. A corrupted reply, a
 * status event, a missing channel or a send error disconnects the connection and starts a Swing
 * timer. reconnect connects again only while running. Shared fields are guarded by this object's
 * monitor, and calls to the channel are made outside it.
 */
package unnamed;

import javax.swing.Timer;

/**
 * Handles radio-specific event processing.
 */
public class RadioConnection2 extends ContextHolder implements FrameListener, RadioLink {

    /**
     * Delay in milliseconds before the retry timer fires after a failure.
     */
    private final int retryDelayMillis = 1000;

    // configuration
    private Packet pendingRequest = null;
    private Transaction currentMessage = null;
    private RadioConnection activeChannel = null;
    private Frame2 dataListener = new Frame2() {

        public void onEvent(TransactionEvent frame) {
            // Only a zero frame status counts as good data; any other status is treated as
            // corruption and triggers the failure and retry path.
            if (frame.getStatus() == 0) {
                Transaction msg;
                // This block locks the anonymous listener instance, not the enclosing connection.
                synchronized (this) {
                    msg = frame.getTransaction();
                }

                // A transaction with a non-zero status is reported as a change, and its values are
                // not pushed to the bus.
                if (msg.hasNonZeroStatus()) {
                    RadioConnection2.this.notifyChange(msg);
                } else {
                    // push to data
                    Object[] vals = msg.toArray();
                    RadioConnection2.getBus(RadioConnection2.this).onValues(vals);
                }
            } else {
                System.out.println(this + ": corrupted data is coming from the radio.");
                RadioConnection2.handleFailureFor(RadioConnection2.this);
            }
        }
    };
    private DataListener bus = null;
    private int priority = 0;

    // state
    private boolean running = false;
    private Timer timer = null;
    private boolean active = false;

    /**
     * Handles requests against radio BUS data.
     * @param bus
     * @param request
     * @param source
     * @param binding
     */
    public RadioConnection2(DataListener bus, TransactionListener request, Context source, Binding binding) {
        super(source, binding, request);
        Preconditions.requireNonNull(bus, request);
        this.bus = bus;
        // The timer is created but not started; only handleFailure starts it.
        timer = new Timer(retryDelayMillis, new TimeoutAction(this));
    }

    public synchronized void setPriority(int priority) {
        // Negative priorities are rejected, and zero is allowed.
        Preconditions.check(priority >= 0);
        this.priority = priority;
    }

    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public void start() {
        synchronized (this) {
            // running is set before connect, so a retry scheduled during the first connect is not
            // dropped by reconnect.
            running = true;
        }
        connect();
    }

    public void stop() {
        synchronized (this) {
            running = false;
            timer.stop();
        }
        disconnect();
    }

    private void connect() {
        RadioConnection cl = EventHub.getInstance().get(getDataSource());
        synchronized (this) {
            activeChannel = cl;
        }
        if (cl != null) {
            // Removing first keeps this listener from being registered twice when connect runs
            // again after a retry.
            cl.removeListener(this);
            cl.addListener(this);
            sendRequest();
            synchronized (this) {
            }
        } else {
            handleFailure();
        }
    }

    private void sendRequest() {
        Transaction message;
        synchronized (this) {
            currentMessage = new Transaction();
            // The bus fills the new transaction while the lock is held, so currentMessage and the
            // message that is sent are always the same object.
            bus.onEvent(currentMessage);
            message = currentMessage;
        }

        try {
            Frame2 someListener;
            RadioConnection ch;
            synchronized (this) {
                someListener = dataListener;
                ch = activeChannel;
            }
            Packet p;
            // Active and inactive connections differ only in the fifth sendCommand argument: 1 for
            // active, Integer.MAX_VALUE for inactive.
            if (isActive()) {

                p = ch.sendCommand(someListener, null, message, 2, 1, priority);
            } else {

                p = ch.sendCommand(someListener, null, message, 2, Integer.MAX_VALUE, priority);
            }
            synchronized (this) {
                pendingRequest = p;
            }
        } catch (Exception e) {
            handleFailure();
        }
    }

    private void disconnect() {
        boolean ap;
        synchronized (this) {
            ap = (pendingRequest != null);
        }
        // Nothing is cancelled unless a request was actually sent; errors from cancel or
        // removeListener are ignored so that stop and failure handling always complete.
        if (ap) {
            try {
                RadioConnection ch;
                Packet pkt;
                synchronized (this) {
                    ch = activeChannel;
                    pkt = pendingRequest;
                }
                if (ch != null) {
                    ch.cancel(pkt);
                    ch.removeListener(this);
                }
            } catch (Exception e) {
            }
        }
    }

    private void handleFailure() {
        // Disconnects before the timer starts, so the pending request is cancelled before any
        // retry can send a new one.
        disconnect();
        synchronized (this) {
            timer.start();
        }
    }

    private void reconnect() {
        boolean r;
        synchronized (this) {
            // The Swing timer repeats by default, so it is stopped here first; without this a
            // single failure would cause repeated reconnects.
            timer.stop();
            r = running;
        }
        if (r) {
            connect();
        }
    }

    public void onStatusChanged(StatusEvent event) {
        Preconditions.requireNonNull(event);
        // Every status event, whatever its content, is treated as a failure and schedules a
        // reconnect.
        handleFailure();
    }

    public static void reconnectFrom(RadioConnection2 connection) {
        connection.reconnect();
    }

    public static DataListener getBus(RadioConnection2 connection) {
        return connection.bus;
    }

    public static void handleFailureFor(RadioConnection2 connection) {
        connection.handleFailure();
    }
}
