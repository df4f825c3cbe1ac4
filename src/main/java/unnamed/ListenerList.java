package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parts registered with an AbstractTerminalView: its view listeners, and the properties,
 * each under its resource key, that decide what the view's requests contain.
 */
public class ListenerList {
    private final List listeners = new ArrayList();
    private final Map handlers = new LinkedHashMap();

    public synchronized void addListener(ViewListener listener) {
        Preconditions.checkNotNull(listener);
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * A second handler under the same key replaces the first.
     */
    public synchronized void registerHandler(HandlerType handlerType, Resources resources) {
        Preconditions.checkNotNull(handlerType, resources);
        handlers.put(resources, handlerType);
    }

    /**
     * Every property adds its objects, in registration order.
     */
    public void dispatch(Transaction request, PortContext context) {
        for (Iterator it = snapshot().iterator(); it.hasNext();) {
            ((HandlerType) it.next()).addRequests(request, context);
        }
    }

    /**
     * Every property takes its value; true when any of them changed.
     */
    public boolean handleValues(Object[] values) {
        boolean changed = false;
        for (Iterator it = snapshot().iterator(); it.hasNext();) {
            if (((HandlerType) it.next()).update(values)) {
                changed = true;
            }
        }
        return changed;
    }

    private synchronized List snapshot() {
        return new ArrayList(handlers.values());
    }
}
