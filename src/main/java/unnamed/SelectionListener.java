/*
 * Rechecks the reset button after each selection change in the module list; hasSelection() also
 * requires the list to be enabled.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionListener implements ListSelectionListener {
    private final ModuleResetPanel panel;

    public SelectionListener(final ModuleResetPanel panel) {
        this.panel = panel;
    }

    public void valueChanged(final ListSelectionEvent event) {
        panel.resetButton.setEnabled(panel.hasSelection());
    }
}
