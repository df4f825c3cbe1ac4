package unnamed;

/**
 * One entry of a SelectableList: a name and a condition.
 */
public interface ListItem {

    String getName();

    RowValue getValue();
}
