/*
 * Cell callbacks that send a table's reads and writes to RouteTablePanel's getValueAt2 and
 * setValueAt.
 */
package unnamed;

public class RouteTableCallbacks
    implements CellCallbacks
{

    private final RouteTablePanel panel;

    private RouteTableCallbacks(RouteTablePanel reference)
    {
        panel = reference;
    }

    public Object getCellValue(int index, int column)
    {
        return panel.getValueAt2(index, column);
    }

    public void setCellValue(Object value, int index, int column)
    {
        panel.setValueAt(value, index, column);
    }

    public boolean isCellEditable(int index, int column)
    {
        // Next Hop (column 3) can be edited only for routes whose kind supports a gateway; every
        // other column is editable here.
        if (column == 3)
        {
            return RouteTablePanel.routeAt(panel, index).supportsGateway();
        } else
        {
            return true;
        }
    }

    public RouteTableCallbacks(RouteTablePanel reference, RouteTableAccessTag unused)
    {
        this(reference);
    }
}
