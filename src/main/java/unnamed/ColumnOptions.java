package unnamed;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for a column whose cells are chosen from a list (see TableModelProvider): the cell
 * shows the chosen value, either as plain text or drawn as a combo box with its arrow.
 */
public class ColumnOptions implements TableCellRenderer {

    private final boolean asComboBox;
    private final boolean showFocus;
    private final DefaultTableCellRenderer text = new DefaultTableCellRenderer();
    private final JComboBox combo = new JComboBox();

    /**
     * @param asComboBox the cell is drawn as a combo box with its arrow, not as plain text
     * @param showFocus the focused cell gets the table's focus border
     */
    public ColumnOptions(boolean asComboBox, boolean showFocus) {
        this.asComboBox = asComboBox;
        this.showFocus = showFocus;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (!asComboBox) {
            return text.getTableCellRendererComponent(table, value, isSelected,
                    showFocus && hasFocus, row, column);
        }
        combo.removeAllItems();
        if (value != null) {
            combo.addItem(value);
        }
        combo.setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        combo.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        combo.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return combo;
    }
}
