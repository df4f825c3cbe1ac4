package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shares one loopback of a tributary line between the row's two loopback controls. The line has
 * one loopback duration and a loopback type (LoopbackMode); the binding registers for the pair
 * under its own key with the source, and of what is read, the control whose mode is the type read
 * gets the duration, the other control gets off.
 */
public class ControlBinding implements ProbeRegistry {

    private final Map callbacks = new HashMap();
    private final Map modes = new HashMap();

    public ControlBinding(ProbeRegistry source, Resources pairKey) {
        Preconditions.checkNotNull(source, pairKey);
        source.register(new TimerCallback(null) {
            public void update(int value, Object state) {
                dispatch(value, state);
            }
        }, pairKey);
    }

    public synchronized void register(TimerCallback callback, Resources key) {
        Preconditions.checkNotNull(callback, key);
        callbacks.put(key, callback);
    }

    /**
     * The loopback type under which the control registered for the key holds the loopback.
     */
    public synchronized void setMode(Resources key, LoopbackMode mode) {
        Preconditions.checkNotNull(key, mode);
        modes.put(key, mode);
    }

    private void dispatch(int value, Object type) {
        Map targets;
        Map targetModes;
        synchronized (this) {
            targets = new HashMap(callbacks);
            targetModes = new HashMap(modes);
        }
        for (Iterator it = targets.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            TimerCallback callback = (TimerCallback) entry.getValue();
            if (value != 0 && targetModes.get(entry.getKey()) == type) {
                callback.update(value, StatusSnapshot.OFF_CHOICE);
            } else {
                callback.update(0, StatusSnapshot.OFF_VALUE);
            }
        }
    }
}
