package unnamed;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for a column whose cells are chosen from a list (see TableModelProvider): the cell
 * shows the chosen value as plain text. (Every user asks for plain text; a cell drawn as a combo box
 * with its arrow is OperationModeEditor's.)
 */
public class ColumnOptions implements TableCellRenderer {

    private final boolean showFocus;
    private final DefaultTableCellRenderer text = new DefaultTableCellRenderer();

    /**
     * @param asComboBox not used: the cell is always plain text
     * @param showFocus the focused cell gets the table's focus border
     */
    public ColumnOptions(boolean asComboBox, boolean showFocus) {
        this.showFocus = showFocus;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return text.getTableCellRendererComponent(table, value, isSelected,
                showFocus && hasFocus, row, column);
    }
}
