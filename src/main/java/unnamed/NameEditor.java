package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Text cell editor for a name column: the text cannot grow beyond the given number of characters.
 */
public class NameEditor extends DefaultCellEditor implements CellEditor {

    public NameEditor(int maxLength) {
        super(new LimitedTextField());
        ((LimitedTextField) getComponent()).maxLength = maxLength;
    }
}
