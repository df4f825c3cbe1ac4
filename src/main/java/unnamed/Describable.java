package unnamed;

/**
 * Lines whose descriptions can be set; setting one is allowed only while the descriptions are
 * editable.
 */
public interface Describable {

    void setDescriptionEditable(boolean editable);

    /**
     * A null description removes the line.
     */
    void setDescription(int lineNumber, String description);
}
