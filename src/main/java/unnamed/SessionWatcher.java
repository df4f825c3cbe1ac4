package unnamed;

/**
 * Starts parts for a user and tells handlers how many of them are ready: type 0 while some are
 * not, type 2 once all are. The parts are released again by stop.
 */
public class SessionWatcher implements BucketListener {

    private final Object user;
    private ChangeSource[] sources = new ChangeSource[0];
    private EventHandler[] handlers = new EventHandler[0];
    private boolean finished = false;

    public SessionWatcher(Object user) {
        Preconditions.checkNotNull(user);
        this.user = user;
    }

    public void watch(ChangeSource[] sources, EventHandler[] handlers) {
        Preconditions.checkNotNull(sources, handlers);
        synchronized (this) {
            this.sources = sources;
            this.handlers = handlers;
            this.finished = false;
        }
        for (int i = 0; i < sources.length; i++) {
            sources[i].addListener(this);
            if (sources[i] instanceof StateListener2) {
                ((StateListener2) sources[i]).apply(user, null);
            }
        }
        report();
    }

    public void stop() {
        ChangeSource[] stopped;
        synchronized (this) {
            stopped = sources;
            sources = new ChangeSource[0];
            handlers = new EventHandler[0];
        }
        for (int i = 0; i < stopped.length; i++) {
            stopped[i].removeListener(this);
            if (stopped[i] instanceof StateListener2) {
                ((StateListener2) stopped[i]).release(user);
            }
        }
    }

    public void handleEvent(NamedValueEvent event) {
        report();
    }

    /**
     * After type 2 nothing more is told, so handlers hear the end once.
     */
    private void report() {
        ExecutionEvent event = new ExecutionEvent(this);
        EventHandler[] targets;
        synchronized (this) {
            if (finished) {
                return;
            }
            int ready = 0;
            for (int i = 0; i < sources.length; i++) {
                if (sources[i].isReady()) {
                    ready++;
                }
            }
            finished = ready == sources.length;
            event.setTotalJobs(sources.length);
            event.setCompletedJobs(ready);
            event.setType(finished ? 2 : 0);
            targets = handlers;
        }
        for (int i = 0; i < targets.length; i++) {
            targets[i].handleEvent(event);
        }
    }
}
