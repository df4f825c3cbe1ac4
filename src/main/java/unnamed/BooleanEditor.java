/*
 * A Boolean table column is edited and drawn with centered check boxes. The editor uses
 * DefaultCellEditor's own check box, while one separate check box is reused to render every cell.
 * Both take their tool tip from textFor, so a false value shows the first text and a true value
 * the second.
 */
package unnamed;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Check box editor and renderer for a Boolean column. The tool tip explains the state shown: the
 * first text for false, the second for true.
 */
public class BooleanEditor extends DefaultCellEditor implements CellEditor, TableCellRenderer {

    private final String falseText;
    private final String trueText;
    /**
     * Shared by all rendered cells, so each render call resets every property it relies on before
     * returning it.
     */
    private final JCheckBox renderer = new JCheckBox();

    public BooleanEditor(String falseText, String trueText) {
        super(new JCheckBox());
        this.falseText = falseText;
        this.trueText = trueText;
        ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBorderPainted(false);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column) {
        // The superclass has already set the check box from the value; only the tool tip is added
        // here.
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ((JCheckBox) c).setToolTipText(textFor(value));
        return c;
    }

    /**
     * A null value is shown unchecked, without a tool tip.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        renderer.setSelected(Boolean.TRUE.equals(value));
        renderer.setToolTipText(textFor(value));
        // Read-only cells and disabled tables show the check box greyed out.
        renderer.setEnabled(table.isEnabled() && table.isCellEditable(row, column));
        // Opaque, so the selection or table background set below is painted.
        renderer.setOpaque(true);
        renderer.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        renderer.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return renderer;
    }

    private String textFor(Object value) {
        if (value == null) {
            return null;
        }
        // Any non-Boolean value, such as the string "true", counts as false here.
        return Boolean.TRUE.equals(value) ? trueText : falseText;
    }
}
