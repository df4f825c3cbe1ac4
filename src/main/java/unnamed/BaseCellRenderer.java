package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Paints unselected rows in bands: groups of bandRows rows alternate between the table background
 * and the band colour, starting with the table background.
 */
public class BaseCellRenderer extends DefaultTableCellRenderer {

    private final Color bandColor;
    private final int bandRows;

    /**
     * Every other row is banded in the highlight colour.
     */
    public BaseCellRenderer() {
        this(ThemeColors.getColor("Highlight"), 1);
    }

    public BaseCellRenderer(Color bandColor, int bandRows) {
        if (bandRows < 1) {
            throw new IllegalArgumentException("Band of " + bandRows + " rows");
        }
        this.bandColor = bandColor;
        this.bandRows = bandRows;
    }

    /**
     * The background of an unselected cell in the given row. Without a band colour this is the
     * table background.
     */
    public Color backgroundFor(int row, JTable table) {
        if (bandColor != null && (row / bandRows) % 2 == 1) {
            return bandColor;
        }
        return table.getBackground();
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
        boolean focused, int row, int column) {
        Component component =
            super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        if (!selected) {
            component.setBackground(backgroundFor(row, table));
        }
        return component;
    }
}
