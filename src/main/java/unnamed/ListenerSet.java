package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * RangeSelectionListeners of a control; dispatch tells each of them, in the order added.
 */
public class ListenerSet {
    private final List listeners = new ArrayList();

    public synchronized void add(RangeSelectionListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void dispatch(RangeEvent event) {
        Object[] targets;
        synchronized (this) {
            targets = listeners.toArray();
        }
        for (int i = 0; i < targets.length; i++)
            ((RangeSelectionListener) targets[i]).onRangeChanged(event);
    }
}
