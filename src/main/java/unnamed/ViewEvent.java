package unnamed;

import java.util.EventObject;

/**
 * Result of sending a view's changes: type 0 sent, 2 failed with the errors as values.
 */
public class ViewEvent extends EventObject {
    private final String model;
    private final int type;
    private final String[] values;

    public ViewEvent(Object source, String model, int type, String[] values) {
        super(source);
        this.model = model;
        this.type = type;
        this.values = values;
    }

    public String getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public String[] getValues() {
        return values;
    }
}
