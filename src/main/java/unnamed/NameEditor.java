package unnamed;

/**
 * Text cell editor for a name column: the text cannot grow beyond the given number of characters.
 */
public class NameEditor extends TextEditor {

    public NameEditor(int maxLength) {
        super(maxLength);
    }
}
