package unnamed;

/**
 * The cells of the circuit loopback table come from the owning LoopbackPanel, which keeps the
 * table read-only.
 */
public class LoopbackCells implements CellCallbacks {
    private final LoopbackPanel owner;

    public LoopbackCells(LoopbackPanel owner) {
        this.owner = owner;
    }

    public Object getCellValue(int row, int column) {
        return LoopbackPanel.valueAt(owner, row, column);
    }

    public void setCellValue(Object value, int row, int column) {
        LoopbackPanel.setValueAt(owner, value, row, column);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
