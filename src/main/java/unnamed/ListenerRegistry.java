package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The bucket listeners of one model. A listener is kept once; fire calls each one with the event,
 * in the order they were added.
 */
public class ListenerRegistry {

    private final List listeners = new ArrayList();

    public synchronized void add(BucketListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(BucketListener listener) {
        listeners.remove(listener);
    }

    public void fire(NamedValueEvent event) {
        BucketListener[] copy;
        // A listener may add or remove listeners while it is called.
        synchronized (this) {
            copy = (BucketListener[]) listeners.toArray(new BucketListener[listeners.size()]);
        }
        for (int i = 0; i < copy.length; i++) {
            copy[i].handleEvent(event);
        }
    }
}
