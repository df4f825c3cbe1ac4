package unnamed;

/**
 * The cells of the licensed capabilities table come from the rows ModuleTablePanel stores in its
 * table.
 */
public class ModuleTableCallbacks implements CellCallbacks {

    private final ModuleTablePanel panel;

    /**
     * The tag argument is ignored.
     */
    public ModuleTableCallbacks(ModuleTablePanel panel, Object unused) {
        this.panel = panel;
    }

    public Object getCellValue(int row, int column) {
        return ModuleTablePanel.getTableHolder(panel).getValueAt(row, column);
    }

    public void setCellValue(Object value, int row, int column) {
        ModuleTablePanel.getTableHolder(panel).setValueAt(value, row, column);
    }

    /**
     * No cell is held back here, so the column's editable flag decides.
     */
    public boolean isCellEditable(int row, int column) {
        return true;
    }
}
