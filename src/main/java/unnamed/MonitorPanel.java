/*
 * Shows a table of performance statistics from a record-set model, with Start All, Stop All and
 * Clear All buttons, a reset warning and an elapsed-time readout. The panel declares one property
 * key: bind looks that key up in a BindingMap, stores the source as the model and applies the map
 * through the inherited applyBindings. Each change notification enables the controls, installs the
 * model's table once the model is ready, and refreshes elapsed time, buttons and warning, while
 * refresh and update notifications touch only the buttons. Start and Stop act on a ready model and
 * then recompute the enabled buttons; Clear calls save directly.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MonitorPanel extends ConfigurablePanel
{
    /**
     * The only key this panel binds, built in the static block from the record-set certificate key
     * with the default binding type.
     */
    public static final PropertyKey monitorModelId;
    /**
     * Null until bind runs; every update and button handler dereferences it, so none of them may
     * run before bind.
     */
    private RecordSetView model;
    /**
     * Groups the table, buttons, warning and elapsed labels so they can be enabled together; it
     * starts disabled and is enabled by each change notification.
     */
    private final ValidityGroup buttonEnabler;
    private final JButton startAllButton;
    private final JButton stopAllButton;
    private final JButton clearAllButton;
    private final ColumnTable monitorTable;
    private final JScrollPane tableScroll;
    private final PortTableBinder tableSetup;
    private final JPanel buttonPanel;
    private final JLabel performanceLabel;
    private final StatusLabel resetWarning;
    private final JLabel elapsedLabel;
    private final JLabel elapsedValueLabel;
    
    public MonitorPanel() {
        this.model = null;
        this.buttonEnabler = new ValidityGroup();
        this.startAllButton = new JButton();
        this.stopAllButton = new JButton();
        this.clearAllButton = new JButton();
        this.monitorTable = new ColumnTable();
        this.tableScroll = new JScrollPane();
        this.tableSetup = new PortTableBinder();
        this.buttonPanel = new JPanel();
        this.performanceLabel = new JLabel();
        this.resetWarning = new StatusLabel(true);
        this.elapsedLabel = new JLabel();
        this.elapsedValueLabel = new JLabel();
        this.buildLayout();
    }
    
    /**
     * Declares the keys bind expects to find in the map; here the array holds monitorModelId
     * alone.
     */
    public PropertyKey[] getItems() {
        return new PropertyKey[] { MonitorPanel.monitorModelId };
    }
    
    public void bind(final BindingMap bindingMap) {
        // The cast requires the bound source to be a RecordSetView; a missing key yields null,
        // which is then passed to setModel's null check.
        this.setModel((RecordSetView)bindingMap.get(MonitorPanel.monitorModelId));
        this.applyBindings(bindingMap);
    }
    
    private void setModel(final RecordSetView model) {
        Preconditions.checkNotNull(model);
        this.model = model;
    }
    
    public void onRefresh() {
        this.updateButtons();
    }
    
    public void onUpdate() {
        this.updateButtons();
    }
    
    public void onChange(final Event event, final NamedValueEvent valueEvent) {
        // The group is enabled again on every change, undoing the disabled state set in
        // buildLayout.
        this.prepareWarning();
        this.updateTable();
        this.updateElapsed();
        this.updateButtons();
        this.updateWarning();
    }
    
    private void updateWarning() {
        // The warning shows whenever the model reports itself not enabled.
        this.resetWarning.setVisible(!this.model.isEnabled());
    }
    
    private void updateElapsed() {
        // The model's value is divided by 1000 before being formatted as seconds; for example
        // 3725000 shows as 01:02:05.
        final String formatElapsed = this.formatElapsed(this.model.getTimeRemaining() / 1000L);
        this.elapsedValueLabel.setText(formatElapsed);
    }
    
    // formats a number of seconds as HH:MM:SS
    private String formatElapsed(final long n) {
        // Example: 3725 seconds gives 1 hour, remainder 125, then 2 minutes and 5 seconds, shown
        // as 01:02:05; hours of 100 or more print all their digits.
        final long n2 = n / 3600L;
        final long n3 = n - n2 * 3600L;
        final long n4 = n3 / 60L;
        final long n5 = n3 - n4 * 60L;
        String string;
        if (n2 < 10L) {
            string = new StringBuffer().append("0").append(n2).toString();
        }
        else {
            string = String.valueOf(n2);
        }
        String string2;
        if (n4 < 10L) {
            string2 = new StringBuffer().append("0").append(n4).toString();
        }
        else {
            string2 = String.valueOf(n4);
        }
        String string3;
        if (n5 < 10L) {
            string3 = new StringBuffer().append("0").append(n5).toString();
        }
        else {
            string3 = String.valueOf(n5);
        }
        return new StringBuffer().append(string).append(":").append(string2).append(":").append(string3).toString();
    }
    
    private void updateTable() {
        // The reference check applies the column setup once per new table model, so later changes
        // keep any widths the user dragged.
        if (this.model.isReady() && this.monitorTable.getModel() != this.model.getTableModel()) {
            this.monitorTable.setModel(this.model.getTableModel());
            this.monitorTable.setColumnWidth(0, 250);
            // The model's table needs at least seven columns, or getColumn fails.
            this.monitorTable.getColumnModel().getColumn(1).setPreferredWidth(70);
            this.monitorTable.getColumnModel().getColumn(2).setPreferredWidth(70);
            this.monitorTable.getColumnModel().getColumn(3).setPreferredWidth(70);
            this.monitorTable.getColumnModel().getColumn(4).setPreferredWidth(70);
            this.monitorTable.getColumnModel().getColumn(5).setPreferredWidth(70);
            this.monitorTable.getColumnModel().getColumn(6).setPreferredWidth(70);
            // 0 is AUTO_RESIZE_OFF, so columns keep these widths and the scroll pane scrolls
            // sideways instead of squeezing them.
            this.monitorTable.setAutoResizeMode(0);
        }
    }
    
    public void setWaitCursor(final boolean b) {
        super.setWaitCursor(b);
    }
    
    private void prepareWarning() {
        this.buttonEnabler.setGroupEnabled(true);
    }
    
    private void buildLayout() {
        this.buttonEnabler.add(this.tableScroll);
        this.buttonEnabler.add(this.monitorTable);
        this.buttonEnabler.add(this.startAllButton);
        this.buttonEnabler.add(this.stopAllButton);
        this.buttonEnabler.add(this.clearAllButton);
        this.buttonEnabler.add(this.resetWarning);
        this.buttonEnabler.add(this.elapsedLabel);
        this.buttonEnabler.add(this.elapsedValueLabel);
        // Everything in the group stays disabled until the first change notification arrives.
        this.buttonEnabler.setGroupEnabled(false);
        ThemeColors.getColor("LiveDataValues");
        this.monitorTable.getTableHeader().setReorderingAllowed(false);
        this.monitorTable.setName("monitorTable");
        this.performanceLabel.setText("Performance Statistics:");
        // With labelFor set, this mnemonic moves focus to the table.
        this.performanceLabel.setDisplayedMnemonic('A');
        this.performanceLabel.setLabelFor(this.monitorTable);
        this.startAllButton.setText("Start All");
        this.startAllButton.setToolTipText("Start all monitors.");
        this.startAllButton.setMnemonic('S');
        // The buttons take no focus, so pressing them leaves keyboard focus where it was.
        this.startAllButton.setFocusable(false);
        this.startAllButton.setName("StartAllButton");
        this.startAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                startAllFrom(MonitorPanel.this);
            }
        });
        this.stopAllButton.setText("Stop All");
        this.stopAllButton.setToolTipText("Stop all monitors.");
        this.stopAllButton.setMnemonic('P');
        this.stopAllButton.setFocusable(false);
        this.stopAllButton.setName("StopAllButton");
        this.stopAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                stopAllFrom(MonitorPanel.this);
            }
        });
        this.clearAllButton.setText("Clear All");
        this.clearAllButton.setToolTipText("Clear all monitor values.");
        this.clearAllButton.setMnemonic('L');
        this.clearAllButton.setFocusable(false);
        this.clearAllButton.setName("ClearAllButton");
        this.clearAllButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent actionEvent) {
                clearAllFrom(MonitorPanel.this);
            }
        });
        this.resetWarning.setName("ResetWarninWLabel");
        this.resetWarning.setStatusText("Collected data has been reset since start of monitoring.");
        this.resetWarning.setStatusIcon(IconLoader.loadIcon(this, "warning24.gif"));
        this.resetWarning.setVisible(false);
        // The small preferred height is offset by the scroll pane's vertical weight and two-way
        // fill in the panel layout below, which let it grow to the panel's height.
        this.tableScroll.setPreferredSize(new Dimension(688, 20));
        this.tableScroll.getViewport().add(this.monitorTable, null);
        this.elapsedLabel.setText("Elapsed Time:");
        this.elapsedLabel.setLabelFor(this.elapsedValueLabel);
        this.elapsedValueLabel.setToolTipText("Hours:Minutes:Seconds");
        this.buttonPanel.setLayout(new GridBagLayout());
        this.buttonPanel.add(this.startAllButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        this.buttonPanel.add(this.stopAllButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        this.buttonPanel.add(this.clearAllButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 18, 2, new Insets(0, 0, 12, 0), 0, 0));
        this.buttonPanel.add(this.resetWarning, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, 18, 2, new Insets(12, 0, 0, 0), 0, 0));
        this.buttonPanel.add(this.elapsedLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 18, 0, new Insets(12, 0, 0, 0), 0, 0));
        this.buttonPanel.add(this.elapsedValueLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 18, 0, new Insets(3, 12, 0, 0), 0, 0));
        // The spacer in the last row and column takes all spare space, keeping the buttons and
        // labels packed at the top left; anchor 18 is NORTHWEST throughout.
        this.buttonPanel.add(new Spacer(), new GridBagConstraints(1, 6, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.setLayout(new GridBagLayout());
        this.add(this.performanceLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        this.add(this.tableScroll, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.buttonPanel, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0, 18, 1, new Insets(0, 12, 0, 0), 0, 0));
        this.setWaitCursor(false);
        // Initial states before any model arrives: Start and Clear on, Stop off.
        this.buttonEnabler.updateComponent(this.startAllButton, true);
        this.buttonEnabler.updateComponent(this.stopAllButton, false);
        this.buttonEnabler.updateComponent(this.clearAllButton, true);
    }
    
    private void startAll() {
        if (this.model.isReady()) {
            // The model is only reloaded when ready, but the buttons are recomputed either way.
            this.model.reload();
        }
        this.updateButtons();
    }
    
    private void stopAll() {
        if (this.model.isReady()) {
            this.model.stopRecording();
        }
        this.updateButtons();
    }
    
    private void updateButtons() {
        // These defaults disable all three buttons while the model is not ready; otherwise the
        // model's array must hold at least three flags, in start, stop, clear order.
        boolean[] array = { false, false, false };
        if (this.model.isReady()) {
            array = this.model.getSelections();
        }
        this.buttonEnabler.updateComponent(this.startAllButton, array[0]);
        this.buttonEnabler.updateComponent(this.stopAllButton, array[1]);
        this.buttonEnabler.updateComponent(this.clearAllButton, array[2]);
    }
    
    private void clearAll() {
        // Unlike start and stop, this calls the model without a readiness check and leaves the
        // button states alone.
        this.model.save();
    }
    
    /**
     * Static forwarders through which the anonymous button listeners reach the private handlers.
     */
    public static void startAllFrom(final MonitorPanel monitorPanel) {
        monitorPanel.startAll();
    }
    
    public static void stopAllFrom(final MonitorPanel monitorPanel) {
        monitorPanel.stopAll();
    }
    
    public static void clearAllFrom(final MonitorPanel monitorPanel) {
        monitorPanel.clearAll();
    }
    
    static {
        monitorModelId = new PropertyKey(CertificateKeys.RECORD_SET, BindingTypes.DEFAULT);
    }
}
