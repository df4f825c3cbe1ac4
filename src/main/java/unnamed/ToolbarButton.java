package unnamed;

import javax.swing.Action;

/**
 * Toolbar button of an action, showing the action's icon with its name as the tool tip.
 */
public class ToolbarButton extends ActionButton {

    public ToolbarButton(Action action) {
        super(action);
        setStyle(2);
        if (getToolTipText() == null) {
            setToolTipText((String) action.getValue(Action.NAME));
        }
    }
}
