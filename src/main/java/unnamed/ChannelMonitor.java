package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

/**
 * The tributary lines of a tributary card as a port table: one row per line with its number,
 * commissioned state, name and status (last column). The channel choices are the line types the
 * card offers in its mux mode, the status choices its mux modes, and the family the bus type that
 * goes with the chosen type; the bus type is locked when the terminal's bus carries it.
 */
public class ChannelMonitor extends BasePanel implements PortModel, CellCallbacks {

    private final ChannelRelay lines;
    private final AlarmMonitor alarms;
    private final CompatibilityFilter bus;
    private final DefaultComboBoxModel typeModel = new DefaultComboBoxModel();
    private final DefaultComboBoxModel modeModel = new DefaultComboBoxModel();
    private final ComboListener comboListener = new ComboListener();
    /** The combo models are rebuilt on the event dispatch thread, which shows them. */
    private final EdtRunnable comboReload = new EdtRunnable(new Runnable() {
        public void run() {
            reloadComboBoxes();
        }
    });
    private TributaryTableModel tableModel = TableAdapterFactory.create(this);
    private boolean started = false;
    private int rows = -1;

    public ChannelMonitor(NamedSource source, ChannelRelay lines, AlarmMonitor alarms,
            CompatibilityFilter bus) {
        super(source);
        Preconditions.checkNotNull(lines, alarms, bus);
        this.lines = lines;
        this.alarms = alarms;
        this.bus = bus;
        addDependent((StateListener2) this.lines);
        addDependent((StateListener2) this.alarms);
        addDependent((StateListener2) this.bus);
        addChangeSource((ChangeSource) this.lines);
        addChangeSource((ChangeSource) this.alarms);
        addChangeSource((ChangeSource) this.bus);
        configureTable(tableModel);
    }

    /**
     * A new number of lines swaps in a new table model and announces it through
     * "ViewTableAltered"; otherwise the rows are only refreshed.
     */
    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);
        comboReload.invokeOnEdt();
        if (rows != lines.getLineCount()) {
            TributaryTableModel newTable = TableAdapterFactory.create(this);
            configureTable(newTable);
            if (started) {
                tableModel.stop();
                newTable.start();
            }
            tableModel = newTable;
            tableModel.refresh();
            fireChanged("ViewTableAltered", Boolean.TRUE);
        } else {
            tableModel.refresh();
            fireChanged();
        }
    }

    private void configureTable(TributaryTableModel m) {
        m.startEditing();
        // These four entries, in this order, match the columns of getCellValue and setCellValue.
        m.addRow("Line", false, null);
        m.addRow("Commissioned", true, new BooleanEditor(
                "This tributary is not commissioned to carry traffic.",
                "This tributary is commissioned to carry traffic."));
        m.addRow("Name", true, new TextEditor(Settings.maxNameLength()));
        m.addRow("Status", false, new Status(TributaryStatus.TRIBUTARY_OUT_AIS.getIcon().getIconWidth(), 5));
        rows = lines.getLineCount();
        for (int i = 0; i < rows; i++) {
            m.addRowValues(new Object[4]);
        }
        m.selectRow(0);
    }

    /**
     * Parts read before this model started send no change, so its start fills the choices too.
     */
    public void refresh() {
        super.refresh();
        comboReload.invokeOnEdt();
    }

    /**
     * The models stay empty until the lines and the terminal's bus type are read. The listener is
     * detached while rebuilding, so filling the models writes nothing back.
     */
    private void reloadComboBoxes() {
        typeModel.removeListDataListener(comboListener);
        modeModel.removeListDataListener(comboListener);
        typeModel.removeAllElements();
        modeModel.removeAllElements();

        DetailView capabilities = lines.getCapabilities();
        if (lines.isReady() && capabilities.isReady() && bus.isReady()) {
            MuxMode mode = lines.getMuxMode();
            MuxMode[] modes = capabilities.getColumns();
            for (int i = 0; i < modes.length; i++) {
                modeModel.addElement(modes[i]);
                if (modes[i] == mode) {
                    modeModel.setSelectedItem(modes[i]);
                }
            }
            if (capabilities.supportsMode(mode)) {
                CapacitySetting selected = lines.getLineRate();
                CapacitySetting[] types = capabilities.getRows();
                for (int i = 0; i < types.length; i++) {
                    ModeItem item = toComboItem(types[i], mode);
                    typeModel.addElement(item);
                    if (types[i] == selected) {
                        typeModel.setSelectedItem(item);
                    }
                }
            }
        }

        typeModel.addListDataListener(comboListener);
        modeModel.addListDataListener(comboListener);
    }

    /**
     * Types whose bus type the terminal's bus carries are highlighted.
     */
    private ModeItem toComboItem(CapacitySetting type, MuxMode mode) {
        DefaultStyle style;
        if (lines.getCapabilities().resolve(type, mode).supportsType(bus.getSetting())) {
            style = DefaultStyle.compatible();
        } else {
            style = DefaultStyle.incompatible;
        }
        return new ModeItem(type, type.getName2(), style);
    }

    public ComboBoxModel getChannelModel() {
        return typeModel;
    }

    public ComboBoxModel getStatusModel() {
        return modeModel;
    }

    /**
     * The bus type of the lines' type in the card's mux mode, or null while it is not known.
     */
    public CapacitySetting getFamily() {
        DetailView capabilities = lines.getCapabilities();
        if (!isLoaded() || !capabilities.isReady() || !capabilities.supportsMode(lines.getMuxMode())) {
            return null;
        }
        CapacitySetting family = capabilities.resolve(lines.getLineRate(), lines.getMuxMode());
        return family == CapacitySetting.UNKNOWN ? null : family;
    }

    /**
     * Not locked while the terminal's bus type is not read yet.
     */
    public boolean isLocked() {
        CapacitySetting family = getFamily();
        return family != null && bus.isReady() && family.supportsType(bus.getSetting());
    }

    public boolean isLoaded() {
        return lines.isReady();
    }

    public boolean isAvailable() {
        return isReady();
    }

    public Object getCellValue(int row, int col) {
        Object value = null;
        switch (col) {
            case 0:     // Line number, one-based
                value = String.valueOf(row + 1);
                break;
            case 1:
                value = Boolean.valueOf(lines.isCommissioned(row));
                break;
            case 2:
                value = lines.getName(row);
                break;
            case 3:
                // Until the alarm states are known every line shows the unknown status.
                if (alarms.isActive()) {
                    value = alarms.getItems(row);
                } else {
                    value = new Displayable[] { TributaryStatus.UNKNOWN_STATUS };
                }
                break;
            default:
                assert false : "Invalid column number";
        }
        return value;
    }

    public void setCellValue(Object value, int row, int col) {
        if (value == null) {
            throw new NullPointerException();
        }
        if (col == 1) {
            lines.setCommissioned(row, ((Boolean) value).booleanValue());
        } else if (col == 2) {
            lines.setName(row, (String) value);
        } else {
            assert false : "Invalid column number";
        }
    }

    public boolean isCellEditable(int row, int col) {
        return true;
    }

    private void onComboSelected(ListDataEvent e) {
        if (e.getSource() == typeModel && typeModel.getSelectedItem() != null) {
            lines.setLineRate((CapacitySetting) ((ModeItem) typeModel.getSelectedItem()).getValue());
        } else if (e.getSource() == modeModel && modeModel.getSelectedItem() != null) {
            lines.setMuxMode((MuxMode) modeModel.getSelectedItem());
        }
    }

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

    public boolean isSelectable(int column) {
        return tableModel.isRowEditable(column);
    }

    public CellEditor getRow(int column) {
        return tableModel.getRowItem(column);
    }

    /**
     * Removals are ignored; additions and selection changes forward the chosen item.
     */
    private class ComboListener implements ListDataListener {
        public void contentsChanged(ListDataEvent e) {
            onComboSelected(e);
        }

        public void intervalAdded(ListDataEvent e) {
            onComboSelected(e);
        }

        public void intervalRemoved(ListDataEvent e) {
        }
    }
}
