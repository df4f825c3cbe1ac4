package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Deactivate button of the active loopback clears the loopback.
 */
public class LoopbackPointListener implements ActionListener {
    private final LoopbackPanel owner;

    public LoopbackPointListener(LoopbackPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        LoopbackPanel.resetLoopback(owner);
    }
}
