package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A table view: its table model, the selection shared with the table, and per column whether it
 * can be edited and the editor it uses.
 */
public interface Bounded extends Resettable2 {

    TableModel getTableModel();

    ListSelectionModel getSelectionModel();

    boolean isSelectable(int column);

    CellEditor getRow(int column);
}
