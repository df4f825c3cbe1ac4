/*
 * Holds one ViewPanel and the EventHandler that SubscriptionManager.subscribeAll registers on it;
 * both must be non-null, checked only with assertions enabled.
 */
package unnamed;

public class SubscriptionJob {

    private final ViewPanel job;
    private final EventHandler listener;
    private final SubscriptionManager owner;

    public SubscriptionJob(SubscriptionManager owner, ViewPanel job, EventHandler listener) {
        this.owner = owner;
        assert job != null;
        assert listener != null;
        this.job = job;
        this.listener = listener;
    }

    public ViewPanel getJob() {
        return job;
    }

    public EventHandler getListener() {
        return listener;
    }
}
