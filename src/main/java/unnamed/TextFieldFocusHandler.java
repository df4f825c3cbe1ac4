package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Starts an editing session of a LimitedTextField when it gains the focus and commits the edit
 * when it loses it.
 */
public class TextFieldFocusHandler implements FocusListener {
    private final LimitedTextField field;

    public TextFieldFocusHandler(LimitedTextField field) {
        this.field = field;
    }

    public void focusGained(FocusEvent event) {
        field.markDirty();
    }

    public void focusLost(FocusEvent event) {
        field.onFocusLost();
    }
}
