package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Button, optionally of an action, which it then follows in being shown. The style picks what it
 * shows: 1 the text, 2 the icon, 3 the icon and the action's short name.
 */
public class ActionButton extends JButton {

    private Action action;

    public ActionButton() {
        super();
    }

    public ActionButton(final Action action) {
        super(action);
        this.action = action;
        setVisible(!Boolean.FALSE.equals(action.getValue(MenuAction.VISIBLE)));
        action.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                if (MenuAction.VISIBLE.equals(e.getPropertyName())) {
                    setVisible(!Boolean.FALSE.equals(e.getNewValue()));
                }
            }
        });
    }

    public void setStyle(int style) {
        String shortName = action == null ? null : (String) action.getValue("ShortName");
        switch (style) {
        case 1:
            setHideActionText(false);
            setIcon(null);
            break;
        case 2:
            setHideActionText(true);
            break;
        case 3:
            setHideActionText(true);
            if (shortName != null && shortName.length() > 0) {
                setText(shortName);
            }
            break;
        default:
            throw new IllegalArgumentException("Unknown style " + style);
        }
    }
}
