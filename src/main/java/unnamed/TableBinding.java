/*
 * Forwards a table's cell reads, writes and editability checks to the package-private methods of
 * its PortTablePanel2 owner. The panel creates one of these for every table it builds.
 */
package unnamed;

public class TableBinding implements CellCallbacks {

    private final PortTablePanel2 owner;

    TableBinding(final PortTablePanel2 owner) {
        this.owner = owner;
    }

    public Object getCellValue(final int row, final int col) {
        return owner.getValue(row, col);
    }

    public void setCellValue(final Object o, final int row, final int col) {
        owner.setValue(o, row, col);
    }

    public boolean isCellEditable(final int row, final int col) {
        return owner.isCellEditable(row, col);
    }

}
