package unnamed;

/**
 * Cell access for the statistics table of a PortTablePanel: column 0 shows the counter's name the
 * panel stored in its table model, columns 1 to 6 the counter's count since the baseline in the
 * tables of ports 1-4 and channels 1-2; none of them can be edited.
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
        if (column > 0) {
            return new Long(PortTablePanel.portOf(panel).getSamples(column - 1)[row].getValue());
        }
        return PortTablePanel.tableModelOf(panel).getValueAt(row, column);
    }

    public void setCellValue(Object value, int row, int column) {
        throw new UnsupportedOperationException("Statistics cells cannot be edited");
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
