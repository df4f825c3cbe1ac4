/*
 * Backs the ServerAddressTable's table adapter. It maps a column index to a header name through
 * the owner's map. The ID column shows row + 1, and the address column reads and writes the
 * owner's server-list slots.
 */
package unnamed;

public class ServerAddressTable$CellHandler implements CellCallbacks {

    public static final boolean assertionsDisabled = !ServerAddressTable.class
            .desiredAssertionStatus();

    private final ServerAddressTable owner;

    private ServerAddressTable$CellHandler(ServerAddressTable table) {
        this.owner = table;
    }

    public Object getCellValue(int row, int col) {
        Object obj = ServerAddressTable.getColumnHeaders(owner).get(new Integer(col));
        // Headers are compared by identity with the same string literals configureColumns stores,
        // which Java interns. An unknown column yields null when assertions are off and throws
        // AssertionError when they are on.
        if (obj == "ID") {
            obj = new Integer(row + 1);
        } else if (obj == "Server IP Address") {
            obj = ServerAddressTable.getServerList(owner).getSlot(row);
        } else {
            obj = null;
            if (!assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return obj;
    }

    public void setCellValue(Object value, int row, int col) {
        Object obj = ServerAddressTable.getColumnHeaders(owner).get(new Integer(col));
        if (obj == "Server IP Address") {
            // A null address writes nothing and instead resyncs the owner's rows.
            if ((IpAddress) value != null) {
                ServerAddressTable.getServerList(owner).setSlot(row, (IpAddress) value);
            } else {
                ServerAddressTable.refresh(owner);
            }
        } else if (!assertionsDisabled) {
            throw new AssertionError();
        }
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    public ServerAddressTable$CellHandler(ServerAddressTable table, ServerAddressTable$AccessTag unused) {
        this(table);
    }
}
