package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

/**
 * Passes a new choice in the capacity type combo of a LinkRateSelector to the selector. Only the
 * contents changes (which carry a new selection) are passed on.
 */
public class RateSelectionListener implements ListDataListener {

    private final LinkRateSelector owner;

    /**
     * The second argument is an access tag and is not used.
     */
    public RateSelectionListener(LinkRateSelector owner, Object tag) {
        this.owner = owner;
    }

    public void intervalAdded(ListDataEvent e) {
    }

    public void intervalRemoved(ListDataEvent e) {
    }

    public void contentsChanged(ListDataEvent e) {
        LinkRateSelector.rateChanged(owner, e);
    }
}
