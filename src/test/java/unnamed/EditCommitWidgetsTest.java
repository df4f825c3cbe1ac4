/*
 * Counter listens for the widgets' committed edits, counting them and keeping the last source.
 * Each test mixes programmatic changes, which must not count, with document inserts that the
 * widgets treat as typing and that toggle then commits.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.swing.text.BadLocationException;

import org.junit.Test;

/**
 * Edited text fields and combo boxes report an edit once it is committed, and a programmatic
 * change reports nothing.
 */
public class EditCommitWidgetsTest {

    static class Counter implements RangeSelectionListener {
        int count;
        Object source;

        public void onRangeChanged(RangeEvent event) {
            count++;
            source = event.getSource();
        }
    }

    @Test
    public void textAreaReportsCommittedEditOnce() throws BadLocationException {
        EditableTextArea area = new EditableTextArea();
        Counter listener = new Counter();
        area.addModifiedListener(listener);

        // setText is programmatic, so the toggle after it has nothing to report.
        area.setText("programmatic");
        area.toggle();
        assertEquals(0, listener.count);

        // Inserting into the document counts as typing. The first toggle reports it, and the
        // second finds nothing new, so there is one event in all.
        area.getDocument().insertString(0, "typed ", null);
        area.toggle();
        area.toggle();
        assertEquals(1, listener.count);
        assertSame(area, listener.source);
    }

    @Test
    public void comboBoxReportsUserSelectionsAndCommittedEdits() throws BadLocationException {
        EditableComboBox combo = new EditableComboBox(new Object[] {"9600", "19200"});
        combo.setEditable(true);
        Counter listener = new Counter();
        combo.addItemListener(listener);

        combo.setSelection("19200");
        assertEquals("setSelection is silent", 0, listener.count);

        // Unlike setSelection, setSelectedItem reports the change.
        combo.setSelectedItem("9600");
        assertEquals(1, listener.count);

        LimitedTextField field = combo.getEditorPanel();
        // markDirty and then setTextSilently clear the editor without an event. The insert and
        // toggle commit "38400" as the selected item, giving the second event.
        field.markDirty();
        field.setTextSilently("");
        field.getDocument().insertString(0, "38400", null);
        field.toggle();

        assertEquals("38400", combo.getSelectedItem());
        assertEquals(2, listener.count);
        assertSame(combo, listener.source);
    }
}
