/*
 * Contract for an indexed, counted item with editable text and label.
 */
package unnamed;

public interface NamedItem extends Component2
{
    void setText(String text);
    String getText();
    int getCount();
    void setLabel(String label);
    String getLabel();
    int getIndex();
}
