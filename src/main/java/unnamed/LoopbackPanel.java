/*
 * Shows the circuits from a ValueLookup in a read-only, single-selection table filtered by a
 * PortFilter. It keeps the loopback held in a TimerControl, a circuit name plus an enabled timer,
 * in step with those circuits. A change from the model reloads circuits and redisplays the chosen
 * circuit in the PointEditor. A change from the lookup reloads circuits, then clears a loopback
 * whose circuit vanished, is reported by isPresent or changed its ends, and then revalidates the
 * status message. activate attaches the selection listener and loads the data, deactivate detaches
 * the listener, and the static methods give helper classes access to private steps.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class LoopbackPanel extends BasePanel implements ViewProvider {
    private final TimerControl model;
    private final ValueLookup lookup;
    /**
     * Every circuit from the lookup, in lookup order; visibleCircuits is the filtered, sorted
     * subset that backs the table rows.
     */
    private List allCircuits = new ArrayList();
    private List visibleCircuits = new ArrayList();
    private TributaryTableModel tableModel =
        TableAdapterFactory.create(new LoopbackCells(this));
    /**
     * Four blank cells, one for each column set up in initColumns.
     */
    public static final Object[] EMPTY_ROW = { "", "", "", "" };
    private final PortFilter portFilter = new PortFilter(new LoopbackFilterListener(this));
    private final PointEditor pointEditor = new PointEditor(new LoopbackPointListener(this));
    private final JLabel messageLabel = new JLabel();
    private final LoopbackSelectionListener selectionListener =
        new LoopbackSelectionListener(this);
    /**
     * Set by setStatus from validateLoopback; refreshView applies the loopback only when it is
     * true.
     */
    private boolean loopbackValid = false;
    /**
     * Ends of the circuit last shown for the loopback, saved by saveCurrent. lastNameA stays null
     * until the first save, which updateLoopbackState uses to tell that nothing was saved yet.
     */
    private String lastNameA;
    private int lastPortA;
    private String lastNameB;
    private int lastPortB;

    public LoopbackPanel(
        String name,
        TimerControl model,
        ValueLookup lookup,
        NamedSource context) {
        super(context);
        Preconditions.requireBothNonNull(model, lookup);
        this.model = model;
        this.lookup = lookup;
        tableModel.getSelectionModel()
            .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addDependent(this.model);
        addDependent(this.lookup);
        addChangeSource(this.model);
        addChangeSource((ChangeSource) this.lookup);
        initColumns();
    }

    public JComponent getMainPanel() {
        return pointEditor;
    }

    public void refreshView() {
        int row = tableModel.getRowCount();
        if (row < 0)
            return;
        Circuit circuit = (Circuit)visibleCircuits.get(row);
        if (isLoopbackValid()) {
            model.setName(circuit.getName());
            model.getTimer().setEnabled(true);
            fireChanged();
        }
    }

    public boolean isLoopbackValid() {
        return loopbackValid;
    }

    /**
     * An invalid status shows the message in red with a warning icon. A valid one clears the text
     * and icon but leaves the colour as it was.
     */
    private void setStatus(boolean valid, String message) {
        loopbackValid = valid;
        if (!valid) {
            messageLabel.setForeground(Color.RED);
            messageLabel.setText(message);
            messageLabel.setIcon(
                IconLoader.loadIcon(LoopbackPanel.this, "warning24.gif"));
        } else {
            messageLabel.setText("");
            messageLabel.setIcon(null);
        }
    }

    public JComponent getFooterPanel() {
        return messageLabel;
    }

    private void clearLoopback() {
        model.setName("");
        model.getTimer().setEnabled(false);
    }

    public JComponent getLeftPanel() {
        return portFilter;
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
     * Model changes only redo the table and selection. Lookup changes also run the loopback state
     * check and validation.
     */
    public void handleEvent(NamedValueEvent event) {
        if (event.getSource() == model) {
            reloadCircuits();
            updateSelection();
        } else if (event.getSource() == lookup) {
            refreshAll();
        }
    }

    /**
     * Circuits are reloaded first, so the state check and validation look at the current list.
     */
    private void refreshAll() {
        reloadCircuits();
        updateLoopbackState();
        validateLoopback();
    }

    /**
     * Every edit attempt throws, which keeps the table read-only.
     */
    private void rejectSetValue(Object value, int row, int column) {
        throw new IllegalArgumentException("Table not editable!!");
    }

    private Object getValueAt(int row, int column) {
        Circuit circuit = (Circuit)visibleCircuits.get(row);
        Object value;
        switch (column) {
        case 0:
            value = circuit.getName();
            break;
        case 1:
            value = describeEnd(true, circuit);
            break;
        case 2:
            value = describeEnd(false, circuit);
            break;
        case 3:
            value = circuit.getType();
            break;
        default:
            throw new IndexOutOfBoundsException(
                new StringBuffer()
                    .append("Column ")
                    .append(column)
                    .append(" is not valid for this table")
                    .toString());
        }
        return value;
    }

    /**
     * Formats one end as the pole name, two spaces, "port" and the number; for example, pole
     * "North" with port 3 gives "North  port 3".
     */
    private String describeEnd(boolean first, Circuit circuit) {
        if (first) {
            return new StringBuffer()
                .append(circuit.getFromPole().getName())
                .append("  port ")
                .append(circuit.getFromPort())
                .toString();
        } else {
            return new StringBuffer()
                .append(circuit.getToPole().getName())
                .append("  port ")
                .append(circuit.getToPort())
                .toString();
        }
    }

    /**
     * Lists are compared element by element, so the same circuits in the same order skip
     * rebuilding the filter and rows.
     */
    private void reloadCircuits() {
        List list = Arrays.asList(lookup.getChildren());
        if (list.equals(allCircuits))
            return;
        allCircuits = list;
        rebuildNameFilter();
        rebuildVisibleRows();
    }

    /**
     * Only an enabled loopback is checked. It is cleared when its name is unknown to the lookup,
     * when isPresent reports it, or when the circuit's ends differ from the saved ones. A loopback
     * read before its circuits is shown first, so its ends are saved as they are now.
     */
    private void updateLoopbackState() {
        if (!model.getTimer().isEnabled())
            return;
        if (lastNameA == null)
            updateSelection();
        if (!lookup.contains(model.getName())
            || lookup.isPresent(model.getName())
            || differsFromSaved(findCircuitByName(model.getName())))
            clearLoopback();
    }

    /**
     * A missing circuit counts as different. Otherwise the ends must match the saved ones in
     * either direction. Saved (X, 1, Y, 2) matches a circuit from X port 1 to Y port 2 and one
     * from Y port 2 to X port 1, but not one from X port 2 to Y port 1.
     */
    private boolean differsFromSaved(Circuit circuit) {
        if (circuit == null)
            return true;
        String nameA = circuit.getFromName();
        int portA = circuit.getFromPort();
        String nameB = circuit.getToName();
        int portB = circuit.getToPort();
        return !(Preconditions.equal(nameA, lastNameA)
            && portA == lastPortA
            && Preconditions.equal(nameB, lastNameB)
            && portB == lastPortB
            || Preconditions.equal(nameB, lastNameA)
            && portB == lastPortA
            && Preconditions.equal(nameA, lastNameB)
            && portA == lastPortB);
    }

    private void saveCurrent(Circuit circuit) {
        if (circuit != null) {
            lastNameA = circuit.getFromName();
            lastPortA = circuit.getFromPort();
            lastNameB = circuit.getToName();
            lastPortB = circuit.getToPort();
        } else {
            // With no circuit, empty names and port 0 are saved, which also makes lastNameA
            // non-null.
            lastNameA = "";
            lastPortA = 0;
            lastNameB = "";
            lastPortB = 0;
        }
    }

    private void rebuildNameFilter() {
        // The set removes names shared by several circuits; the order handed to the filter is not
        // fixed.
        Set set = new HashSet();
        for (int i = 0; i < allCircuits.size(); i++) {
            Circuit circuit = (Circuit)allCircuits.get(i);
            set.add(circuit.getFromPole().getName());
            set.add(circuit.getToPole().getName());
        }
        portFilter.setPointNames(
            (String[])set.toArray(new String[set.size()]));
    }

    private void rebuildVisibleRows() {
        visibleCircuits = filterCircuits();
        Collections.sort(visibleCircuits, new LoopbackRowComparator());
        tableModel.clearRows();
        tableModel.setRowValues(visibleCircuits.size(), EMPTY_ROW);
        tableModel.removeRow(0);
        updateCounts();
    }

    /**
     * Passes the filtered count and the total count to the filter, filtered count first.
     */
    private void updateCounts() {
        int allSize = allCircuits.size();
        int visibleSize = visibleCircuits.size();
        portFilter.setCounts(visibleSize, allSize);
    }

    private List filterCircuits() {
        List list = new ArrayList();
        for (int i = 0; i < allCircuits.size(); i++) {
            Circuit circuit = (Circuit)allCircuits.get(i);
            // A circuit stays when the filter accepts its name together with both pole names.
            if (portFilter.matches(
                circuit.getName(),
                new String[] {
                    circuit.getFromPole().getName(),
                    circuit.getToPole().getName()})) {
                list.add(circuit);
            }
        }
        return list;
    }

    /**
     * The editor shows a circuit only while the loopback timer is enabled and its name matches a
     * loaded circuit; a change is fired in both cases.
     */
    private void updateSelection() {
        Circuit circuit = findCircuitByName(model.getName());
        if (model.getTimer().isEnabled() && circuit != null) {
            pointEditor.showCircuit(circuit);
            saveCurrent(circuit);
        } else {
            pointEditor.clear();
        }
        fireChanged();
    }

    /**
     * Returns the first circuit whose name equals the given one, ignoring case, or null. A null
     * name matches nothing, since equalsIgnoreCase returns false for null.
     */
    private Circuit findCircuitByName(String name) {
        Circuit found = null;
        for (int i = 0; i < allCircuits.size(); i++) {
            Circuit circuit = (Circuit)allCircuits.get(i);
            if (circuit.getName().equalsIgnoreCase(name)) {
                found = circuit;
                break;
            }
        }
        return found;
    }

    private void initColumns() {
        // Titles are added in the column order getValueAt uses: name, point A, point B, type.
        tableModel.addRow("Name", false, null);
        tableModel.addRow("Point A", false, null);
        tableModel.addRow("Point B", false, null);
        tableModel.addRow("Circuit Type", false, null);
    }

    public void activate() {
        super.activate();
        tableModel.getSelectionModel()
            .addListSelectionListener(selectionListener);
        reloadCircuits();
        updateSelection();
    }

    public void deactivate() {
        super.deactivate();
        tableModel.getSelectionModel()
            .removeListSelectionListener(selectionListener);
    }

    /**
     * A row count of -1 counts as valid. Otherwise the circuit at that index fails when its name
     * is empty or when lookup.isPresent reports it, each case with its own message.
     */
    private void validateLoopback() {
        int row = tableModel.getRowCount();
        if (row == -1) {
            setStatus(true, null);
            return;
        }
        Circuit circuit = (Circuit)visibleCircuits.get(row);
        if (circuit.getName().length() == 0) {
            setStatus(false, "Cannot apply loopback.  Circuit must have a name.");
        } else if (lookup.isPresent(circuit.getName())) {
            setStatus(
                false,
                new StringBuffer()
                    .append("Cannot apply loopback.  Circuit name \"")
                    .append(circuit.getName())
                    .append("\" is not unique.")
                    .toString());
        } else {
            setStatus(true, null);
        }
    }

    // Accessors used by the panel's helper classes.
    public static Object valueAt(LoopbackPanel panel, int row, int column) {
        return panel.getValueAt(row, column);
    }

    public static void setValueAt(LoopbackPanel panel, Object value, int row, int column) {
        // Delegates to rejectSetValue, so it always throws.
        panel.rejectSetValue(value, row, column);
    }

    public static void refreshRows(LoopbackPanel panel) {
        // Reruns filtering, sorting and the counts without reloading circuits from the lookup.
        panel.rebuildVisibleRows();
    }

    public static TributaryTableModel tableModelOf(LoopbackPanel panel) {
        return panel.tableModel;
    }

    public static void resetLoopback(LoopbackPanel panel) {
        panel.clearLoopback();
    }

    public static void revalidateLoopback(LoopbackPanel panel) {
        panel.validateLoopback();
    }
}
