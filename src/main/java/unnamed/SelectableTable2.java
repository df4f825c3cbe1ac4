/*
 * The table's cells are not stored: the adapter asks the CellCallbacks, which read the port
 * number, the record name or the port's key, value or name. An event from ports or records runs
 * reload, which adds the five columns once, rebuilds the rows when the port count changes,
 * refreshes the table and resyncs the combo. The combo's listener applies a chosen layout to the
 * ports. reloadLayouts detaches that listener while it changes the selection itself.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

/**
 * The alarm I/O ports as AlarmPortsPanel shows them: a table of the ports (number, description,
 * type, active condition, current condition) and a combo of the port layouts the terminal
 * supports. Choosing a layout gives the ports its types; the active condition is edited in the
 * table.
 */
public class SelectableTable2 extends BasePanel implements ComboOptionsSource {
    /**
     * The getCellValue, setCellValue and isCellEditable callbacks all key on this column index, so
     * it is the only column that can be edited.
     */
    private static final int ACTIVE_CONDITION = 3;

    private final OptionsTableModel ports;
    private final TributaryRecords records;
    private final TributaryTableModel table;
    /**
     * reloadLayouts replaces this model when the layouts change, so getComboModel can return a
     * different object after a reload.
     */
    private DefaultComboBoxModel layouts = new DefaultComboBoxModel();
    /**
     * Stays false until the first reload has added the five columns.
     */
    private boolean initialized = false;

    /**
     * A layout chosen in the combo is applied to the ports.
     */
    private final ListDataListener layoutListener = new ListDataListener() {
        public void intervalAdded(ListDataEvent event) {
        }

        public void intervalRemoved(ListDataEvent event) {
        }

        public void contentsChanged(ListDataEvent event) {
            Object layout = layouts.getSelectedItem();
            // Selecting the layout the ports already match applies nothing. The cast relies on
            // every item being an OptionSet from getSourceOptions.
            if (layout != null && !layout.equals(ports.findMatchingOption())) {
                ports.applyOptions((OptionSet) layout);
            }
        }
    };

    public SelectableTable2(String title, OptionsTableModel ports, TributaryRecords records,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(ports, records);
        this.ports = ports;
        this.records = records;
        this.table = TableAdapterFactory.create(new CellCallbacks() {
            public Object getCellValue(int row, int column) {
                switch (column) {
                case 0:
                    // Port numbers are 1-based: row 0 shows 1.
                    return new Integer(row + 1);
                case 1:
                    // There can be fewer records than ports. With 8 ports and 6 records, rows 6
                    // and 7 show an empty description.
                    return row < SelectableTable2.this.records.getCount()
                            ? SelectableTable2.this.records.getItemName(row) : "";
                case 2:
                    return SelectableTable2.this.ports.getRowKey(row);
                case ACTIVE_CONDITION:
                    return SelectableTable2.this.ports.getRowValue(row);
                case 4:
                    return SelectableTable2.this.ports.getRowName(row);
                }
                return SelectableTable2.this.table.getValueAt(row, column);
            }

            /**
             * Only the active condition is written; the editor hands over its text.
             */
            public void setCellValue(Object value, int row, int column) {
                if (column == ACTIVE_CONDITION) {
                    // Text other than the two condition names gives null, and the edit is dropped.
                    RowValue condition = toCondition(value);
                    if (condition != null) {
                        SelectableTable2.this.ports.setRowValue(row, condition);
                    }
                }
            }

            public boolean isCellEditable(int row, int column) {
                return column == ACTIVE_CONDITION;
            }
        });
        // Both objects are registered as dependents and as change sources; handleEvent reloads on
        // events whose source is either one.
        addDependent(this.ports);
        addDependent(this.records);
        addChangeSource(this.ports);
        addChangeSource(this.records);
    }

    public TableModel getTableModel() {
        return table.getModel();
    }

    public ListSelectionModel getSelectionModel() {
        return table.getSelectionModel();
    }

    public ComboBoxModel getComboModel() {
        return layouts;
    }

    /**
     * The active conditions a port can be given, for any row.
     */
    public String[] getOptions(int row) {
        // These two strings, in this order, are the exact texts toCondition maps back to a
        // RowValue.
        return new String[] {RowValue.CLOSED.toString(), RowValue.OPEN.toString()};
    }

    public void handleEvent(NamedValueEvent event) {
        Object source = event.getSource();
        if (source == ports || source == records) {
            // The table is rebuilt before the base panel handles the same event.
            reload();
        }
        super.handleEvent(event);
    }

    private void reload() {
        if (!initialized) {
            table.startEditing();
            // Only Active Condition gets true as the second argument, the same column
            // isCellEditable allows.
            table.addRow("Port", false, null);
            table.addRow("Description", false, null);
            table.addRow("Type", false, null);
            table.addRow("Active Condition", true, null);
            table.addRow("Condition", false, null);
            initialized = true;
        }
        // Rows are rebuilt only when their count differs from the ports'. Each new row has five
        // empty cells.
        if (table.getModel().getRowCount() != ports.getRowCount()) {
            table.clearRows();
            for (int i = 0; i < ports.getRowCount(); i++) {
                table.addRowValues(new Object[5]);
            }
        }
        table.finish();
        table.refresh();
        reloadLayouts();
        fireChanged();
    }

    /**
     * The combo is rebuilt only when the terminal's layouts change; it shows the layout that
     * matches the ports' types, or none.
     */
    private void reloadLayouts() {
        OptionSet[] sets = ports.getSourceOptions();
        // Layouts are compared one by one in order, so the same layouts in a new order count as
        // changed and rebuild the model.
        boolean same = sets.length == layouts.getSize();
        for (int i = 0; same && i < sets.length; i++) {
            same = sets[i].equals(layouts.getElementAt(i));
        }
        // Without removing the listener, setSelectedItem below would fire contentsChanged and
        // apply the layout to the ports. It is added back afterwards, to the new model when one
        // was made.
        layouts.removeListDataListener(layoutListener);
        if (!same) {
            layouts = new DefaultComboBoxModel(sets);
        }
        layouts.setSelectedItem(ports.findMatchingOption());
        layouts.addListDataListener(layoutListener);
    }

    /**
     * Accepts either a RowValue or the text the options list offers for it; anything else yields
     * null.
     */
    private static RowValue toCondition(Object value) {
        if (value instanceof RowValue) {
            return (RowValue) value;
        }
        if (RowValue.CLOSED.toString().equals(value)) {
            return RowValue.CLOSED;
        }
        if (RowValue.OPEN.toString().equals(value)) {
            return RowValue.OPEN;
        }
        return null;
    }
}
