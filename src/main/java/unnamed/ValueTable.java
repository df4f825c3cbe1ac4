package unnamed;

/**
 * Indexed values of a component.
 */
public interface ValueTable {

    int getIntValue();

    Instance getValueAt(int rowIndex);

    String getStringValue(int index);
}
