/*
 * Renders Boolean table cells as a centered check box and hands every other value to the base
 * renderer. One check box is reconfigured for each Boolean cell. Its check state, enabled state,
 * tooltip, background, border and accessible description all come from the cell value, the table
 * and the cell's editability, so nothing from a previously painted cell carries over.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.border.Border;

public class ToggleCellRenderer extends BaseCellRenderer
{
    private final JCheckBox checkBox;
    private String trueText;
    private String falseText;
    private Border highlightBorder;
    
    public ToggleCellRenderer() {
        // The false text comes first, so false shows Off and true shows On.
        this("Off", "On");
    }
    
    public ToggleCellRenderer(final String falseText, final String trueText) {
        this.checkBox = new JCheckBox();
        // These nulls are replaced by the constructor arguments a few lines below.
        this.trueText = null;
        this.falseText = null;
        this.highlightBorder = BorderFactory.createLineBorder(ThemeColors.getColor("PrimaryTwo"), 1);
        // 0 is SwingConstants.CENTER.
        this.checkBox.setHorizontalAlignment(0);
        // Border painting must be on for the focus border set per cell to show.
        this.checkBox.setBorderPainted(true);
        this.falseText = falseText;
        this.trueText = trueText;
    }
    
    public Component getTableCellRendererComponent(final JTable table, final Object o, final boolean selected, final boolean hasFocus, final int row, final int column) {
        Component tableCellRendererComponent;
        if (!(o instanceof Boolean)) {
            tableCellRendererComponent = super.getTableCellRendererComponent(table, o, selected, hasFocus, row, column);
        }
        else {
            final boolean selected2 = (Boolean)o;
            this.checkBox.setSelected(selected2);
            // Editability decides both the enabled look and the hint in the tooltip.
            this.checkBox.setEnabled(table.isCellEditable(row, column));
            final String tooltipText = this.tooltipText(selected2, table.isCellEditable(row, column));
            this.checkBox.setToolTipText(tooltipText);
            if (selected) {
                this.checkBox.setBackground(table.getSelectionBackground());
            }
            else {
                this.checkBox.setBackground(table.getBackground());
            }
            if (hasFocus) {
                // Focused cells get the one-pixel theme-colored border; others have it cleared,
                // because the same check box paints every cell.
                this.checkBox.setBorder(this.highlightBorder);
            }
            else {
                this.checkBox.setBorder(null);
            }
            this.checkBox.getAccessibleContext().setAccessibleDescription(accessibleDescription(o));
            tableCellRendererComponent = this.checkBox;
        }
        return tableCellRendererComponent;
    }
    
    private String tooltipText(final boolean b, final boolean b2) {
        String text;
        // Example with the default texts: true and editable gives On (Click or press space to
        // change); false and read-only gives Off (Not editable).
        if (b) {
            text = this.trueText;
        }
        else {
            text = this.falseText;
        }
        String string;
        if (b2) {
            string = new StringBuffer().append(text).append(" (Click or press space to change)").toString();
        }
        else {
            string = new StringBuffer().append(text).append(" (Not editable)").toString();
        }
        return string;
    }
    
    public static final String accessibleDescription(final Object o) {
        // Appends the value's text form, for example Toggle true.
        return new StringBuffer().append("Toggle ").append(o).toString();
    }
}
