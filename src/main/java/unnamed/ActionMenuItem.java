package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Menu item of an action; it is shown only while the action is visible.
 */
public class ActionMenuItem extends JMenuItem {

    public ActionMenuItem(final Action action) {
        super(action);
        setVisible(!Boolean.FALSE.equals(action.getValue(MenuAction.VISIBLE)));
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (MenuAction.VISIBLE.equals(e.getPropertyName())) {
                    setVisible(!Boolean.FALSE.equals(e.getNewValue()));
                }
            }
        });
    }
}
