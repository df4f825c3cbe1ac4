/*
 * Ranged per-row view of interface addressing. Each row carries primary, secondary, operation,
 * header and footer IpAddress values, an InterfaceType, RouteData and an Instance kind. getKeys
 * lists the interface types.
 */
package unnamed;

public interface PortTableView extends Ranged {

    int getRowCount();

    void setPrimaryValue(int row, IpAddress primary);
    void setSecondaryValue(int row, IpAddress secondary);
    void setRow(int row, InterfaceType status);
    void setValueAt(int row, IpAddress operationValue);

    IpAddress getPrimaryValue(int row);
    IpAddress getSecondaryValue(int row);
    InterfaceType getRowEntry(int row);
    IpAddress getValueAt(int row);
    RouteData getRowState(int row);

    int getColumnCount();

    InterfaceType[] getKeys();

    IpAddress getHeaderValue(int row);
    IpAddress getFooterValue(int row);

    Instance getRowKind(int row);

}
