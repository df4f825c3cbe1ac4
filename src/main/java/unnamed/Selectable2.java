package unnamed;

/**
 * A view that a SelectionGroup marks as selected, or highlights while the pointer is over it.
 */
public interface Selectable2 {

    void setSelected(boolean selected);

    void setHighlighted(boolean highlighted);
}
