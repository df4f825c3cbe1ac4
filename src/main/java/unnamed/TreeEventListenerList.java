package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The TreeEventListeners of an alarm tree; fire tells each of them, in the order added.
 */
public class TreeEventListenerList {
    private final List listeners = new ArrayList();

    public synchronized void add(TreeEventListener listener) {
        Preconditions.checkNotNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(TreeEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sent outside the lock, so a listener may add or remove listeners.
     */
    public void fire(TreeEvent event) {
        Object[] targets;
        synchronized (this) {
            targets = listeners.toArray();
        }
        for (int i = 0; i < targets.length; i++) {
            ((TreeEventListener) targets[i]).treeChanged(event);
        }
    }
}
