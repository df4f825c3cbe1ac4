package unnamed;

/**
 * The view of one item of a list: it describes the item to a Descriptive and names its parent.
 */
public interface ItemView extends Selectable {
    void write(Descriptive descriptive);
}
