package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The dot key of an IP address field: it moves to the next octet and selects it, or, past the
 * last dot, adds a dot while the address has fewer than three.
 */
public class DotKeyAction extends AbstractAction {
    private final IpAddressField field;

    public DotKeyAction(IpAddressField field, String name) {
        super(name);
        this.field = field;
    }

    public void actionPerformed(ActionEvent e) {
        String text = field.getText();
        int next = text.indexOf('.', field.getSelectionEnd());
        if (next != -1) {
            int end = text.indexOf('.', next + 1);
            field.select(next + 1, end == -1 ? text.length() : end);
        } else if (IpAddressField.countDotsOf(text) < 3) {
            field.replaceSelection(".");
        }
    }
}
