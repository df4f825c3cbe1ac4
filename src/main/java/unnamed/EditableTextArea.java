/*
 * Extends a Swing text area with a length cap, Tab-driven focus moves, paste only when editable,
 * and batched change notices. The inner document enforces the cap on insert. As its own listener,
 * it also sets the shared dirty flag on every edit. Focus loss and toggle turn that flag into one
 * listener call, while setText and regaining focus clear it without a call. Listeners are kept in
 * the inherited listener list under the lazily loaded listener class.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.FocusManager;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Text area that reports edits to RangeSelectionListeners in batches. The document marks the area dirty on
 * any change, and one RangeEvent fires when focus leaves or flushChanges is called.
 */
public class EditableTextArea extends JTextArea
    implements StateToggle
{

    public EditableTextArea()
    {
        // -1 means no cap: FilteredDocument passes text through unchanged while the value is
        // negative.
        maxLength = -1;
        dirty = false;
        addFocusListener(new FocusListener() {

            // The focus left for a moment (a menu opened).
            private boolean away;

            public void focusGained(FocusEvent focusevent)
            {
                // Edits made before focus arrives, programmatic ones included, are dropped rather
                // than reported; those made while the focus was away for a moment (Edit > Paste)
                // are kept.
                if(!away)
                    clearDirty();
                away = false;
            }

            public void focusLost(FocusEvent focusevent)
            {
                away = focusevent.isTemporary();
                // Pending edits are reported on every focus loss, temporary ones included.
                flushPending();
            }

        });
        addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent keyevent)
            {
                handleTabKey(keyevent);
            }

        });
        setTabSize(0);
    }

    public void setMaxLength(int i)
    {
        maxLength = i;
        // Existing text longer than the new cap is cut, e.g. a cap of 3 on "hello" leaves "hel".
        // Because this goes through setText, dirty is cleared and the cut is not reported.
        if(maxLength >= 0 && getText().length() > maxLength)
            setText(getText().substring(0, maxLength));
    }

    public void setText(String s)
    {
        super.setText(s);
        // super.setText fires the document listener, which sets dirty. Clearing it afterwards
        // keeps text set from code from reaching listeners as an edit.
        dirty = false;
    }

    public synchronized void addModifiedListener(RangeSelectionListener listener)
    {
        // The listener class is loaded once and cached in a static field shared by all instances.
        listenerList.add(listenerClass == null ? (listenerClass = loadClass("unnamed.RangeSelectionListener")) : listenerClass, listener);
    }

    public synchronized void removeModifiedListener(RangeSelectionListener listener)
    {
        listenerList.remove(listenerClass == null ? (listenerClass = loadClass("unnamed.RangeSelectionListener")) : listenerClass, listener);
    }

    public void toggle()
    {
        // Same path as a focus loss: listeners hear of the edits only when some are pending.
        fireChangeIfDirty();
    }

    public void paste()
    {
        if(isEditable())
            super.paste();
    }

    public void fireChange()
    {
        Object aobj[] = listenerList.getListenerList();
        RangeEvent rangeevent = new RangeEvent(this);
        // The inherited listener list stores class and listener pairs, so the loop steps by two
        // from the last pair and notifies the newest listener first. All listeners share one event
        // object.
        for(int i = aobj.length - 2; i >= 0; i -= 2)
            if(aobj[i] == (listenerClass == null ? (listenerClass = loadClass("unnamed.RangeSelectionListener")) : listenerClass))
                ((RangeSelectionListener)aobj[i + 1]).onRangeChanged(rangeevent);

    }

    public Document createDefaultModel()
    {
        // JTextArea's constructor calls this, so each instance starts with the filtering,
        // dirty-marking document.
        return new FilteredDocument();
    }

    private void flushPending()
    {
        fireChangeIfDirty();
    }

    private void clearDirty()
    {
        dirty = false;
    }

    private void fireChangeIfDirty()
    {
        if(dirty)
        {
            fireChange();
            // The flag is cleared only after listeners have run, so an exception from one of them
            // leaves it set for the next attempt.
            dirty = false;
        }
    }

    // Tab moves the focus instead of inserting a tab character
    private void handleTabKey(KeyEvent keyevent)
    {
        // Ctrl+Tab is left to the default handling, and Shift+Tab moves backwards.
        if(keyevent.getKeyCode() == 9 && !keyevent.isControlDown())
        {
            if(keyevent.isShiftDown())
                FocusManager.getCurrentManager().focusPreviousComponent(this);
            else
                FocusManager.getCurrentManager().focusNextComponent(this);
            keyevent.consume();
        }
    }

    public int maxLength;
    public boolean dirty;
    public static Class listenerClass;

    public static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // A missing class is rethrown as an error with the original exception as its cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }

    private class FilteredDocument extends PlainDocument
        implements DocumentListener
    {

        // Truncates inserted text so the document never exceeds the maximum length
        public void insertString(int i, String s, AttributeSet attributeset)
            throws BadLocationException
        {
            String s1 = s;
            if(s == null || owner.maxLength < 0)
            {
                super.insertString(i, s1, attributeset);
                return;
            }
            // Room left under the cap. For example, with a cap of 10 and a length of 8, inserting
            // "abcd" stores "ab"; at length 10 the insert is dropped silently.
            int j = owner.maxLength - getLength();
            if(j <= 0)
                return;
            if(s.length() > j)
                s1 = s1.substring(0, j);
            super.insertString(i, s1, attributeset);
        }

        public void changedUpdate(DocumentEvent documentevent)
        {
            owner.dirty = true;
        }

        public void removeUpdate(DocumentEvent documentevent)
        {
            owner.dirty = true;
        }

        public void insertUpdate(DocumentEvent documentevent)
        {
            owner.dirty = true;
        }

        private final EditableTextArea owner;

        public FilteredDocument()
        {
            owner = EditableTextArea.this;
            // The document listens to itself, so each insert or remove sets the owner's dirty
            // flag.
            addDocumentListener(this);
        }
    }

}
