/*
 * Shows a table of tributary settings and a combo box of data rates over a DataModel, styled by a
 * port compatibility filter. Cells are read and written through getCellValue and setCellValue,
 * where row is the tributary index and col selects Port, Commissioned, Name or Signal Label. A
 * change of line rate replaces the table model, keeps its started state and fires ViewTableAltered
 * so views fetch the new one; other changes only refresh. Picking a combo item sets the model's
 * data rate.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

public class TributaryTablePanel extends BasePanel implements PortModelView, Lifecycle2, CellCallbacks {

    private final DataModel tributaries;
    private final CompatibilityFilter ports;
    private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
    private final ComboListener comboListener = new ComboListener();
    /**
     * The last line rate seen. It is null at first, so the first tributary event with a non-null
     * rate counts as a change.
     */
    private CapacitySetting selectedTributary = null;
    /**
     * Created during field initialization, before the constructor sets tributaries, so its rows
     * are defined later in initialize.
     */
    private TributaryTableModel tableModel = TableAdapterFactory.create(this);
    /**
     * Tracks start and stop so that a replacement table model can take over the running state.
     */
    private boolean started = false;

    public void initialize() {
        // Rows are defined here rather than at creation because addEmptyRows reads the line count
        // from tributaries.
        configureTable(tableModel);
        tableModel.selectRow(0);
        super.initialize();
    }

    public TributaryTablePanel(String name, DataModel tributaries,
                               CompatibilityFilter ports, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(tributaries,  ports);

        this.tributaries = tributaries;
        this.ports = ports;

        // The casts require both models to be dependents and change sources, so their events reach
        // handleEvent.
        addDependent((StateListener2) this.tributaries);
        addDependent((StateListener2) this.ports);
        addChangeSource((ChangeSource) this.tributaries);
        addChangeSource((ChangeSource) this.ports);
    }

    /**
     * Any source other than tributaries is taken to be the port filter.
     */
    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);

        Object source = e.getSource();

        if (source == tributaries) {
            onTributaryChanged();
        } else {
            assert source == ports;
            onTributaryListChanged();
        }
    }

    /**
     * Handles change events from the tributary model.
     */
    private void onTributaryChanged() {
        reloadComboBox();

        // DS1 followed by DS1 again only refreshes. DS1 followed by another rate builds and
        // configures a new table, stops the old one, and starts the new one only if this panel is
        // started.
        if (selectionChanged()) {
            TributaryTableModel newTable =
                    TableAdapterFactory.create(this);
            configureTable(newTable);
            if (started) {
                tableModel.stop();
                newTable.start();
            }
            this.tableModel = newTable;
            tableModel.refresh();
            fireChanged("ViewTableAltered", Boolean.TRUE);
        } else {
            tableModel.refresh();
            fireChanged();
        }
    }

    /**
     * Compares by reference and records the new rate as a side effect, so calling it twice for one
     * change returns true only once.
     */
    private boolean selectionChanged() {
        CapacitySetting u = tributaries.getLineRate();
        if (this.selectedTributary != u) {
            this.selectedTributary = u;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles change events from the port filter.
     */
    private void onTributaryListChanged() {
        reloadComboBox();
        fireChanged();
    }

    private void reloadComboBox() {
        // The listener is detached while rebuilding, so adding elements and setting the selection
        // do not echo back into setDataRate.
        comboModel.removeListDataListener(comboListener);

        CapacitySetting[] u = tributaries.getTributaries();
        CapacitySetting selected = tributaries.getLineRate();

        comboModel.removeAllElements();
        for (int i = 0; i < u.length; i++) {
            ModeItem item = toComboItem(u[i]);
            comboModel.addElement(item);
            // Selects the item whose rate matches the line rate. If none matches, the first item
            // stays selected, because DefaultComboBoxModel selects the first element added to an
            // empty model.
            if (u[i] == selected) {
                comboModel.setSelectedItem(item);
            }
        }

        comboModel.addListDataListener(comboListener);
    }

    private ModeItem toComboItem(CapacitySetting u) {
        assert u != null;

        DefaultStyle style;
        Capability type = ports.getSetting();

        // Rates that support the filter's current setting are styled compatible and the rest
        // incompatible. All rates are still listed.
        if (u.supportsType(type)) {
            style = DefaultStyle.compatible();
        } else {
            style = DefaultStyle.incompatible;
        }

        return new ModeItem(u, u.getName2(), style);
    }

    public ComboBoxModel getComboBoxModel() {
        return comboModel;
    }

    /**
     * Prepares the table model for editing, defines its entries and
     * fills it with empty rows.
     */
    private void configureTable(TributaryTableModel m) {
        // Defines four entries, with Port read-only and the other three editable, then adds one
        // empty value group of four per tributary line.
        m.startEditing();

        m.addRow("Port", false, null);
        m.addRow("Commissioned", true, new BooleanEditor(
                "This tributary is not commissioned to carry traffic.",
                "This tributary is commissioned to carry traffic."));
        m.addRow("Name", true, new TextEditor(Settings.maxNameLength()));
        m.addRow("Signal Label", true,
                new OperationModeEditor(new Object[]{SignalLabel.FIRST,
                        SignalLabel.SECOND}));

        addEmptyRows(m);
    }

    /**
     * Adds groups of null values to the supplied table model.
     *
     * @param m the <code>TributaryTableModel</code>
     */
    private void addEmptyRows(TributaryTableModel m) {
        // A line count of zero adds no groups, but selectRow(0) still runs.
        int count = tributaries.getLineCount();
        for (int i = 0; i < count; i++) {
            m.addRowValues(new Object[4]);
        }
        m.selectRow(0);
    }

    public Object getCellValue(int row, int col) {
        Object value = null;
        int numCol = col;

        switch (numCol) {
            case 0:     //Port number
                // Port numbers are shown one-based, so row 0 shows "1".
                value = String.valueOf(row + 1);
                break;
            case 1:     //Connected
                value = new Boolean(tributaries.isConnected(row));
                break;
            case 2:     //Name
                value = tributaries.getName(row);
                break;
            case 3:     //Signal Label 
                value = tributaries.getSignalLabel(row);
                break;
            default:
                assert false : "Invalid column number";
        }
        return value;
    }

    /**
     * A null value throws at once. Column 0, the port number, has no setter and only trips the
     * assertion.
     */
    public void setCellValue(Object value, int row, int col) {
        if (value == null) {
            throw new NullPointerException();
        }

        String name;
        SignalLabel signalLabel;
        int numCol = col;

        if (numCol == 1) {
            assert value instanceof Boolean;
            boolean connected = ((Boolean) value).booleanValue();
            tributaries.setEnabled(row, connected);
        } else if (numCol == 2) {
            assert value instanceof String;
            name = (String) value;
            tributaries.setName(row, name);
        } else if (numCol == 3) {
            assert value instanceof SignalLabel;
            signalLabel = (SignalLabel) value;
            tributaries.setSignalLabel(row, signalLabel);
        } else {
            assert false: "Invalid column number";
        }
    }

    /**
     * Every cell reports editable. Which rows may be edited is decided by the table model through
     * isSelectable.
     */
    public boolean isCellEditable(int row, int col) {
        return true;
    }

    /**
     * Events from any other source are ignored. The selected item's value becomes the model's data
     * rate.
     */
    private void onComboSelected(ListDataEvent e) {
        if (e.getSource() == comboModel) {
            ModeItem item = (ModeItem) comboModel.getSelectedItem();
            tributaries.setDataRate((CapacitySetting) item.getValue());
        }
    }

    /**
     * Only the current table model is started or stopped. A replacement created later is started
     * in onTributaryChanged while started is true.
     */
    public void start() {
        started = true;
        tableModel.start();
    }

    public void stop() {
        started = false;
        tableModel.stop();
    }

    public TableModel getTableModel() {
        return tableModel.getModel();
    }

    public ListSelectionModel getSelectionModel() {
        return tableModel.getSelectionModel();
    }

    public boolean isSelectable(int row) {
        return tableModel.isRowEditable(row);
    }

    public CellEditor getRow(int row) {
        return tableModel.getRowItem(row);
    }

    /**
     * Both contentsChanged, which a new selection fires, and intervalAdded route to
     * onComboSelected. Removals do nothing.
     */
    private class ComboListener implements ListDataListener {

        public void contentsChanged(ListDataEvent e) {
            onComboSelected(e);
        }

        public void intervalAdded(ListDataEvent e) {
            onComboSelected(e);
        }

        public void intervalRemoved(ListDataEvent e) {
            // Not Implemented
        }

    }

}
