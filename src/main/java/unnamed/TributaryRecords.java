package unnamed;

/**
 * The alarm I/O ports as the terminal reports them, in port order: description and current
 * condition.
 */
public interface TributaryRecords extends ChangeSource, StateListener2 {

    int getCount();

    String getItemName(int id);

    RowValue getItemValue(int id);
}
