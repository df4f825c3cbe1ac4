package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A new selection in the loopback table checks again whether the selected circuit can take a
 * loopback.
 */
public class LoopbackSelectionListener implements ListSelectionListener {
    private final LoopbackPanel owner;

    public LoopbackSelectionListener(LoopbackPanel owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting())
            LoopbackPanel.revalidateLoopback(owner);
    }
}
