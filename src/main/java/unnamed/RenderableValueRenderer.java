/*
 * Table cell renderer that shows a RenderableValue's text, with its description as the tooltip,
 * and blanks any other value. It also sets a matching accessible description.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderableValueRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
        // The superclass call applies the selection, focus and colour styling, and the text it
        // sets is then overwritten.
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        if (value instanceof RenderableValue) {
            RenderableValue renderable = (RenderableValue) value;
            label.setText(renderable.toString());
            label.setToolTipText(renderable.getDescription());
        } else {
            // A cell whose value is not a RenderableValue, null included, shows empty text and no
            // tooltip.
            label.setText("");
            label.setToolTipText(null);
        }
        // This is set on the renderer's own context, so it describes the cell that was just
        // rendered.
        getAccessibleContext().setAccessibleDescription(describeValue(value));
        return label;
    }

    public static String describeValue(Object value) {
        String description;
        if (value instanceof RenderableValue) {
            RenderableValue renderable = (RenderableValue) value;
            // For example, toString "A" with description "B" gives "RenderableValue A, B".
            description = new StringBuffer()
                    .append("RenderableValue ")
                    .append(renderable.toString())
                    .append(", ")
                    .append(renderable.getDescription())
                    .toString();
        } else {
            description = "NonRenderableValue";
        }
        return description;
    }
}
