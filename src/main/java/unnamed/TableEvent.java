/*
 * Event carrying a label, a StatusResult and an array of string values; the array is stored and
 * returned by reference, not copied.
 */
package unnamed;

import java.util.EventObject;

public class TableEvent extends EventObject {
    private final String label;
    private final StatusResult result;
    private final String[] values;

    public TableEvent(Object source, String label, StatusResult result, String[] values) {
        super(source);
        this.label = label;
        this.result = result;
        this.values = values;
    }

    public StatusResult getResult() {
        return this.result;
    }

    public String[] getValues() {
        return this.values;
    }
}
