/*
 * Immutable priority number with an optional label. toString shows "3" without a label and "7
 * (Highest)" with one. PortTablePanel2 uses instances as editor choices and cell values.
 */
package unnamed;

public class PriorityLevel {

    private final int value;
    private final String label;

    public PriorityLevel(final int value) {
        this(value, null);
    }

    public PriorityLevel(final int value, final String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return value +
               (label != null ? " (" + label + ")" : "");
    }
}
