package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for a status column: shows the icon of each value in a cell (an Icon, a Displayable or
 * an array of them), with the descriptions as tool tip. The cell is sized for a given number of
 * icons of a given size; the size comes from a sample icon, a Dimension or a square side.
 */
public class Status implements CellEditor, TableCellRenderer {

    private final int width;
    private final int height;
    private final int count;

    public Status(Icon sample, int count) {
        this(sample.getIconWidth(), sample.getIconHeight(), count);
    }

    public Status(Dimension size, int count) {
        this(size.width, size.height, count);
    }

    public Status(int side, int count) {
        this(side, side, count);
    }

    private Status(int width, int height, int count) {
        if (width < 0 || height < 0 || count < 1) {
            throw new IllegalArgumentException("Invalid status cell " + width + "x" + height + " x" + count);
        }
        this.width = width;
        this.height = height;
        this.count = count;
    }

    /**
     * Returns the size of a cell holding the maximum number of icons.
     */
    public Dimension getPreferredSize() {
        return new Dimension(width * count, height);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setOpaque(true);
        panel.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        panel.setPreferredSize(getPreferredSize());

        Object[] values = value instanceof Object[] ? (Object[]) value : new Object[] { value };
        StringBuffer tip = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v == null) {
                continue;
            }
            JLabel label = new JLabel();
            if (v instanceof Icon) {
                label.setIcon((Icon) v);
            } else if (v instanceof Displayable) {
                Displayable d = (Displayable) v;
                label.setIcon(d.getIcon());
                label.setToolTipText(d.getDescription());
                if (tip.length() > 0) {
                    tip.append(", ");
                }
                tip.append(d.getDescription());
            } else {
                label.setText(v.toString());
            }
            panel.add(label);
        }
        // Shows every description when the pointer is over the cell.
        panel.setToolTipText(tip.length() > 0 ? tip.toString() : null);
        return panel;
    }
}
