package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A new selected end point in the ComponentTable changes the circuits shown for it, so the table
 * tells its listeners.
 */
public class ComponentTableSelectionListener implements ListSelectionListener {
    private final ComponentTable table;

    public ComponentTableSelectionListener(ComponentTable table) {
        this.table = table;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting())
            ComponentTable.refreshAllOf(table);
    }
}
