package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A view that is shown as a table: its table model and the selection shared with the table.
 */
public interface DeviceBase {

    TableModel getTableModel();

    ListSelectionModel getSelectionModel();
}
