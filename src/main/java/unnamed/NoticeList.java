package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of a model. fire hands a notice to each of them in the order they were added; a
 * listener added twice is held once.
 */
public class NoticeList {

    private final List listeners = new ArrayList();

    public synchronized void add(Object listener) {
        Preconditions.checkNotNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(Object listener) {
        listeners.remove(listener);
    }

    /**
     * Delivers outside the lock, so a listener may add or remove listeners meanwhile.
     */
    public void fire(Notice notice) {
        Object[] targets;
        synchronized (this) {
            targets = listeners.toArray();
        }
        for (int i = 0; i < targets.length; i++) {
            notice.deliverTo(targets[i]);
        }
    }
}
