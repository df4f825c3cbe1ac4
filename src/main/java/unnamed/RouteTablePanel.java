/*
 * Shows a route table with Destination, Subnet Mask, Interface, Next Hop and a computed Ok column,
 * backed by routes, with routes.getColumnCount() used as the number of routes. Reads and writes go
 * through RouteTableCallbacks to getValueAt2 and setValueAt, which map columns onto routes. The
 * table keeps one null row per route and is rebuilt when routes reports a change of count.
 * selectNext or selectPrevious can copy a route into clipboard, and clearSelection2 writes it
 * back.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class RouteTablePanel extends BasePanel
    implements SelectionView
{

    private final PortTableView routes;
    private boolean active = false;
    private TributaryTableModel tableHolder = TableAdapterFactory.create(new RouteTableCallbacks(this, null));
    private RouteData clipboard = null;

    public RouteTablePanel(String name, PortTableView routes, NamedSource source)
    {
        super(source);
        Preconditions.checkNotNull(routes);
        this.routes = routes;
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION.
        getSelectionModel().setSelectionMode(0);
        addDependent(this.routes);
        addChangeSource(this.routes);
        initColumns();
    }

    public boolean isActive()
    {
        return active;
    }

    public void selectFirst()
    {
        routes.getRowCount();
        selectLastRowIfNeeded();
    }

    public void selectLast()
    {
        int selected = tableHolder.getRowCount();
        if (selected != -1 && selected < routes.getColumnCount())
        {
            routes.getRowState(selected);
            tableHolder.selectRow(selected);
            selectLastRowIfNeeded();
        }
    }

    private void selectLastRowIfNeeded()
    {
        // When nothing is selected, or the table holds at least as many rows as there are routes,
        // the last route is selected, for example row 3 of 4; with no routes the selection is
        // cleared.
        if (getSelectionModel().isSelectionEmpty() || tableHolder.getRowCount() >= routes.getColumnCount())
        {
            if (routes.getColumnCount() > 0)
            {
                tableHolder.selectRow(routes.getColumnCount() - 1);
            } else
            {
                getSelectionModel().clearSelection();
            }
        }
    }

    public void selectNext()
    {
        int selected = tableHolder.getRowCount();
        if (selected != -1 && selected < routes.getColumnCount())
        {
            // A null row state leaves the previous clipboard in place.
            RouteData route = routes.getRowState(selected);
            if (route != null)
            {
                clipboard = route;
            }
            tableHolder.selectRow(selected);
        }
        selectLastRowIfNeeded();
    }

    public void selectPrevious()
    {
        int selected = tableHolder.getRowCount();
        if (selected != -1 && selected < routes.getColumnCount())
        {
            // Copies the four editable columns of the row into a new clipboard entry.
            clipboard = new RouteData(routes.getPrimaryValue(selected), routes.getSecondaryValue(selected), routes.getRowEntry(selected), routes.getValueAt(selected));
        }
        tableHolder.refresh();
        fireChanged();
    }

    public boolean isEditing()
    {
        return clipboard != null;
    }

    public void clearSelection2()
    {
        if (clipboard == null)
        {
            throw new IllegalStateException("There is no route to paste!");
        } else
        {
            // clipboard is not cleared after writing, so isEditing stays true and the same route
            // can be written again.
            setUpdating(true);
            int row = routes.getRowCount();
            routes.setPrimaryValue(row, clipboard.getDestination());
            routes.setSecondaryValue(row, clipboard.getNetmask());
            routes.setRow(row, clipboard.getIface());
            routes.setValueAt(row, clipboard.getGateway());
            setUpdating(false);
            selectLastRowIfNeeded();
            return;
        }
    }

    public boolean isSelectable(int column)
    {
        return tableHolder.isRowEditable(column);
    }

    public CellEditor getRow(int column)
    {
        if (column == 2)
        {
            // The Interface editor is rebuilt on each call with the current routes.getKeys(),
            // because the one set up in initColumns starts with no choices.
            return new OperationModeEditor(routes.getKeys());
        } else
        {
            return tableHolder.getRowItem(column);
        }
    }

    public boolean isCellSelected(int row, int column)
    {
        IpAddress destination = (IpAddress)getTableModel().getValueAt(row, 0);
        IpAddress mask = (IpAddress)getTableModel().getValueAt(row, 1);
        IpAddress nextHop = (IpAddress)getTableModel().getValueAt(row, 3);
        InterfaceType iface = (InterfaceType)getTableModel().getValueAt(row, 2);
        RouteData route = new RouteData(destination, mask, iface, nextHop);
        // A default route reports false for every column, the computed Ok column included.
        if (route.isDefaultRoute())
        {
            return false;
        }
        if (column == 0)
        {
            return destination.isValid();
        }
        if (column == 1)
        {
            return mask.isValidMaskFor(destination);
        }
        if (column == 3)
        {
            // Routes whose kind has no gateway always pass the Next Hop check; others check the
            // next hop against the row's header, footer and destination.
            return !routeAt(row).supportsGateway() || nextHop.isValidNextHop(routes.getHeaderValue(row), routes.getFooterValue(row), routes.getPrimaryValue(row));
        }
        if (column == 4)
        {
            // Ok is true only when the destination, mask and next hop checks all pass.
            boolean nextHopValid = routeAt(row).supportsGateway() ? nextHop.isValidNextHop(routes.getHeaderValue(row), routes.getFooterValue(row), destination) : true;
            return destination.isValid() && mask.isValidMaskFor(destination) && nextHopValid;
        } else
        {
            return false;
        }
    }

    public Object getValueAt2(int row, int column)
    {
        switch (column)
        {
        case 0: // '\0'
            return routes.getPrimaryValue(row);

        case 1: // '\001'
            return routes.getSecondaryValue(row);

        case 2: // '\002'
            return routes.getRowEntry(row);

        case 3: // '\003'
            return routes.getValueAt(row);

        case 4: // '\004'
            // Column 4 is not stored: it is computed from isCellSelected each time it is read.
            return new Boolean(isCellSelected(row, column));
        }
        throw new IndexOutOfBoundsException();
    }

    public void setValueAt(Object value, int row, int column)
    {
        // Addresses are parsed from value.toString(), so a null value throws NullPointerException.
        // The Ok column has no setter and, like any other column outside 0 to 3, throws
        // IndexOutOfBoundsException.
        switch (column)
        {
        case 0: // '\0'
            routes.setPrimaryValue(row, IpAddress.parse(value.toString()));
            break;

        case 1: // '\001'
            routes.setSecondaryValue(row, new IpAddress(value.toString()));
            break;

        case 2: // '\002'
            routes.setRow(row, (InterfaceType)value);
            break;

        case 3: // '\003'
            routes.setValueAt(row, IpAddress.parse(value.toString()));
            break;

        default:
            throw new IndexOutOfBoundsException();
        }
    }

    public void activate()
    {
        // Active is set before super.activate runs.
        tableHolder.selectRow(0);
        selectLastRowIfNeeded();
        active = true;
        super.activate();
    }

    public void deactivate()
    {
        // active is cleared before super.deactivate runs, as activate sets it before
        // super.activate.
        active = false;
        super.deactivate();
    }

    private void refreshRows()
    {
        // Rows are rebuilt only when the route count differs from the table's; otherwise the
        // existing rows are just refreshed.
        if (routes.getColumnCount() != getTableModel().getRowCount())
        {
            addEmptyRows();
        }
        tableHolder.refresh();
        fireChanged();
    }

    private void addEmptyRows()
    {
        tableHolder.clearRows();
        int count = routes.getColumnCount();
        for (int row = 0; row < count; row++)
        {
            // Each row is five nulls, one per column set up in initColumns.
            tableHolder.addRowValues(new Object[] {
                null, null, null, null, null
            });
        }

    }

    private void initColumns()
    {
        tableHolder.startEditing();
        tableHolder.addRow("Destination", true, new IpAddressEditor());
        tableHolder.addRow("Subnet Mask", true, new IpAddressEditor());
        tableHolder.addRow("Interface", true, new OperationModeEditor(new InterfaceType[0]));
        tableHolder.addRow("Next Hop", true, new IpAddressEditor());
        tableHolder.addRow("Ok", false, null);
    }

    public void handleEvent(NamedValueEvent event)
    {
        super.handleEvent(event);
        // Only events from routes rebuild the rows; others reach only super.handleEvent.
        if (event.getSource() == routes)
        {
            refreshRows();
        }
    }

    public TableModel getTableModel()
    {
        return tableHolder.getModel();
    }

    public ListSelectionModel getSelectionModel()
    {
        return tableHolder.getSelectionModel();
    }

    private Instance routeAt(int row)
    {
        return routes.getRowKind(row);
    }

    /**
     * Lets RouteTableCallbacks reach the private routeAt.
     */
    public static Instance routeAt(RouteTablePanel panel, int row)
    {
        return panel.routeAt(row);
    }

}
