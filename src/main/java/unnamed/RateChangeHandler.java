package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes a change of one of the channel spinners of a LinkRateSelector to the selector.
 */
public class RateChangeHandler implements ChangeListener {

    private final LinkRateSelector owner;

    public RateChangeHandler(LinkRateSelector owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        LinkRateSelector.spinnerChanged(owner, e);
    }
}
