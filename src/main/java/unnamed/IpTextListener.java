package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Every edit of an IP address field's text is checked and, when it is a new valid address, taken
 * as the field's value.
 */
public class IpTextListener implements DocumentListener {
    private final IpAddressField field;

    public IpTextListener(IpAddressField field) {
        this.field = field;
    }

    public void insertUpdate(DocumentEvent e) {
        IpAddressField.commit(field);
    }

    public void removeUpdate(DocumentEvent e) {
        IpAddressField.commit(field);
    }

    public void changedUpdate(DocumentEvent e) {
    }
}
