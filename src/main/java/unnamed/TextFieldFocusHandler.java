package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Starts an editing session of a LimitedTextField when it gains the focus, also back from a
 * moment away (a menu, a Send), and commits the edit when it loses it; an edit made while the
 * focus was away for a moment (Edit > Paste) is kept.
 */
public class TextFieldFocusHandler implements FocusListener {
    private final LimitedTextField field;

    public TextFieldFocusHandler(LimitedTextField field) {
        this.field = field;
    }

    /** The focus left for a moment (a menu opened): an edit made meanwhile is kept when it comes back. */
    private boolean away;

    public void focusGained(FocusEvent event) {
        boolean kept = away && field.dirty;
        field.markDirty();
        field.dirty = kept;
        away = false;
    }

    public void focusLost(FocusEvent event) {
        away = event.isTemporary();
        field.onFocusLost();
    }
}
