/*
 * Checks whether the context's address is known to the shared event hub, and fires a change only
 * when the answer flips. An exception during the check counts as unavailable.
 */
package unnamed;

import javax.swing.Timer;

public class PeriodicStatus extends BasePanel implements Poller {
    private final Timer timer = new Timer(1000, new RefreshListener(this, null));
    /**
     * Starts as true, so a first poll that finds the address fires nothing, and one that misses it
     * fires a change.
     */
    private boolean available = true;
    private final Context source;

    public PeriodicStatus(String name, Context context, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(context);
        this.source = context;
        timer.start();
    }

    private void poll() {
        boolean current = checkConnection();
        if (available != current) {
            available = current;
            fireChanged();
        }
    }

    public boolean isAvailable() {
        return available;
    }

    private boolean checkConnection() {
        try {
            return EventHub.getInstance().contains(getAddress());
        } catch (Exception e) {
            return false;
        }
    }

    private IpAddress getAddress() {
        return source.getAddress();
    }

    public static void refreshStatus(PeriodicStatus status) {
        status.poll();
    }
}
