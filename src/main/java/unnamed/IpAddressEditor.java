package unnamed;

import java.awt.Color;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Text editor for an IpAddress column. Text that is not a dotted quad keeps the editor open with a
 * red border.
 */
public class IpAddressEditor extends DefaultCellEditor implements CellEditor {

    public IpAddressEditor() {
        super(new JTextField());
    }

    public Object getCellEditorValue() {
        return new IpAddress(((JTextField) getComponent()).getText().trim());
    }

    public boolean stopCellEditing() {
        JTextField field = (JTextField) getComponent();
        if (!IpAddress.isValid(field.getText().trim())) {
            field.setBorder(new LineBorder(Color.RED));
            return false;
        }
        field.setBorder(new LineBorder(Color.BLACK));
        return super.stopCellEditing();
    }
}
