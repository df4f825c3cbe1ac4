package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A change of the circuit filter rebuilds the rows of the loopback table.
 */
public class LoopbackFilterListener implements ChangeListener {
    private final LoopbackPanel owner;

    public LoopbackFilterListener(LoopbackPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        LoopbackPanel.refreshRows(owner);
    }
}
