/*
 * Filters insertions into an IP address field's text: only digits and dots are let in, and only
 * while the resulting text keeps to 15 characters and three dots; anything else is dropped with a
 * beep.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text of an IP address field: digits and at most three dots, up to 15 characters.
 */
public class IpAddressDocument extends PlainDocument {
    private final IpAddressField field;

    public IpAddressDocument(IpAddressField field) {
        this.field = field;
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c != '.' && !Character.isDigit(c)) {
                field.getToolkit().beep();
                return;
            }
        }
        String text = getText(0, getLength());
        String result = text.substring(0, offset) + str + text.substring(offset);
        if (result.length() > 15 || IpAddressField.countDotsOf(result) > 3) {
            field.getToolkit().beep();
            return;
        }
        super.insertString(offset, str, a);
    }
}
