/*
 * Covers 84 indices: release and hold both return the same event identifier, a fixed prefix
 * followed by the 1-based index, and press, move, click and drag return null.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class AlarmEventOids extends AbstractEventBinder {
    public AlarmEventOids(String name, ConfigSource context, ViewContainer container, NamedSource source) {
        super(name, context, container, source);
        setCount(84);
    }

    public EventOID getPressEvent(int index) {
        return null;
    }

    public EventOID getReleaseEvent(int index) {
        // Index 0 gives suffix 1 and index 83 gives suffix 84, so each suffix is one above its
        // index.
        return new EventOID("7.3.1.10.3.1.2." + (index + 1));
    }

    public EventOID getHoldEvent(int index) {
        return new EventOID("7.3.1.10.3.1.2." + (index + 1));
    }

    public EventOID getMoveEvent(int index) {
        return null;
    }

    public EventOID getClickEvent(int index) {
        return null;
    }

    public EventOID getDragEvent(int index) {
        return null;
    }
}
