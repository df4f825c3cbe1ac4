package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Passes an IP address field's focus changes to the field.
 */
public class IpFocusHandler implements FocusListener {
    private final IpAddressField field;

    public IpFocusHandler(IpAddressField field) {
        this.field = field;
    }

    public void focusGained(FocusEvent e) {
        field.onFocusGained();
    }

    public void focusLost(FocusEvent e) {
        field.onFocusLost();
    }
}
