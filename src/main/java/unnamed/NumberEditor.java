package unnamed;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Text editor for an Integer column whose values must lie in a number range. Text that is not a
 * whole number in the range keeps the editor open with a red border.
 */
public class NumberEditor extends DefaultCellEditor implements CellEditor {

    private final NumberRange range;

    public NumberEditor(NumberRange range) {
        super(new JTextField());
        Preconditions.checkNotNull(range);
        this.range = range;
        ((JTextField) getComponent()).setHorizontalAlignment(JTextField.RIGHT);
    }

    public Object getCellEditorValue() {
        return Integer.valueOf(((JTextField) getComponent()).getText().trim());
    }

    public boolean stopCellEditing() {
        JTextField field = (JTextField) getComponent();
        if (!isAllowed(field.getText().trim())) {
            field.setBorder(new LineBorder(Color.RED));
            return false;
        }
        field.setBorder(new LineBorder(Color.BLACK));
        return super.stopCellEditing();
    }

    private boolean isAllowed(String text) {
        BigDecimal value;
        try {
            value = new BigDecimal(Integer.parseInt(text));
        } catch (NumberFormatException e) {
            return false;
        }
        if (range.getMinimum() != null && value.compareTo(range.getMinimum()) < 0) {
            return false;
        }
        return range.getMaximum() == null || value.compareTo(range.getMaximum()) <= 0;
    }
}
