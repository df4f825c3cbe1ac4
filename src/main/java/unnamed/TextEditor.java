package unnamed;

import javax.swing.DefaultCellEditor;

/**
 * Text cell editor for a table column (see TributaryTableModel.addRow): a text field that takes at
 * most maxLength characters.
 */
public class TextEditor extends DefaultCellEditor implements CellEditor {

    public TextEditor(int maxLength) {
        super(new LimitedTextField());
        ((LimitedTextField) getComponent()).setMaxLength(maxLength);
    }
}
