package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Reports each change of the selected tab as an action event of the pane.
 */
public class TabChangeListener implements ChangeListener {

    private final KeyedTabbedPane pane;

    public TabChangeListener(KeyedTabbedPane pane) {
        this.pane = pane;
    }

    public void stateChanged(ChangeEvent e) {
        KeyedTabbedPane.fireActionEventFor(pane);
    }
}
