/*
 * Read-only table of Ethernet ports built from two sources. Names come from portDetails, and every
 * other port column comes from the entries in ports, both indexed by row. Any event from either
 * source reloads the data and fires a change. Writes through setCellValue are not supported.
 */
package unnamed;

public class PortTableModel2 extends TableView
    implements CellValueModel
{

    private EntryHolder ports = null;
    private ConfigTableModel portDetails = null;

    public PortTableModel2(String name, EntryHolder ports, ConfigTableModel portDetails, NamedSource source)
    {
        super(name, source);
        Preconditions.checkNotNull(ports, portDetails);
        this.ports = ports;
        this.portDetails = portDetails;
        addDependent((StateListener2)this.ports);
        addChangeSource((ChangeSource)this.ports);
        addDependent((StateListener2)this.portDetails);
        addChangeSource((ChangeSource)this.portDetails);
        initColumns();
    }

    public void handleEvent(NamedValueEvent event)
    {
        // super.handleEvent runs first, and the data is reloaded before listeners are told.
        super.handleEvent(event);
        reloadData();
        fireChanged();
    }

    public Object getCellValue(int row, int column)
    {
        Object value = null;
        if (column == 0)
        {
            // Column 0 is generated from the row: row 0 shows "P1".
            value = (new StringBuffer()).append("P").append(row + 1).toString();
        } else
        if (column == 2)
        {
            // Rows index straight into the arrays, so a row past the end of either array throws
            // ArrayIndexOutOfBoundsException.
            EthernetPortEntry details[] = portDetails.getRows();
            switch (column)
            {
            case 2: // '\002'
                value = details[row].getName();
                break;

            default:
                assert false;
                break;
            }
        } else
        if (column == 1 || column >= 3 && column <= 8)
        {
            ChannelConfig4 entries[] = ports.getEntries();
            switch (column)
            {
            case 1: // '\001'
                value = entries[row].getMode();
                break;

            case 3: // '\003'
                // Boolean and count columns are boxed as Boolean and Long objects.
                value = new Boolean(entries[row].isEnabled());
                break;

            case 4: // '\004'
                value = new Boolean(entries[row].isLocked());
                break;

            case 5: // '\005'
                value = entries[row].getProtocol();
                break;

            case 6: // '\006'
                value = entries[row].getSpeed();
                break;

            case 7: // '\007'
                value = new Long(entries[row].getRxCount());
                break;

            case 8: // '\b'
                value = new Long(entries[row].getTxCount());
                break;

            default:
                assert false;
                break;
            }
        } else
        {
            assert false;
        }
        return value;
    }

    public void setCellValue(Object value, int row, int column)
    {
        // Fails when assertions are enabled and otherwise does nothing.
        assert false : "Sets are not supported for this model!";
    }

    private void initColumns()
    {
        addColumn("Port", false, false, null);
        addColumn("Type", false, false, null);
        // Name is the only column given an editor, built with EthernetPortEntry.maxNameLength().
        addColumn("Name", false, true, new NameEditor(EthernetPortEntry.maxNameLength()));
        addColumn("Port Up", false, false, null);
        addColumn("Resolved", false, false, null);
        addColumn("Duplex", false, false, null);
        addColumn("Speed", false, false, null);
        addColumn("Rx Frames", false, false, null);
        addColumn("Tx Frames", false, false, null);
        // Four empty nine-cell rows are added and the first is removed, leaving three rows of nine
        // cells, one cell per column.
        addRow(new Object[9]);
        addRow(new Object[9]);
        addRow(new Object[9]);
        addRow(new Object[9]);
        removeRow(0);
    }

}
