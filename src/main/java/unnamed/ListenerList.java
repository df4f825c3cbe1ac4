package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The properties registered with an AbstractTerminalView, each under its resource key: they decide
 * what the view's requests contain and take their values from the answers.
 */
public class ListenerList {
    private final Map handlers = new LinkedHashMap();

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
