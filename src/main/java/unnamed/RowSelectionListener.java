package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Takes a selection made in the row (record) selection model of a TableSelectionController as the
 * controller's selection, and brings the column selection in step.
 */
public class RowSelectionListener implements ListSelectionListener {

    private final TableSelectionController owner;

    public RowSelectionListener(TableSelectionController owner) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        // Changes made by the controller itself, and those still being adjusted, are skipped.
        if (event.getValueIsAdjusting() || TableSelectionController.isUpdating(owner)) {
            return;
        }
        javax.swing.DefaultListSelectionModel rows = TableSelectionController.rowSelectionModelOf(owner);
        // An empty selection gives -1 for both.
        TableSelectionController.applySelection(owner, rows.getMinSelectionIndex(),
            rows.getMaxSelectionIndex(), 1);
    }
}
