/*
 * A combo box whose model reports every selection change to RangeSelectionListener objects as a
 * RangeEvent, while setSelection changes the selection without that event. setItems swaps the item
 * list only when it differs from the current one. The listeners live in the component's
 * EventListenerList under the RangeSelectionListener class, which is looked up once and cached in
 * listenerClass.
 */
package unnamed;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class EditableComboBox extends JComboBox {
    /**
     * True when assertions are off for this class; the assertion checks
     * below are then skipped.
     */
    public static final boolean ASSERTIONS_DISABLED = !(EditableComboBox.comboBoxClass == null ? (EditableComboBox.comboBoxClass = classForName("unnamed.EditableComboBox")) : EditableComboBox.comboBoxClass).desiredAssertionStatus();
    public static Class comboBoxClass;
    public static Class listenerClass;

    public EditableComboBox() {
        this(new Object[0]);
    }

    /**
     * super(items) builds a stock model, which is replaced at once by ComboItemModel so that
     * selection changes reach fireItemEvent.
     */
    public EditableComboBox(Object[] items) {
        super(items);
        setModel(new ComboItemModel(items));
        setEditor(new ComboEditor(this, new EditorHolder(this, null)));
    }

    /**
     * Relies on the editor set in the constructor; its editor component is cast to
     * LimitedTextField.
     */
    public LimitedTextField getEditorPanel() {
        ComboBoxEditor editor = getEditor();
        if (!ASSERTIONS_DISABLED && !(editor instanceof ComboEditor))
            throw new AssertionError("We are assuming only WComboBoxEditor editors are used.");
        else
            return (LimitedTextField) editor.getEditorComponent();
    }

    public void setItems(Object[] items) {
        ComboBoxModel model = getModel();
        if (!ASSERTIONS_DISABLED && !(model instanceof ComboItemModel))
            throw new AssertionError();
        else
            ((ComboItemModel) model).setItems(items);
    }

    public void setSelection(Object item) {
        ((ComboItemModel) getModel()).setSelection(item);
    }

    public synchronized void addItemListener(RangeSelectionListener listener) {
        listenerList.add(listenerClass == null ? (listenerClass = classForName("unnamed.RangeSelectionListener")) : listenerClass, listener);
    }

    public synchronized void removeItemListener(RangeSelectionListener listener) {
        listenerList.remove(listenerClass == null ? (listenerClass = classForName("unnamed.RangeSelectionListener")) : listenerClass, listener);
    }

    /**
     * EventListenerList stores class and listener in pairs, so the loop steps by two from the end
     * and calls each matching listener, newest first, with one shared event.
     */
    public void fireItemEvent() {
        Object listeners[] = listenerList.getListenerList();
        RangeEvent event = new RangeEvent(this);
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == (listenerClass == null ? (listenerClass = classForName("unnamed.RangeSelectionListener")) : listenerClass))
                ((RangeSelectionListener) listeners[i + 1]).onRangeChanged(event);

    }

    public static Class classForName(String s) {
        try {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private class ComboItemModel extends DefaultComboBoxModel {

        ComboItemModel(Object[] items) {
            super(items);
        }

        /**
         * Null items fail the precondition; an equal list leaves the model untouched, so no
         * removal or add events are fired.
         */
        public void setItems(Object[] items) {
            Preconditions.checkNotNull((Object) items);
            if (itemsChanged(items))
                replaceItems(items);
        }

        private void replaceItems(Object[] items) {
            removeAllElements();
            for (int i = 0; i < items.length; i++)
                addItem(items[i]);

        }

        /**
         * The lists differ when their sizes differ or when any position holds an unequal item;
         * e.g. [a, b] against a model of [a, b] is unchanged, while [b, a] is changed.
         */
        private boolean itemsChanged(Object[] items) {
            if (items.length != getSize())
                return true;
            for (int i = 0; i < items.length; i++)
                if (!valuesEqual(items[i], getElementAt(i)))
                    return true;

            return false;
        }

        /**
         * Null-safe equality: two nulls match, but a null and a value do not.
         */
        private boolean valuesEqual(Object item, Object other) {
            if (item == null)
                return other == null;
            else
                return item.equals(other);
        }

        /**
         * All selection through the model, including the user picking an item, ends here and fires
         * a RangeEvent after the selection is stored.
         */
        public void setSelectedItem(Object item) {
            super.setSelectedItem(item);
            fireItemEvent();
        }

        /**
         * Sets the selection without firing a RangeEvent.
         */
        public void setSelection(Object item) {
            super.setSelectedItem(item);
        }

    }

}
