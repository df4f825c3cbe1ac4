/*
 * Edits Integer table cells with a TimeSpinner instead of the text field DefaultCellEditor is
 * built on, and bounds the spinner per row through the IndexMapper. The constructor installs the
 * spinner as editorComponent, together with a delegate that reads and writes it, so
 * DefaultCellEditor's value and stop handling go through the spinner. Cells the table model marks
 * read-only get a non-editable text field instead.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultCellEditor;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class SpinnerCellEditor extends DefaultCellEditor implements CellEditor {

    private TimeSpinner spinner;
    private IndexMapper range;

    public SpinnerCellEditor(final IndexMapper range) {
        // DefaultCellEditor has no spinner constructor, so the text field only satisfies super and
        // is replaced just below.
        super(new JTextField());
        this.spinner = new TimeSpinner();
        // With a click count of 0, any mouse event starts editing.
        this.setClickCountToStart(0);
        this.range = range;
        this.editorComponent = this.spinner;
        // 2 is SwingConstants.LEFT.
        this.spinner.getTextField().setHorizontalAlignment(2);
        this.delegate = new EditorDelegate() {
            public Object getCellEditorValue() {
                return getSpinner(SpinnerCellEditor.this).getValue();
            }

            public void setValue(final Object value) {
                assert value instanceof Integer;
                getSpinner(SpinnerCellEditor.this).setValue((Integer) value);
            }

            public boolean stopCellEditing() {
                // The text typed in the spinner's field becomes its value only when committed; a
                // text the spinner refuses leaves the value as it was.
                getSpinner(SpinnerCellEditor.this).toggle();
                return super.stopCellEditing();
            }
        };
        // Enter in the text field fires the delegate's actionPerformed, which stops editing
        // through the stopCellEditing override above.
        this.spinner.getTextField().addActionListener(this.delegate);
    }


    public Component getTableCellEditorComponent(
            final JTable table,
            final Object value,
            final boolean isSelected,
            final int row,
            final int column) {
        assert value instanceof Integer;
        final Integer number = (Integer) value;
        if (table.getModel().isCellEditable(row, column)) {
            final SpinnerNumberModel spinModel = (SpinnerNumberModel) this.spinner.getModel();
            this.spinner.setValue(number);
            spinModel.setMinimum(new Integer(this.range.toModelIndex(row)));
            spinModel.setMaximum(new Integer(this.range.toViewIndex(row)));
            final JPanel numberPanel = new JPanel();
            // Width 0 with fill HORIZONTAL (2) and weight 1 makes the spinner take the panel's
            // width at a fixed height of 24; anchor 10 is CENTER.
            this.spinner.setMinimumSize(new Dimension(0, 24));
            this.spinner.setPreferredSize(new Dimension(0, 24));
            this.spinner.setMaximumSize(new Dimension(0, 24));
            numberPanel.setBorder(null);
            numberPanel.setBackground(this.spinner.getTextField().getBackground());
            numberPanel.setLayout(new GridBagLayout());
            final GridBagConstraints c = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 2, new Insets(0, 0, 0, 0), 0, 0);
            numberPanel.add(this.spinner, c);
            return numberPanel;
        } else {
            final JTextField textField = new JTextField();
            textField.setText(value.toString());
            textField.setEditable(false);
            return textField;
        }
    }

    public static TimeSpinner getSpinner(final SpinnerCellEditor editor) {
        return editor.spinner;
    }
}
