/*
 * A path config node whose three value accessors shown here each throw IllegalArgumentException,
 * so its int value, rows and indexed strings can never be read through this table.
 */
package unnamed;

/**
 * Aux component whose indexed values are not available.
 */
public class LogicalAuxComponent extends PathConfigNode implements ValueTable {

    public LogicalAuxComponent(String title, Context c, NamedItem2 item, 
        ModelFactory f, Session d) {
        super(title, c, item, f, d);
    }

    public int getIntValue() {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }

    public Instance getValueAt(int rowIndex) {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }

    public String getStringValue(int index) {
        throw new IllegalArgumentException("Logical Aux Component is not allowed to know these values");
    }
}
