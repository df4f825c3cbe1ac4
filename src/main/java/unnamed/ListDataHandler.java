package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * DefaultComboBoxModel reports a selection change as contentsChanged, so only that callback is
 * passed on to the panel.
 */
public class ListDataHandler implements ListDataListener {
    private final ComboBoxPanel owner;

    /**
     * The token only marks the caller as the panel itself; it is ignored and may be null.
     */
    public ListDataHandler(ComboBoxPanel owner, ListenerToken token) {
        this.owner = owner;
    }

    public void intervalAdded(ListDataEvent e) {
    }

    public void intervalRemoved(ListDataEvent e) {
    }

    public void contentsChanged(ListDataEvent e) {
        ComboBoxPanel.dispatchListDataChanged(owner, e);
    }
}
