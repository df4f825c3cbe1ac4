/*
 * Counts failures reported by services and, up to a retry limit, schedules a delayed recovery
 * notification to its RetryListeners. Separately it keeps a HealthStatus and tells
 * LifecycleListener2 listeners when it changes. addItem records a failing service and starts at
 * most one retry cycle at a time, guarded by the retrying flag. removeItem drops a service and
 * clears the attempt count once none remain, and reset returns the state to ok, clears attempts
 * and updates the module.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class RetryingService implements ConfigurationSink {
    private HealthStatus state = HealthStatus.ok;
    private boolean stateOverride = false;
    private final Set retryListeners = new HashSet();
    private Updatable module;
    private final int retryDelay;
    private final int retryLimit;
    private boolean retrying = false;

    private int attempts = 0;
    private final Set pendingRequests = new HashSet();
    private Set stateListeners = new HashSet();

    public RetryingService(Updatable module) {
        // Defaults: 5000 ms between retries and up to 3 retries.
        this(module, 5000, 3);
    }

    public RetryingService(Updatable module, int retryDelay, int retryLimit) {
        Preconditions.notNull(module);
        // Delays of 10 ms or less and limits below 1 are rejected at construction.
        Preconditions.checkArgument(retryDelay > 10, "Invalid delay " + retryDelay);
        Preconditions.checkArgument(retryLimit > 0, "Invalid retry count " + retryLimit);
        this.module = module;
        this.retryDelay = retryDelay;
        this.retryLimit = retryLimit;
    }

    public void addRetryListener(RetryListener toNotify) {
        retryListeners.add(toNotify);
    }

    public void setSource(MessageBuffer source) {
        setState(HealthStatus.failed);
    }

    public void addItem(StateListener2 service) {
        pendingRequests.add(service);
        // Only the retrying check-and-set is synchronized. A second addItem during a cycle just
        // joins pendingRequests and returns without notifying anyone.
        synchronized (this) {
            if (retrying) return;
            else retrying = true;
        }
        notifyRetrying();
        // canRetry increments attempts before comparing. With the default limit of 3, the first
        // three cycles retry and the fourth fails.
        boolean canRetry = canRetry();
        if (!canRetry) {
            notifyFailed();
            synchronized (this) {
                retrying = false;
            }
        } else {
            // retrying stays true until the delayed task runs, so failures reported in the
            // meantime do not start another cycle.
            scheduleRetry(service);
        }
    }

    public void removeItem(StateListener2 service) {
        pendingRequests.remove(service);
        // The attempt count resets only when the last pending service is removed.
        if (pendingRequests.isEmpty()) {
            clearAttempts();
        }
    }

    private void clearAttempts() {
        pendingRequests.clear();
        attempts = 0;
    }

    private void scheduleRetry(StateListener2 service) {
        System.out.println("Module not responding, retrying in " + retryDelay +
                "ms. Can retry again " + (retryLimit - attempts) +
                " times if this failure continues.  Service: " + service.describe());
        DelayedInvoker.invokeAfterDelay(retryDelay, new Runnable() {
            public void run() {
                // Recovery is reported when the delay elapses. retrying is then cleared under the
                // same lock addItem uses, so a new cycle can start.
                notifyRecovered();
                synchronized (RetryingService.this) {
                    retrying = false;
                }
            }
        });
    }

    private boolean canRetry() {
        attempts++;
        if (attempts > retryLimit)
            return false;
        else
            return true;
    }

    private void notifyRetrying() {
        for (Object toNotify : retryListeners) {
            ((RetryListener) toNotify).beforeRetry();
        }
    }

    private void notifyRecovered() {
        for (Object toNotify : retryListeners) {
            ((RetryListener) toNotify).onRecovered();
        }
    }

    private void notifyFailed() {
        for (Object toNotify : retryListeners) {
            ((RetryListener) toNotify).onFailed();
        }
        assert pendingRequests.isEmpty();
    }

    public HealthStatus getRoot() {
        if (stateOverride) {
            // With the override on, the result is the larger of ghosted and the stored state, as
            // decided by HealthStatus.max.
            return HealthStatus.ghosted.max(state);
        } else {
            return state;
        }
    }

    public void reset() {
        setState(HealthStatus.ok);
        clearAttempts();
        module.update();
    }

    public void setStateOverride(boolean ghosted) {
        this.stateOverride = ghosted;
    }

    private void setState(HealthStatus newState) {
        // Listeners are told only on a real change, so setting the same state twice notifies them
        // once.
        boolean changed = newState != state;
        state = newState;
        if (changed) notifyStateChanged();
    }

    public void addStateListener(LifecycleListener2 listener) {
        stateListeners.add(listener);
    }

    private void notifyStateChanged() {
        for (Object stateListener : stateListeners) {
            LifecycleListener2 l = (LifecycleListener2) stateListener;
            l.onEvent();
        }
    }

}
