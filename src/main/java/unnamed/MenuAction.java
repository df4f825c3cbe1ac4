/*
 * Wraps a registry key as a Swing action: the key becomes the action command, and each perform is
 * passed on to the shared ActionDispatcher. The setters store values under Swing's standard action
 * properties, so menu items and buttons built from the action show its label, tooltip, mnemonic,
 * accelerator, icon and checked state.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * An action of the action registry. Performing it dispatches an action event whose command is the
 * action's key to the registry's listeners.
 */
public class MenuAction extends AbstractAction {

    /**
     * Property name of the visible flag, which the menu items and buttons of the action follow.
     */
    public static final String VISIBLE = "Visible";

    private final ActionDispatcher listeners;
    private final String key;

    public MenuAction(ActionDispatcher listeners, String key) {
        Preconditions.checkNotNull(listeners, key);
        this.listeners = listeners;
        this.key = key;
        putValue(ACTION_COMMAND_KEY, key);
        // New actions start visible.
        putValue(VISIBLE, Boolean.TRUE);
    }

    public String getKey() {
        return key;
    }

    public ActionDispatcher getListeners() {
        return listeners;
    }

    public void setLabel(String label) {
        putValue(NAME, label);
    }

    public String getText() {
        return (String) getValue(NAME);
    }

    public void setShortName(String shortName) {
        putValue("ShortName", shortName);
    }

    public void setDescription(String description) {
        putValue(SHORT_DESCRIPTION, description);
    }

    public void setMnemonic(int mnemonic) {
        putValue(MNEMONIC_KEY, new Integer(mnemonic));
    }

    public void setAccelerator(int keyCode, int modifiers) {
        // The false flag means the accelerator fires on key press, not on release.
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyCode, modifiers, false));
    }

    public void setIcon(Icon icon) {
        putValue(SMALL_ICON, icon);
    }

    public void setVisible(boolean visible) {
        putValue(VISIBLE, Boolean.valueOf(visible));
    }

    public boolean isVisible() {
        // A null or non-Boolean value reads as hidden.
        return Boolean.TRUE.equals(getValue(VISIBLE));
    }

    public void setChecked(boolean checked) {
        putValue(SELECTED_KEY, Boolean.valueOf(checked));
    }

    public void actionPerformed(ActionEvent e) {
        // A new event carrying the key replaces the incoming command, so listeners tell actions
        // apart by key; the original source is kept.
        listeners.dispatch(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, key));
    }
}
