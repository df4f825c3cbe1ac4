package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tells the listeners of a plug-in layout table that its selection moved, so the panel can update
 * the buttons that act on the selected row.
 */
public class LayoutSelectionListener implements ListSelectionListener {

    private final LocationStatusTable owner;

    /**
     * The tag is ignored, as in RowsSource.
     */
    public LayoutSelectionListener(LocationStatusTable table, AccessTag tag) {
        owner = table;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            LocationStatusTable.requestRefresh(owner);
        }
    }
}
