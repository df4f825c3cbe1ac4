package unnamed;

import javax.swing.table.TableModel;

/**
 * A table model whose rows have names as well as cells.
 */
public interface RowNamedTableModel extends TableModel {

    String getRowName(int row);
}
