package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JComboBox;

/**
 * Editor of an EditableComboBox: a LimitedTextField whose committed edits go to the given
 * listener.
 */
public class ComboEditor implements ComboBoxEditor {
    private final JComboBox combo;
    private final LimitedTextField field = new LimitedTextField();

    public ComboEditor(JComboBox combo, RangeSelectionListener listener) {
        this.combo = combo;
        field.addRangeSelectionListener(listener);
    }

    public Component getEditorComponent() {
        return field;
    }

    public void setItem(Object item) {
        field.setTextSilently(item == null ? "" : item.toString());
    }

    /**
     * The selected item itself while the text still shows it, otherwise the text.
     */
    public Object getItem() {
        Object selected = combo.getSelectedItem();
        String text = field.getText();
        if (selected != null && selected.toString().equals(text))
            return selected;
        return text;
    }

    public void selectAll() {
        field.selectAll();
        field.requestFocus();
    }

    public void addActionListener(ActionListener listener) {
        field.addActionListener(listener);
    }

    public void removeActionListener(ActionListener listener) {
        field.removeActionListener(listener);
    }
}
