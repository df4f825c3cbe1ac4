package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts parts for a user and tells handlers how many of them are ready: type 0 while some are
 * not, type 2 once all are, type 5 with the failures' messages once every part that is not ready
 * has reported its failure. The parts are released again by stop.
 */
public class SessionWatcher implements BucketListener, Callback2 {

    private final Object user;
    private ChangeSource[] sources = new ChangeSource[0];
    private EventHandler[] handlers = new EventHandler[0];
    private boolean finished = false;
    private final Map failures = new HashMap();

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
            failures.clear();
        }
        for (int i = 0; i < sources.length; i++) {
            sources[i].addListener(this);
            if (sources[i] instanceof StateListener2) {
                ((StateListener2) sources[i]).apply(user, this);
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
     * A part that tells its status with messages while it is not ready has failed.
     */
    public void onStatusEvent(ModuleStatusEvent event) {
        Object part = event.getSource();
        if (event.getStatusCode() == 2 && event.getMessages() != null && event.getMessages().length > 0
                && part instanceof ChangeSource && !((ChangeSource) part).isReady()) {
            synchronized (this) {
                failures.put(part, event.getMessages());
            }
            report();
        }
    }

    /**
     * After type 2 or 5 nothing more is told, so handlers hear the end once.
     */
    private void report() {
        ExecutionEvent event = new ExecutionEvent(this);
        EventHandler[] targets;
        synchronized (this) {
            if (finished) {
                return;
            }
            int ready = 0;
            int failed = 0;
            List messages = new ArrayList();
            for (int i = 0; i < sources.length; i++) {
                if (sources[i].isReady()) {
                    ready++;
                } else if (failures.containsKey(sources[i])) {
                    failed++;
                    messages.addAll(Arrays.asList((String[]) failures.get(sources[i])));
                }
            }
            finished = ready + failed == sources.length;
            event.setTotalJobs(sources.length);
            event.setCompletedJobs(ready);
            event.setType(!finished ? 0 : failed == 0 ? 2 : 5);
            if (failed > 0) {
                event.setMessages((String[]) messages.toArray(new String[messages.size()]));
            }
            targets = handlers;
        }
        for (int i = 0; i < targets.length; i++) {
            targets[i].handleEvent(event);
        }
    }
}
