package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;

/**
 * The tree of a TreeTable, used as the renderer of its tree column. The tree is as high as the
 * whole table; for each cell it is moved up so that the row being painted shows.
 */
public class TreeTableCellRenderer extends JTree implements TableCellRenderer {
    private final TreeTable table;
    private int visibleRow;

    public TreeTableCellRenderer(TreeTable table, DeviceSettings model) {
        super(model);
        Preconditions.checkNotNull(table);
        this.table = table;
    }

    /**
     * The tree keeps the table's row height so that tree rows and table rows line up.
     */
    public void setRowHeight(int rowHeight) {
        if (rowHeight > 0) {
            super.setRowHeight(rowHeight);
            if (table != null && table.getRowHeight() != rowHeight)
                table.setRowHeight(getRowHeight());
        }
    }

    /**
     * The height is always the table's height.
     */
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, 0, w, table.getHeight());
    }

    public void paint(Graphics g) {
        g.translate(0, -visibleRow * getRowHeight());
        super.paint(g);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        visibleRow = row;
        return this;
    }
}
