/*
 * Carries one property change from a model, with its new value, to listeners.
 */
package unnamed;

import java.util.EventObject;

/**
 * A property of a model changed to a new value.
 */
public class ModelEvent extends EventObject implements Notice {
    private final ModelProperty property;
    private final Object value;

    public ModelEvent(Object source, ModelProperty property, Object value) {
        super(source);
        this.property = property;
        this.value = value;
    }

    public ModelProperty getProperty() {
        return property;
    }

    public Object getValue() {
        return value;
    }

    /**
     * The listener must implement this package's EventListener, or the cast throws
     * ClassCastException.
     */
    public void deliverTo(Object listener) {
        ((EventListener) listener).onEvent(this);
    }
}
