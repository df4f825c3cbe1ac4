package unnamed;

/**
 * One alarm I/O port of OptionsTableModel: its type, its active condition and the text shown for
 * its current condition.
 */
public class OptionRow {
    private RowKey key;
    private RowValue value;
    private String displayText;

    public RowKey getKey() {
        return key;
    }

    public void setKey(RowKey key) {
        this.key = key;
    }

    public RowValue getValue() {
        return value;
    }

    public void setValue(RowValue value) {
        this.value = value;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
