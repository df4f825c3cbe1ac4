/*
 * Renders a table cell as text in one LimitedTextField, which is reused for every cell. The
 * tooltip gives the range and says whether the cell can be edited. Background and border follow
 * selection and focus, and the accessible description marks the value as an integer.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;

public class RangeCellRenderer extends BaseCellRenderer {

    private final LimitedTextField label = new LimitedTextField();
    private final String rangeText;

    /**
     * A null bound is left out. Minimum 1 and maximum 10 give "Minimum: 1  Maximum: 10", and with
     * neither bound the text is empty, so the tooltip starts with a space.
     */
    public RangeCellRenderer(NumberRange range) {
        super();
        String text = "";
        if (range.getMinimum() != null) {
            text = text + "Minimum: " + range.getMinimum() + "  ";
        }
        if (range.getMaximum() != null) {
            text = text + "Maximum: " + range.getMaximum();
        }
        rangeText = text;
    }

    public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean selected,
            boolean focus,
            int row,
            int column
    ) {
        String valueString = value == null ? null : value.toString();
        label.setText(valueString);

        if (table.isCellEditable(row, column)) {
            label.setToolTipText(rangeText + " (Click or F2 to edit)");
        } else {
            label.setToolTipText(rangeText + " (Not editable)");
        }

        if (selected) {
            label.setBackground(table.getSelectionBackground());
        } else {
            label.setBackground(backgroundFor(row, table));
        }

        if (focus) {
            label.setBorder(BorderFactory.createLineBorder(ThemeColors.getColor("PrimaryTwo"), 1));
            // A focused editable cell takes the row background even when selected, replacing the
            // selection colour set above.
            if (table.isCellEditable(row, column)) {
                label.setBackground(backgroundFor(row, table));
            }
        } else {
            label.setBorder(null);
        }

        label.getAccessibleContext().setAccessibleDescription(describeInteger(value));
        return label;
    }

    /**
     * A null value gives "Integer null" through string concatenation.
     */
    public final static String describeInteger(Object value) {
        return "Integer " + (value == null ? null : value.toString());
    }
}
