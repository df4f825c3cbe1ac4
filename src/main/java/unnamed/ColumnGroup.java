package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of the ring diagram that belong to one side (East or West). The rows are drawn enabled
 * while the side takes its short path, and their tool tip names the side and tells whether it is
 * locked.
 */
public class ColumnGroup {

    private final String title;
    private final Condition2 lock;
    private final Condition2 path;
    private final List rows = new ArrayList();

    public ColumnGroup(String title, Condition2 lock, Condition2 path) {
        Preconditions.checkNotNull(title, lock, path);
        this.title = title;
        this.lock = lock;
        this.path = path;
    }

    public void addRow(NodeRow row) {
        rows.add(row);
        refreshRow(row);
    }

    public void refresh() {
        for (Iterator i = rows.iterator(); i.hasNext();) {
            refreshRow((NodeRow) i.next());
        }
    }

    private void refreshRow(NodeRow row) {
        row.setEnabled(path.isActive());
        row.setToolTipText(lock.isActive() ? title + " (locked)" : title);
    }
}
