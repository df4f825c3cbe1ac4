/*
 * Shows tributary ports in two tabs, Line Interface and Bus Ports, each with a table of ports and
 * a panel for the selected port's controls. setPorts stores the line holder and the bus holder.
 * onChange then enables the shared component group according to the line port and refreshes the
 * tab whose holder sent the event. A refresh adopts the holder's table model and selection model
 * when they differ, then puts the holder's components in the controls panel. tabState ties the
 * tabbed pane, tables, labels and panels together, so they change their enabled state and
 * visibility as one.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class TributaryPanel extends JPanel {

    /**
     * Both holders stay null until setPorts runs. onChange must not come earlier, because
     * updateLineEnabled calls a method on linePort.
     */
    private SwingComponentHolder linePort = null;
    private SwingComponentHolder busPort = null;
    /**
     * Starts disabled in buildUi and is enabled by the line port's availability.
     */
    private final ValidityGroup tabState = new ValidityGroup();
    private final ColumnTable lineTable = new ColumnTable(true);
    private final JScrollPane lineScroll = new JScrollPane();
    private final ColumnTable busTable = new ColumnTable(true);
    private final JScrollPane busScroll = new JScrollPane();
    /**
     * Binds a holder to its table each time that table gets a new model.
     */
    private final PortTableBinder tableBinder = new PortTableBinder();
    private final JLabel lineLabel = new JLabel();
    private final JLabel lineControlsLabel = new JLabel();
    private final JLabel busLabel = new JLabel();
    private final JLabel busControlsLabel = new JLabel();
    private final JPanel lineControls = new JPanel();
    private final JPanel busControls = new JPanel();
    private final JPanel linePanel = new DisableablePanel(new BorderLayout());
    private final JPanel busPanel = new DisableablePanel(new BorderLayout());

    public TributaryPanel() {
        buildUi();
    }

    public void setPorts(SwingComponentHolder linePort, SwingComponentHolder busPort) {
        this.linePort = linePort;
        this.busPort = busPort;
    }

    public void onChange(NamedValueEvent event) {
        Object source = event.getSource();
        // This runs for every event, so the whole group, the bus tab included, follows the line
        // port's availability.
        updateLineEnabled();
        // Events from any other source change only the enabled state.
        if (source == linePort) {
            refreshLine();
        } else if (source == busPort) {
            refreshBus();
        }
    }

    private void refreshLine() {
        // An unavailable port leaves the table and the controls as they are.
        if (linePort.isAvailable()) {
            // This is an identity comparison, so the model, the binding and the column setup are
            // redone only when the holder hands out a different model object.
            if (lineTable.getModel() != linePort.getTableModel()) {
                lineTable.setModel(linePort.getTableModel());
                tableBinder.bind(linePort, lineTable);
                lineTable.setColumnVisible(0, true);
                // Column 0's visibility and layout are applied again after every new model.
                lineTable.setColumnLayout(0, 0, 0, true);
            }
            if (lineTable.getSelectionModel() != linePort.getSelectionModel()) {
                // The table then uses the holder's own selection model object, so selection
                // changes reach the holder directly.
                lineTable.setSelectionModel(linePort.getSelectionModel());
            }
            // The controls are replaced on every refresh of an available port, even when the model
            // has not changed.
            showControls(linePanel, linePort);
        }
    }

    /**
     * Replaces the panel's content with the holder's components: the selected row's status above
     * its loopback controls. Revalidate after removeAll and add so the layout is recomputed.
     */
    private void showControls(JPanel panel, SwingComponentHolder holder) {
        panel.invalidate();
        panel.removeAll();
        panel.add(holder.getAwtComponent(), "North");
        panel.add(holder.getSwingComponent(), "Center");
        panel.repaint();
        panel.revalidate();
    }

    /**
     * Does for the bus table and bus panel what refreshLine does for the line side.
     */
    private void refreshBus() {
        if (busPort.isAvailable()) {
            if (busTable.getModel() != busPort.getTableModel()) {
                busTable.setModel(busPort.getTableModel());
                tableBinder.bind(busPort, busTable);
                busTable.setColumnVisible(0, true);
                busTable.setColumnLayout(0, 0, 0, true);
            }
            if (busTable.getSelectionModel() != busPort.getSelectionModel()) {
                busTable.setSelectionModel(busPort.getSelectionModel());
            }
            showControls(busPanel, busPort);
        }
    }

    private void updateLineEnabled() {
        tabState.setGroupEnabled(linePort.isAvailable());
    }

    public void setEnabled(boolean enabled) {
        // Does not call super, so the panel's own enabled flag stays unchanged; the flag instead
        // shows or hides every grouped component.
        tabState.setGroupVisible(enabled);
    }

    private void buildUi() {
        JTabbedPane pane = new JTabbedPane();
        tabState.add(pane);
        tabState.add(lineTable);
        tabState.add(lineScroll);
        tabState.add(busTable);
        tabState.add(busScroll);
        tabState.add(busPanel);
        tabState.add(linePanel);
        tabState.add(lineLabel);
        tabState.add(lineControlsLabel);
        tabState.add(busLabel);
        tabState.add(busControlsLabel);
        // Nothing can be used until a line port reports that it is available.
        tabState.setGroupEnabled(false);
        // A small 100x100 preferred viewport; the scroll pane's weight in the tab lets it grow.
        lineTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        lineTable.getTableHeader().setReorderingAllowed(false);
        lineTable.setName("TributaryTable");
        lineScroll.getViewport().add(lineTable);
        lineLabel.setText("Select a tributary line to view controls:");
        // Both prompt labels use the mnemonic S, one in each tab, and setLabelFor sends focus to
        // that tab's table.
        lineLabel.setDisplayedMnemonic('S');
        lineLabel.setLabelFor(lineTable);
        lineLabel.setName("TributaryLineConfigLabel");
        lineControlsLabel.setText("Controls for the selected line:");
        lineControls.setLayout(new GridBagLayout());
        // The controls panel sits at (0,0) with fill BOTH, and the spacer at (1,3) with weight 1.0
        // takes the extra space so the controls stay at the top left.
        lineControls.add(linePanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        lineControls.add(new Spacer(), new GridBagConstraints(1, 3, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        busTable.setPreferredScrollableViewportSize(new Dimension(100, 100));
        busTable.getTableHeader().setReorderingAllowed(false);
        busTable.setName("BusTributaryTable");
        busScroll.getViewport().add(busTable);
        busLabel.setText("Select a bus port to view controls:");
        busLabel.setDisplayedMnemonic('S');
        busLabel.setLabelFor(busTable);
        busLabel.setName("BusTributaryLineConfigLabel");
        busControlsLabel.setText("Controls for the selected port:");
        busControls.setLayout(new GridBagLayout());
        busControls.add(busPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 6, 0), 0, 0));
        busControls.add(new Spacer(), new GridBagConstraints(1, 3, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        JPanel lineTabPanel = new JPanel();
        lineTabPanel.setLayout(new GridBagLayout());
        lineTabPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // Each tab puts the prompt label and the table in column 0, and the controls label and the
        // controls in column 1 after an 18 px gap. Only the table's scroll pane has weight.
        lineTabPanel.add(lineLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        lineTabPanel.add(lineScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
        lineTabPanel.add(lineControlsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
        lineTabPanel.add(lineControls, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
        JPanel busTabPanel = new JPanel();
        busTabPanel.setLayout(new GridBagLayout());
        busTabPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        busTabPanel.add(busLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        busTabPanel.add(busScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(6, 0, 0, 0), 0, 0));
        busTabPanel.add(busControlsLabel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 18, 0, 0), 0, 0));
        busTabPanel.add(busControls, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 1, new Insets(6, 18, 0, 0), 0, 0));
        // tab counts the tab indexes: index 0 gets key code 76 (L) and index 1 gets 66 (B),
        // matching the tab titles.
        int tab = 0;
        pane.add(lineTabPanel, "Line Interface");
        pane.setMnemonicAt(tab++, 76);
        pane.add(busTabPanel, "Bus Ports");
        pane.setMnemonicAt(tab++, 66);
        pane.setName("TributaryTabbedPane");
        setLayout(new GridBagLayout());
        // The tabbed pane fills the whole panel.
        add(pane, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }
}
