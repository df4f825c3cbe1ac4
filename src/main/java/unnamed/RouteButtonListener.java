package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The shared listener of the static-route buttons; it hands each click to the panel.
 */
public class RouteButtonListener implements ActionListener {
    private final StaticRoutesPanel panel;

    public RouteButtonListener(StaticRoutesPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent evt) {
        StaticRoutesPanel.handleAction(panel, evt);
    }
}
