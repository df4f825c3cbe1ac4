package unnamed;

/**
 * The alarm I/O ports, one row each: its type (key) and active condition (value).
 */
public interface RowSource {

    void clearRows();

    void addRow(RowKey key, RowValue value);

    int getRowCount();

    RowKey getRowKey(int row);

    RowValue getRowValue(int row);
}
