/*
 * Panel that exposes a SlotStore of server IP addresses as a two-column table of ID and address.
 * The CellHandler reads cells straight from the store through the static accessors, so the rows
 * hold no values. syncRows rebuilds the rows when their count differs from the slot count and then
 * fires a change. activate rebuilds the rows, deactivate swaps in a fresh table model, and events
 * from the store trigger the sync.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class ServerAddressTable extends BasePanel implements VlanPortState {
    private final SlotStore serverList;
    private TributaryTableModel table;
    /**
     * Maps column index to header name; shared with CellHandler and refilled by configureColumns.
     */
    private final Map columnHeaders;
    private boolean dirty;

    public ServerAddressTable(NamedSource context, SlotStore serverList) {
        super(context);
        // The handler reads serverList only when a cell is asked for, so it can be created before
        // the field is assigned.
        table = TableAdapterFactory.create(new ServerAddressTable$CellHandler(this, null));
        columnHeaders = new HashMap();
        configureColumns(table);
        dirty = false;
        Preconditions.checkNotNull(serverList);
        this.serverList = serverList;
        addChangeSource(serverList);
        addDependent(serverList);
    }

    public void handleEvent(NamedValueEvent v) {
        // Events from any other source are dropped, and super.handleEvent is not called.
        if (v.getSource() == serverList) {
            syncRows();
        }
    }

    private void syncRows() {
        // Rows are rebuilt only when the counts differ, e.g. 3 slots against 2 rows; finish and
        // fireChanged run either way.
        if (serverList.getSlotCount() != getTableModel().getRowCount()) {
            rebuildRows();
        }
        table.finish();
        fireChanged();
    }

    public void activate() {
        rebuildRows();
        super.activate();
    }

    public void deactivate() {
        resetTable();
        table.reset();
        super.deactivate();
    }

    private void resetTable() {
        table = TableAdapterFactory.create(new ServerAddressTable$CellHandler(this, null));
        configureColumns(table);
    }

    private void configureColumns(TributaryTableModel table) {
        columnHeaders.clear();
        int column = 0;
        // Indices are stored in the order the rows are added, so index 0 is ID and 1 is the
        // address.
        columnHeaders.put(new Integer(column++), "ID");
        table.addRow("ID", false, null);
        columnHeaders.put(new Integer(column++), "Server IP Address");
        table.addRow("Server IP Address", true, new IpAddressEditor());
    }

    private void rebuildRows() {
        table.clearRows();
        int count = serverList.getSlotCount();
        for (int i = 0; i < count; ++i) {
            addRow();
        }
    }

    private void addRow() {
        int columnCount = table.getModel().getColumnCount();
        // Adds an empty row of the right width; the cell contents come from CellHandler.
        table.addRowValues(new Object[columnCount]);
        table.removeRow(99999);
    }

    public boolean isEnabled() {
        return serverList.isReady();
    }

    /**
     * Loaded once the server list it shows has been read.
     */
    public boolean isLoaded() {
        return super.isReady();
    }

    public void setReady(boolean flag) {
        serverList.setFlags(flag, true);
    }

    public TableModel getTableModel() {
        return table.getModel();
    }

    public ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public boolean isSelectable(int row) {
        return table.isRowEditable(row);
    }

    public CellEditor getRow(int row) {
        return table.getRowItem(row);
    }

    public void updateNow() {
        serverList.clearSlots();
    }

    public void apply() {
        addRow();
        serverList.update(new IpAddress("0.0.0.0"), true);
        table.reset();
    }

    public void reset() {
        int i = table.getRowCount();
        if ((i != -1) && (i < serverList.getSlotCount())) {
            serverList.removeSlot(table.getRowCount());
            table.selectRow(i);
            table.reset();
        }
    }

    public boolean isDirty() {
        // True whenever the store has any slots.
        return serverList.getSlotCount() != 0;
    }

    public boolean isValid() {
        // Up to 4 slots pass; a fifth makes it false.
        return serverList.getSlotCount() < 5;
    }

    public static Map getColumnHeaders(ServerAddressTable table) {
        return table.columnHeaders;
    }

    public static SlotStore getServerList(ServerAddressTable table) {
        return table.serverList;
    }

    public static void refresh(ServerAddressTable table) {
        table.syncRows();
    }
}
