package unnamed;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Takes a selection made in the column selection model (columns of the detailed window) of a
 * TableSelectionController as the controller's record selection, and brings the row selection
 * in step.
 */
public class ColumnChangeListener implements ListSelectionListener {

    private final TableSelectionController owner;

    public ColumnChangeListener(TableSelectionController owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        if (event.getValueIsAdjusting() || TableSelectionController.isUpdating(owner)) {
            return;
        }
        DefaultListSelectionModel columns = TableSelectionController.columnSelectionModelOf(owner);
        if (columns.isSelectionEmpty()) {
            TableSelectionController.applySelection(owner, -1, -1, 2);
            return;
        }
        // Column c of the window shows the record at the window's position plus c.
        int start = TableSelectionController.columnSelectionOf(owner).getPosition();
        TableSelectionController.applySelection(owner, start + columns.getMinSelectionIndex(),
            start + columns.getMaxSelectionIndex(), 2);
    }
}
