package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes the slider changes of a RangeSettingPanel to the panel, which writes them to its route
 * set.
 */
public class RangeChangeHandler implements ChangeListener {
    private final RangeSettingPanel panel;

    /**
     * The marker is ignored.
     */
    public RangeChangeHandler(RangeSettingPanel panel, AccessMarker marker) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        RangeSettingPanel.handleChange(panel, e);
    }
}
