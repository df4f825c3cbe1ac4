/*
 * Passes a press of the Activate button to the panel's bound view provider by calling its
 * refreshView.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActivateListener implements ActionListener {
    private final LoopbackPanel4 panel;

    public ActivateListener(LoopbackPanel4 panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        panel.model.refreshView();
    }
}
