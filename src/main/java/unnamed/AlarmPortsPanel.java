/*
 * Shows a Swing panel with a port-layout combo box above a scrollable table of alarm I/O ports,
 * both fed by the ComboOptionsSource that bind takes from the binding map. Each change event
 * enables or disables the group of labels, combo, table and scroll pane together, depending on
 * whether the source is ready. An event from the source itself installs the source's table,
 * selection and combo models. Column 3 of the table is edited with options that the same source
 * supplies per column index. Range-selection events from the combo's editor panel reach
 * handleEvent through EventForwarder and dispatchEvent while registerListener is in effect.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class AlarmPortsPanel extends ConfigurablePanel {
    /**
     * The only key getItems reports; bind reads the port source from the map under it.
     */
    private static final PropertyKey binding;
    private ComboOptionsSource alarmPorts;
    private final ValidityGroup visibilityHelper = new ValidityGroup();
    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnTable portTable = new ColumnTable(false);
    private final EditableComboBox layoutCombo = new EditableComboBox();
    private final EventForwarder forwarder = new EventForwarder(null);
    private final ColumnOptions portEditor = new ColumnOptions(false, false);
    private final TableModelProvider cellRenderer = new TableModelProvider();

    static {
        binding = new PropertyKey(CertificateKeys.SELECTABLE_TABLE, BindingTypes.PORTS);
    }

    public AlarmPortsPanel() {
        buildLayout();
        setComponentNames();
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[]{binding};
    }

    public void bind(BindingMap map) {
        // alarmPorts is set before applyBindings, so a change callback reached from there finds it
        // set; onChange before bind would dereference a null alarmPorts.
        setPorts((ComboOptionsSource) map.get(binding));
        applyBindings(map);
    }

    private void setPorts(ComboOptionsSource ports) {
        Preconditions.checkNotNull(ports);
        alarmPorts = ports;
    }

    public void onChange(Event event, NamedValueEvent change) {
        // Every event re-evaluates the enabled state, but only an event whose source is the
        // alarmPorts object itself, compared by identity, reloads the models.
        updateVisibility();
        if (event == alarmPorts)
            refreshTable();
    }

    private void refreshTable() {
        if (alarmPorts.isReady()) {
            refreshModel();
            syncCombo(layoutCombo, alarmPorts.getComboModel());
        }
    }

    private void syncCombo(EditableComboBox combo, ComboBoxModel model) {
        // Replaced only when the instance differs, so repeated events leave the current model in
        // place.
        if (combo.getModel() != model)
            combo.setModel(model);
    }

    private void refreshModel() {
        TableModel model = alarmPorts.getTableModel();

        // Column setup runs only for a new table model instance, which must have at least five
        // columns because columns 3 and 4 are addressed by index.
        if (portTable.getModel() != model) {
            portTable.setModel(model);
            configureTable();
            // Column 3 is edited through cellRenderer, fed by configureTable's row data source,
            // and drawn by portEditor; column 4 is hidden.
            portTable.getColumnModel().getColumn(3).setCellEditor(cellRenderer);
            portTable.setColumnRenderer(3, portEditor);
            portTable.setColumnVisible(4, false);
            portTable.setColumnLayout(0, 0, 10, true);
            portTable.setColumnLayout(1, 100, 5, true);
            portTable.setColumnLayout(3, 100, 5, true);
            portTable.setColumnLayout(4, 70, 5, true);
        }

        ListSelectionModel model1 = alarmPorts.getSelectionModel();
        if (portTable.getSelectionModel() != model1)
            portTable.setSelectionModel(model1);
    }

    private void configureTable() {
        cellRenderer.setRowDataSource(new RowDataSource() {
            // The row argument is ignored, and alarmPorts is read at each call rather than
            // captured, so a later bind is picked up.
            public Object[] getOptions(int row, int index) {
                return AlarmPortsPanel.getPorts(AlarmPortsPanel.this).getOptions(index);
            }
        });
        cellRenderer.setRenderer(new DefaultListCellRenderer());
    }

    private void updateVisibility() {
        boolean enabled = alarmPorts.isReady();
        visibilityHelper.setGroupEnabled(enabled);
    }

    public void setWaitCursor(boolean z) {
        super.setWaitCursor(z);
        visibilityHelper.setGroupVisible(z);
    }

    public void onUpdate() {
        visibilityHelper.stopEditingAll();
        super.onUpdate();
    }

    private void buildLayout() {
        JLabel label = new JLabel("Alarm I/O Ports:");
        JLabel label1 = new JLabel("Port Layout:");
        visibilityHelper.add(label1);
        visibilityHelper.add(layoutCombo);
        visibilityHelper.add(label);
        visibilityHelper.add(portTable);
        visibilityHelper.add(tableScroll);
        // The group starts disabled; updateVisibility enables it once the source is ready.
        visibilityHelper.setGroupEnabled(false);
        label.setDisplayedMnemonic('A');
        label.setLabelFor(portTable);
        label1.setDisplayedMnemonic('L');
        label1.setLabelFor(layoutCombo);
        tableScroll.getViewport().add(portTable);
        portTable.setPreferredScrollableViewportSize(new Dimension(100, 120));
        portTable.getTableHeader().setReorderingAllowed(false);
        layoutCombo.setEditable(false);
        layoutCombo.getEditorPanel().setEditable(true);
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Anchor 18 is GridBagConstraints.NORTHWEST; fill 3 is VERTICAL for the label, and 0 is
        // NONE for the combo.
        panel.add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 3, new Insets(0, 0, 0, 12), 0, 0));
        panel.add(layoutCombo, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        setLayout(new GridBagLayout());
        add(panel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        add(label, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        // Only the scroll pane has weighty 1.0 and fill 1, BOTH, so it takes all the extra height.
        add(tableScroll, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void setComponentNames() {
        portTable.setName("portTable");
        layoutCombo.setName("portLayoutCombo");
    }

    public void registerListener() {
        // Detach with unregisterListener, which removes the same forwarder instance.
        layoutCombo.getEditorPanel().addRangeSelectionListener(forwarder);
    }

    public void unregisterListener() {
        layoutCombo.getEditorPanel().removeRangeSelectionListener(forwarder);
    }

    private void handleEvent(Object o) {
    }


    private class EventForwarder implements ActionListener, RangeSelectionListener {
        private final AlarmPortsPanel owner;

        private EventForwarder() {
            this.owner = AlarmPortsPanel.this;
        }

        public void actionPerformed(ActionEvent event) {
            AlarmPortsPanel.dispatchEvent(owner, event.getSource());
        }

        public void onRangeChanged(RangeEvent event) {
            AlarmPortsPanel.dispatchEvent(owner, event.getSource());
        }

        /* synthetic */ EventForwarder(Object unused) {
            this();
        }
    }

    public static ComboOptionsSource getPorts(AlarmPortsPanel panel) {
        return panel.alarmPorts;
    }

    public static void dispatchEvent(AlarmPortsPanel panel, Object o) {
        panel.handleEvent(o);
    }
}
