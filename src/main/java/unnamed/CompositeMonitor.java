/*
 * Shows a read-only two-column table (line number, status) with one row per line that
 * TributaryLines reports, and builds the selected line's status label, loopback controls and PRBS
 * test panel each time the host asks for them. The given parts are registered with the base panel
 * as dependents and change sources. In handleEvent a changed line count rebuilds the table model
 * and an unchanged one only refreshes it. A selection change fires a plain change so the host
 * fetches the components again for the new line, which makes the selected row the state all the
 * getters share.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * The tributary controls of a card: a table of its lines with their status, and the controls of
 * the selected line. The line's status is shown above its loopback controls; below them come its
 * PRBS test and the test's G.821 results with a reset, where the card has them (the PRBS parts
 * may be null).
 */
public class CompositeMonitor extends BasePanel implements SwingComponentHolder, CellCallbacks {

    private final TributaryLines lines;
    private final AlarmMonitor alarms;
    private final LoopbackPanel3 loopbacks;
    private final IndexedItemSource prbsTests;
    private final ChangeAware prbsResults;
    private final DeviceCommandTask resetTask;

    private TributaryTableModel tableModel = TableAdapterFactory.create(this);
    /**
     * The line count the current table model was built for; -1 until configureTable first sets it.
     * handleEvent compares it to the live count, so a change from 4 to 8 lines rebuilds the model.
     */
    private int rows = -1;
    private final SelectionHandler selectionHandler = new SelectionHandler();

    private final JLabel statusLabel = new JLabel();
    private final DisableablePanel statusPanel = new DisableablePanel(new BorderLayout());
    private final DisableablePanel testPanel = new DisableablePanel(new GridBagLayout());
    private final G821DataPanel resultsPanel;
    /**
     * Row whose PRBS test view is currently inside testPanel; -1 makes the first request build it.
     */
    private int testRow = -1;

    public CompositeMonitor(String name, TributaryLines lines, AlarmMonitor alarms,
            LoopbackPanel3 loopbacks, IndexedItemSource prbsTests, ChangeAware prbsResults,
            DeviceCommandTask resetTask, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(lines, alarms, loopbacks);
        this.lines = lines;
        this.alarms = alarms;
        this.loopbacks = loopbacks;
        this.prbsTests = prbsTests;
        this.prbsResults = prbsResults;
        this.resetTask = resetTask;

        // These parts must also be StateListener2, or the cast throws ClassCastException.
        addDependent((StateListener2) this.lines);
        addDependent((StateListener2) this.alarms);
        addDependent((StateListener2) this.loopbacks);
        addChangeSource(this.lines);
        addChangeSource(this.alarms);
        addChangeSource(this.loopbacks);
        // The PRBS parts are optional, so they are only registered when they were given.
        if (prbsTests != null) {
            addDependent((StateListener2) prbsTests);
            addChangeSource(prbsTests);
        }
        if (prbsResults != null) {
            addDependent((StateListener2) prbsResults);
            addChangeSource(prbsResults);
        }

        statusLabel.setName("TributaryStatusLabel");
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        resultsPanel = new G821DataPanel(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The selection is read when the reset is clicked; with no line selected or no
                // reset task, nothing runs.
                int row = getSelectedRow();
                if (CompositeMonitor.this.resetTask != null && row >= 0) {
                    // Lines are numbered from 1 on the terminal.
                    CompositeMonitor.this.resetTask.execute(row + 1);
                }
            }
        });
        configureTable(tableModel);
    }

    /**
     * A new number of lines swaps in a new table model and announces it through
     * "ViewTableAltered"; otherwise the rows are only refreshed.
     */
    public void handleEvent(NamedValueEvent e) {
        super.handleEvent(e);
        if (rows != lines.getLineCount()) {
            // configureTable runs before the field is swapped, so it can detach selectionHandler
            // from the old model's selection.
            TributaryTableModel newTable = TableAdapterFactory.create(this);
            configureTable(newTable);
            tableModel = newTable;
            tableModel.refresh();
            fireChanged("ViewTableAltered", Boolean.TRUE);
        } else {
            tableModel.refresh();
            fireChanged();
        }
    }

    private void configureTable(TributaryTableModel m) {
        if (tableModel != null) {
            tableModel.getSelectionModel().removeListSelectionListener(selectionHandler);
        }
        m.startEditing();
        // These two entries, in this order, match the columns of getCellValue.
        m.addRow("Line", false, null);
        m.addRow("Status", false, new Status(TributaryStatus.TRIBUTARY_OUT_AIS.getIcon().getIconWidth(), 5));
        // Each row gets an empty two-cell array because the shown values come from getCellValue.
        rows = lines.getLineCount();
        for (int i = 0; i < rows; i++) {
            m.addRowValues(new Object[2]);
        }
        m.selectRow(0);
        m.getSelectionModel().addListSelectionListener(selectionHandler);
    }

    private int getSelectedRow() {
        int row = tableModel.getSelectionModel().getMinSelectionIndex();
        // getMinSelectionIndex gives -1 for an empty selection; an index at or past the line
        // count, such as 0 in a table with no lines, also counts as no selection.
        return row < rows ? row : -1;
    }

    private Displayable[] statusOf(int row) {
        // While the alarm source is inactive, one unknown status stands in, so the cell and the
        // label still show something.
        if (!alarms.isActive()) {
            return new Displayable[] { TributaryStatus.UNKNOWN_STATUS };
        }
        return alarms.getItems(row);
    }

    public Object getCellValue(int row, int col) {
        Object value = null;
        switch (col) {
            case 0:     // Line number, one-based
                value = String.valueOf(row + 1);
                break;
            case 1:
                value = statusOf(row);
                break;
            default:
                assert false : "Invalid column number";
        }
        return value;
    }

    public void setCellValue(Object value, int row, int col) {
        assert false : "The tributary controls table is read-only";
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public boolean isAvailable() {
        return isReady();
    }

    public boolean isSelected() {
        return getSelectedRow() >= 0;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * The loopback controls of the selected line.
     */
    public JComponent getSwingComponent() {
        int row = getSelectedRow();
        // A line with no loopback pair gets a fresh empty panel rather than another line's
        // controls.
        if (row < 0 || row >= loopbacks.getPairCount()) {
            return new DisableablePanel();
        }
        return (JComponent) loopbacks.getComponent(row);
    }

    /**
     * The PRBS test of the selected line and its G.821 results, or an empty panel where the card
     * has no PRBS test.
     */
    public JComponent getSwingContainer() {
        int row = getSelectedRow();
        if (prbsTests == null || row < 0 || row >= prbsTests.getCount()) {
            return new DisableablePanel();
        }
        // The test view is only rebuilt when the selected line changes; asking again for the same
        // line keeps the existing view.
        if (row != testRow) {
            testRow = row;
            testPanel.removeAll();
            // The test view takes the first grid row with a 6-pixel gap below it; the results
            // panel, when present, takes the second and gets the extra width.
            testPanel.add(new DiagnosticControlTimerView(prbsTests.getItem(row)), new GridBagConstraints(
                    0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
            if (prbsResults != null) {
                testPanel.add(resultsPanel, new GridBagConstraints(
                        0, 1, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
            }
        }
        // Results are refreshed on every request, even for the same line, so the statistics shown
        // stay current.
        updateResults(row);
        return testPanel;
    }

    private void updateResults(int row) {
        // The results source may cover fewer lines than the table; lines past its size leave the
        // panel unchanged.
        if (prbsResults != null && row >= 0 && row < prbsResults.size()) {
            resultsPanel.setData(prbsResults.getStats(row));
            resultsPanel.setPatternLost(prbsResults.isMuted(row));
        }
    }

    /**
     * The selected line's number and status.
     */
    public Component getAwtComponent() {
        int row = getSelectedRow();
        if (row < 0) {
            statusLabel.setText("");
            statusLabel.setIcon(null);
        } else {
            Displayable[] status = statusOf(row);
            StringBuffer text = new StringBuffer("Line ").append(row + 1).append(":");
            for (int i = 0; i < status.length; i++) {
                text.append(i == 0 ? " " : ", ").append(status[i].getLabel());
            }
            statusLabel.setText(text.toString());
            statusLabel.setIcon(status.length > 0 ? status[0].getIcon() : null);
        }
        return statusPanel;
    }

    public Component getComponent() {
        // The main component is the selected line's loopback controls, and the detail component
        // below is its PRBS test panel.
        return getSwingComponent();
    }

    public Component getDetailComponent() {
        return getSwingContainer();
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
     * Another line selected: the screen is told, so it shows that line's controls.
     */
    private class SelectionHandler implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // Only the final event of a selection change fires, not each step of a drag.
            if (!e.getValueIsAdjusting()) {
                fireChanged();
            }
        }
    }
}
