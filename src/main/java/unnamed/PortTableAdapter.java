package unnamed;

/**
 * Cell access for the statistics table of a PortTablePanel: the cells show the row values the panel
 * stored in its table model, and none of them can be edited.
 */
public class PortTableAdapter implements CellCallbacks {

    private final PortTablePanel panel;

    /**
     * The second argument is an access tag and is not used.
     */
    public PortTableAdapter(PortTablePanel panel, Object tag) {
        this.panel = panel;
    }

    public Object getCellValue(int row, int column) {
        return PortTablePanel.tableModelOf(panel).getValueAt(row, column);
    }

    public void setCellValue(Object value, int row, int column) {
        throw new UnsupportedOperationException("Statistics cells cannot be edited");
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
