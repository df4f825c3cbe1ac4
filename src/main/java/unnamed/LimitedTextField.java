/*
 * A Swing text field that caps the length of its text and notifies RangeSelectionListener objects
 * only at chosen moments. Its document trims every insertion to the room left under maxLength and
 * sets dirty on any change. Focus loss or toggle ends suppression and fires once if dirty. A key
 * release fires on Enter, or on any key when fireOnKeyRelease is set. While suppressed with
 * keepWhileSuppressed on, setText is ignored unless Enter was the last key released.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class LimitedTextField extends JTextField implements StateToggle {
    /**
     * Negative means no limit; insertString and setMaxLength act only when this is zero or more.
     */
    public int maxLength = -1;
    public boolean dirty = false;
    private boolean suppressed = false;
    private KeyListener keyListener;
    private boolean fireOnKeyRelease = false;
    private boolean keepWhileSuppressed = false;
    private boolean pending = false;

    public LimitedTextField() {
        super();
        addFocusListener(new TextFieldFocusHandler(this));

        keyListener = new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                int code = evt.getKeyCode();

                // Recorded on every release, so setText later knows whether Enter was the last key
                // released.
                pending = code == KeyEvent.VK_ENTER;
                // Up and Down never fire, even when fireOnKeyRelease is set.
                boolean reset = (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP);

                if ((fireOnKeyRelease || pending) && !reset) {
                    fireChanges();
                }
            }
        };

        addKeyListener(keyListener);
    }
private class LimitedDocument extends PlainDocument implements DocumentListener {
    public LimitedDocument() {
        super();
        addDocumentListener(this);
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        String newStr = str;

        // Limit the length of the string.
        if (str != null && LimitedTextField.this.maxLength >= 0) {
            // Example: with maxLength 5 and 3 characters present, left is 2, so inserting "abcd"
            // stores "ab"; when left is 0 or less, an empty string is inserted.
            int left = LimitedTextField.this.maxLength - getLength();

            if (left <= 0) {
                newStr = "";
            } else if (str.length() > left) {
                newStr = newStr.substring(0, left);
            }
        }

        super.insertString(offset, newStr, a);
    }

    public void changedUpdate(DocumentEvent e) {
        dirty = true;
    }

    public void removeUpdate(DocumentEvent e) {
        dirty = true;
    }

    public void insertUpdate(DocumentEvent e) {
        dirty = true;
    }
}


    public Document createDefaultModel() {
        return new LimitedDocument();
    }

    /** Truncates the text if it is longer than the new maximum length. */
    public void setMaxLength(int length) {
        this.maxLength = length;

        // With a new maximum of 4, "abcdef" becomes "abcd"; this goes through the overridden
        // setText, so it is skipped whenever that method blocks text.
        if (maxLength >= 0 && getText().length() > maxLength) {
            setText(getText().substring(0, maxLength));
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** Ignored while editing is suppressed and protected, unless Enter was pressed. */
    public void setText(String text) {
        // Text is blocked only when suppressed and keepWhileSuppressed are both true and Enter was
        // not the last key released.
        if (!suppressed || !keepWhileSuppressed || pending) {
            setTextSilently(text);
        }
    }

    public void setTextSilently(String text)  {
        super.setText(text);
        // Cleared after the replacement because the document listener has just marked the field
        // dirty for this programmatic change.
        dirty = false;
    }

    public void setTextWithOption(String text, boolean aBoolean) {
        if (aBoolean) {
            setText(text);
        } else {
            super.setText(text);
        }
    }
    public void setFireOnKeyRelease(boolean b) {
        fireOnKeyRelease = b;
    }
    public void setKeepWhileSuppressed(boolean b) {
        keepWhileSuppressed = b;
    }

    public synchronized void addRangeSelectionListener(RangeSelectionListener l) {
        listenerList.add(RangeSelectionListener.class, l);
    }

    public synchronized void removeRangeSelectionListener(RangeSelectionListener l) {
        listenerList.remove(RangeSelectionListener.class, l);
    }

    public void paste() {
        if (isEditable()) {
            super.paste();
        }
    }

    public void onFocusLost() {
        flush();
    }

    public void toggle() {
        flush();
    }

    public void markDirty() {
        // Clears dirty and turns suppression on; flush, run on focus loss or toggle, turns it off
        // again.
        dirty = false;
        suppressed = true;
    }

    private void flush() {
        suppressed = false;
        if (dirty) {
            fireChanges();
            dirty = false;
        }
    }

    private void fireChanges() {
        Object listeners[] = listenerList.getListenerList();
        RangeEvent e = new RangeEvent(this);

        // The listener list holds class and listener pairs, so the loop steps by two from the end
        // and notifies the most recently added listeners first.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == RangeSelectionListener.class) {
                ((RangeSelectionListener) listeners[i + 1]).onRangeChanged(e);
            }
        }
    }
}
