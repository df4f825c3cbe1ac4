package unnamed;

import java.util.EventObject;

/**
 * Tells RangeSelectionListeners that the value of a control was changed or committed. The source
 * is the control; an optional value travels with the event.
 */
public class RangeEvent extends EventObject implements Notice {

    private final Object value;

    public RangeEvent(Object source) {
        this(source, null);
    }

    public RangeEvent(Object source, Object value) {
        super(source);
        this.value = value;
    }

    /**
     * The value given when the event was made, or null.
     */
    public Object getValue() {
        return value;
    }

    public void deliverTo(Object listener) {
        ((RangeSelectionListener) listener).onRangeChanged(this);
    }
}
