package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Combo box editor for a column whose value is one of a fixed list of choices; the cell shows the
 * chosen value's text.
 */
public class OperationModeEditor extends DefaultCellEditor implements CellEditor, TableCellRenderer {

    private final TableCellRenderer renderer;

    public OperationModeEditor(Object[] choices) {
        this(choices, false, false);
    }

    /**
     * @param singleClick editing starts on the first click instead of the second
     * @param showArrow the cell is drawn as a combo box with its arrow, not as plain text
     */
    public OperationModeEditor(Object[] choices, boolean singleClick, boolean showArrow) {
        super(new JComboBox(choices));
        setClickCountToStart(singleClick ? 1 : 2);
        renderer = showArrow ? (TableCellRenderer) new ComboRenderer(choices)
                : new DefaultTableCellRenderer();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                column);
    }

    private static class ComboRenderer extends JComboBox implements TableCellRenderer {

        ComboRenderer(Object[] choices) {
            super(choices);
        }

        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            setSelectedItem(value);
            setEnabled(table.isEnabled() && table.isCellEditable(row, column));
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            return this;
        }
    }
}
