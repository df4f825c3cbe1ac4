package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;

/**
 * Combo box cell editor whose choices differ per cell: each time editing starts, the choices are
 * asked of the RowDataSource for that model column and row.
 */
public class TableModelProvider extends DefaultCellEditor {

    private final JComboBox combo;
    private RowDataSource rowDataSource;

    public TableModelProvider() {
        super(new JComboBox());
        combo = (JComboBox) getComponent();
    }

    public void setRowDataSource(RowDataSource source) {
        Preconditions.checkNotNull(source);
        this.rowDataSource = source;
    }

    /**
     * Sets the renderer of the combo box's list.
     */
    public void setRenderer(ListCellRenderer renderer) {
        combo.setRenderer(renderer);
    }

    /**
     * Without a RowDataSource the combo box offers no choices.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        Object[] options = rowDataSource == null ? new Object[0]
                : rowDataSource.getOptions(table.convertColumnIndexToModel(column),
                        table.convertRowIndexToModel(row));
        combo.setModel(new DefaultComboBoxModel(options == null ? new Object[0] : options));
        // A cell may hold a value whose text is the choice's, so the editor starts on that choice.
        for (int i = 0; options != null && i < options.length; i++) {
            if (String.valueOf(options[i]).equals(String.valueOf(value)))
                value = options[i];
        }
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
