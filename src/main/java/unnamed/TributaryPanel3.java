/*
 * Shows a table of tributary lines beside a controls area filled with components supplied by a
 * model. After setModel, each source-changed event whose source is that model refreshes the panel
 * while the model is available. The table model and selection model are taken over from the model,
 * the main controls are replaced, and two line-control panels are filled and shown only while the
 * model is active. Enabling the panel also shows or hides those two line-control panels.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TributaryPanel3 extends DisableablePanel
{
    /**
     * Null until setModel; onSourceChanged refreshes only for events whose source is this exact
     * object.
     */
    private SwingComponentHolder model;
    private final ValidityGroup layoutHelper;
    private final ColumnTable table;
    private final JScrollPane tableScroll;
    private final PortTableBinder tableSetup;
    private final JLabel titleLabel;
    private final JLabel controlsLabel;
    /**
     * These two panels hold the model's line-control components and are shown only while the model
     * is active.
     */
    private final DisableablePanel lineControlsTop;
    private final DisableablePanel lineControlsBottom;
    private final DisableablePanel bottomPanel;
    /**
     * Holds the model's AWT component, replaced on every refresh while the model is available.
     */
    private final DisableablePanel controlsPanel;
    
    public TributaryPanel3() {
        this.model = null;
        this.layoutHelper = new ValidityGroup();
        this.table = new ColumnTable(true);
        this.tableScroll = new JScrollPane();
        this.tableSetup = new PortTableBinder();
        this.titleLabel = new JLabel();
        this.controlsLabel = new JLabel();
        this.lineControlsTop = new DisableablePanel();
        this.lineControlsBottom = new DisableablePanel();
        this.bottomPanel = new DisableablePanel();
        this.controlsPanel = new DisableablePanel();
        this.buildLayout();
    }
    
    public void setModel(final SwingComponentHolder model) {
        Preconditions.checkNotNull(model);
        this.model = model;
    }
    
    public void setEnabled(final boolean b) {
        // Enabling shows both line-control panels even if the model is inactive; the next refresh
        // sets them from the model's active flag again.
        this.lineControlsTop.setVisible(b);
        this.lineControlsBottom.setVisible(b);
        super.setEnabled(b);
    }
    
    public void onSourceChanged(final NamedValueEvent namedValueEvent) {
        // This runs only when assertions are enabled; callers must still deliver events on the
        // event dispatch thread, because the method changes Swing components.
        assert EdtRunnable.isOnEdt();
        // Identity comparison, so events from any other source are ignored.
        if (namedValueEvent.getSource() == this.model) {
            this.refresh();
        }
    }
    
    private void refresh() {
        // While the model is unavailable nothing changes, so the previous table and controls stay
        // on screen.
        if (this.model.isAvailable()) {
            // The table model is installed and the binder run only when the model hands out a
            // different table model, not on every refresh.
            if (this.table.getModel() != this.model.getTableModel()) {
                this.table.setModel(this.model.getTableModel());
                this.tableSetup.bind(this.model, this.table);
                this.table.setColumnVisible(0, true);
                this.table.setColumnLayout(0, 0, 0, true);
            }
            if (this.table.getSelectionModel() != this.model.getSelectionModel()) {
                // Sharing the model's selection model lets a selection made in the table reach the
                // model directly.
                this.table.setSelectionModel(this.model.getSelectionModel());
            }
            this.refreshControls();
            final boolean active = this.model.isActive();
            if (active) {
                // Invalidate before, and repaint plus revalidate after, the removeAll and add, so
                // the replaced component is laid out and drawn.
                this.lineControlsTop.invalidate();
                this.lineControlsTop.removeAll();
                this.lineControlsTop.add(this.model.getSwingComponent(), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
                this.lineControlsTop.repaint();
                this.lineControlsTop.revalidate();
                this.lineControlsBottom.invalidate();
                this.lineControlsBottom.removeAll();
                this.lineControlsBottom.add(this.model.getSwingContainer(), new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
                this.lineControlsBottom.repaint();
                this.lineControlsBottom.revalidate();
            }
            // Visibility is set whether or not the model is active, so an inactive model hides
            // both panels.
            this.setPanelVisible(this.lineControlsTop, active);
            this.setPanelVisible(this.lineControlsBottom, active);
        }
    }
    
    private void refreshControls() {
        this.controlsPanel.invalidate();
        this.controlsPanel.removeAll();
        this.controlsPanel.add(this.model.getAwtComponent(), "Center");
        this.controlsPanel.repaint();
        this.controlsPanel.revalidate();
    }
    
    private void setPanelVisible(final JPanel component, final boolean visible) {
        if (visible) {
            // Only a panel being shown is revalidated and repainted first; hiding needs no layout
            // pass.
            ComponentUtil2.refreshComponent(component);
        }
        component.setVisible(visible);
    }
    
    private void buildLayout() {
        this.layoutHelper.add(this.table);
        this.layoutHelper.add(this.tableScroll);
        this.layoutHelper.add(this.titleLabel);
        this.layoutHelper.add(this.controlsLabel);
        this.layoutHelper.add(this.controlsPanel);
        // A 100 by 100 viewport keeps the table's preferred size small, and its layout weights let
        // it grow with the panel.
        this.table.setPreferredScrollableViewportSize(new Dimension(100, 100));
        this.table.getTableHeader().setReorderingAllowed(false);
        this.table.setName("TributaryTable");
        this.tableScroll.getViewport().add(this.table);
        this.titleLabel.setText("Select a tributary line to view controls:");
        this.titleLabel.setDisplayedMnemonic('S');
        this.titleLabel.setLabelFor(this.table);
        this.titleLabel.setName("TributaryLineConfigLabel");
        this.controlsLabel.setText("Controls for the selected line:");
        this.lineControlsTop.setLayout(new GridBagLayout());
        this.lineControlsBottom.setLayout(new GridBagLayout());
        this.controlsPanel.setLayout(new BorderLayout());
        final DisableablePanel disableablePanel = new DisableablePanel();
        disableablePanel.setLayout(new GridBagLayout());
        disableablePanel.add(this.lineControlsTop, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 6, 0), 0, 0));
        disableablePanel.add(this.lineControlsBottom, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.bottomPanel.setLayout(new GridBagLayout());
        this.bottomPanel.add(this.controlsPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        // Row 4 sits straight under row 0, because GridBagLayout gives the empty rows between them
        // no height.
        this.bottomPanel.add(disableablePanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer at the far row and column takes all spare space, pinning the other parts to
        // the top left.
        this.bottomPanel.add(new Spacer(), new GridBagConstraints(10, 10, 1, 1, 1.0, 1.0, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        this.setLayout(new GridBagLayout());
        this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        this.add(this.tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
        this.add(this.controlsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
        this.add(this.bottomPanel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
        // The panel starts disabled, which also hides both line-control panels until it is
        // enabled.
        this.setEnabled(false);
    }
}
