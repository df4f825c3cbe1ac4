/*
 * Passes each click of the panel's reset button to ModuleResetPanel.openResetDialog(), which opens
 * the dialog for the selected target.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ResetButtonListener implements ActionListener {
    private final ModuleResetPanel panel;

    public ResetButtonListener(final ModuleResetPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(final ActionEvent event) {
        panel.openResetDialog();
    }
}
