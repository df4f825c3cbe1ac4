package unnamed;

/**
 * EditableComboBox's editor listener: a committed edit becomes the selected item, which notifies
 * the box's listeners.
 */
public class EditorHolder implements RangeSelectionListener {
    private final EditableComboBox combo;

    private EditorHolder(EditableComboBox combo) {
        this.combo = combo;
    }

    public void onRangeChanged(RangeEvent event) {
        combo.setSelectedItem(combo.getEditor().getItem());
    }

    // Lets the combo box reach the private constructor.
    public EditorHolder(EditableComboBox combo, Object unused) {
        this(combo);
    }
}
