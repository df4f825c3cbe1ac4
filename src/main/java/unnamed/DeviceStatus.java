package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree selection of a TreeTable that is kept in step with the table's row selection. The updating
 * flag is set while one selection is being copied to the other, so the copy does not loop.
 */
public interface DeviceStatus extends TreeSelectionModel {

    ListSelectionModel getListSelectionModel();

    boolean isUpdating();

    void setUpdating(boolean updating);
}
