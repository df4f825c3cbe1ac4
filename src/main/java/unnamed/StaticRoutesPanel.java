/*
 * Swing panel that edits a terminal's route table and default gateway through two models taken
 * from the BindingMap: a SelectionView for the routes and a Configurable presenter for the
 * gateway. Route-model changes come in through onChange, which rebuilds the table, its renderers,
 * its default selection and the button states, then refreshes the gateway controls from the
 * presenter's summary. User edits flow back out: the buttons call selection methods on the route
 * model, the checkbox sets the presenter's enabled flag, and interface or next-hop changes are
 * validated and stored with setProperty. A ValidityGroup collects the table, buttons and gateway
 * controls so they can be enabled, shown or stopped from editing together.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
Panel for configuring the static routes and the default gateway of a terminal.
*/
public class StaticRoutesPanel extends ConfigurablePanel {
    /**
     * Null until bind runs; the listeners, the edit policy and every update path use it
     * without a check, so bind must come before any event.
     */
    private SelectionView routes = null;
    /**
     * Gateway model. onRefresh also casts it to StatusSource, so the bound object must implement
     * that too.
     */
    private Configurable presenter = null;
    private final PortTableBinder tableConfigurer = new PortTableBinder();
    /**
     * Holds the table, its scroll pane, the five buttons and the gateway controls. Single members
     * are then adjusted with updateComponent after any group-wide change.
     */
    private final ValidityGroup enablement = new ValidityGroup();

    private final JScrollPane tableScroll = new JScrollPane();
    private final ColumnTable staticRoutesTable = new ColumnTable();
    private final JPanel buttonPanel = new JPanel();
    private final JButton insertButton = new JButton();
    private final JButton removeButton = new JButton();
    private final JButton cutButton = new JButton();
    private final JButton copyButton = new JButton();
    private final JButton pasteButton = new JButton();
    private final JPanel filler = new JPanel();
    private final JCheckBox defaultGatewayCheckBox =
        new JCheckBox("Enable default gateway");
    /**
     * Its model is replaced on each gateway refresh. The listener and updateGatewayFields read the
     * selected item as a non-null InterfaceType, so presenter.getKeys() must not be empty.
     */
    private final JComboBox interfaceCombo = new JComboBox();
    private final LimitedTextField nextHopField = new LimitedTextField();
    private final JLabel statusIcon = new JLabel();

    /**
     * These are the two bindings that getItems requests and bind reads back by the same keys.
     */
    private static final PropertyKey routeKey = new PropertyKey(CertificateKeys.RETRY_POLICY, BindingTypes.MODEL);
    private static final PropertyKey interfaceKey = new PropertyKey(CertificateKeys.COMBINED_GATE, BindingTypes.MODEL);
	private static final PropertyKey[] keys = new PropertyKey[] {routeKey, interfaceKey};

	/**
	 * One listener is shared by all five edit buttons; handleButton tells them apart by event
	 * source.
	 */
	private final ActionListener actionListener = new RouteButtonListener(this);

    private final JLabel tableLabel = new JLabel();
    /**
     * Built once in initModels and installed on the table's columns each time updateTable runs.
     */
    private ConfigCellRenderer cellEditors;
    private IconTableCellRenderer2 validityRenderer;
    private final JPanel defaultGatewayPanel = new JPanel(new GridBagLayout());
    private final JLabel interfaceLabel = new JLabel("Interface:");
    private final JLabel nextHopLabel = new JLabel("Next Hop:");

	public StaticRoutesPanel() {
    	initModels();
        buildUi();
    }

    private void initModels() {
        cellEditors = new ConfigCellRenderer();
        cellEditors.setEditPolicy(new CellEditPolicy() {
        	public boolean isEditable(final int row, final int col) {
        		// A cell is editable only while the route model reports it selected; the model is
        		// asked with the column first, then the row.
        		return routes.isCellSelected(col, row);
            }
        });
        validityRenderer = new IconTableCellRenderer2();
        // The renderer is installed on column 4, where TRUE and FALSE cells get these icons and
        // tooltips.
        validityRenderer.putIcon(Boolean.TRUE, IconLoader.loadIcon(this, "tick32.gif"), "Route is valid.");
        validityRenderer.putIcon(Boolean.FALSE, IconLoader.loadIcon(this, "cross32.gif"), "Route is not valid and will not be written to radio.");
    }

    public PropertyKey[] getItems() {return keys;}
    
    public void bind(final BindingMap bindings) {    	
    	// The models are set before applyBindings because onRouteChanged and onRefresh dereference
    	// routes and presenter.
    	setModels((SelectionView) bindings.get(routeKey), (Configurable) bindings.get(interfaceKey));
    	applyBindings(bindings);
    }

    /**
     * handleButton calls this before every route action, so editing in the grouped controls stops
     * before the route model changes.
     */
    public void onUpdate() {
        super.onUpdate();
        enablement.stopEditingAll();
    }

    // model

    private void setModels(final SelectionView routes, final Configurable presenter) {
    	Preconditions.checkNotNull(routes, presenter);
        this.routes = routes;
        this.presenter = presenter;
    }
    
    // update control

    public void onChange(final Event src, final NamedValueEvent changes) {
        // Every change sets the whole group's enabled state from route readiness. Only events from
        // the route model then rebuild the table, and updateTable sets each button's own state
        // after the group's.
        updateRemoveButtons();
        if (src == routes) {
            updateTable();
        }
    }

    public void onRefresh() {
        super.onRefresh();
        // Routes that hold no change not sent are read again: the group is disabled (the table
        // hidden) until they are back, as before they were first read, and a cell editor goes
        // rather than stay on a row that is gone. Routes holding a change are not read again.
        enablement.setGroupEnabled(((StatusSource) presenter).isInitialized());
        staticRoutesTable.removeEditor();
        nextHopField.setText("");
        updateGatewayFields();
    }

    private void updateTable() {
        // Nothing happens until the route model is ready; in that case onChange has just disabled
        // the group.
        if (routes.isReady()) {
            // The table and selection models are swapped only when the route model hands out a
            // different table model, and always as a pair.
            if (staticRoutesTable.getModel() != routes.getTableModel()) {
                staticRoutesTable.setModel(routes.getTableModel());
                staticRoutesTable.setSelectionModel(routes.getSelectionModel());
            }

            // rebind
            tableConfigurer.bind(routes, staticRoutesTable);
            // Columns 0, 1 and 3 get the edit-policy renderer and column 4 the validity icons;
            // column 2 gets no renderer here.
            staticRoutesTable.setColumnRenderer(0, cellEditors);
            staticRoutesTable.setColumnRenderer(1, cellEditors);
            staticRoutesTable.setColumnRenderer(3, cellEditors);
            staticRoutesTable.setColumnRenderer(4, validityRenderer);
            configureColumns();

            // default selection
            final int rows = staticRoutesTable.getRowCount();
            final int cur = staticRoutesTable.getSelectedRow();
            // Keeps a valid selection. With 3 rows, a selected row of 5 (5 + 1 > 3) or of -1
            // resets it to row 0, while row 2 is kept; an empty table selects nothing.
            if ((rows > 0 && cur + 1 > rows) || ((rows > 0 && cur < 0))) {
                staticRoutesTable.setRowSelectionInterval(0, 0);
            }

            // Remove, cut and copy need a selected route; paste depends only on the model's
            // editing state.
            enablement.updateComponent(removeButton, !routes.getSelectionModel().isSelectionEmpty());
            enablement.updateComponent(cutButton, !routes.getSelectionModel().isSelectionEmpty());
            enablement.updateComponent(copyButton, !routes.getSelectionModel().isSelectionEmpty());
            enablement.updateComponent(pasteButton, routes.isEditing());

            // The gateway section is refreshed on every table rebuild, not only in onRefresh.
            updateGatewayFields();
        }
    }

    private void configureColumns() {
        // Makes the validity column visible again on every rebuild.
        staticRoutesTable.setColumnVisible(4, true);
        staticRoutesTable.setColumnLayout(2, 370, 5, true);
    }

    private void updateRemoveButtons() {
        // Despite its name, this sets the whole group's enabled state from route readiness, not
        // only the remove button's.
        final boolean loadedIn = routes.isReady();
        enablement.setGroupEnabled(loadedIn);
    }

    public void setWaitCursor(final boolean busy) {
        super.setWaitCursor(busy);
        enablement.setGroupVisible(busy);
    }

    // view

	private void buildUi() {

		enablement.add(staticRoutesTable);
        enablement.add(tableScroll);
        enablement.add(insertButton);
        enablement.add(removeButton);
        enablement.add(cutButton);
        enablement.add(copyButton);
        enablement.add(pasteButton);
        enablement.add(defaultGatewayCheckBox);
        enablement.add(interfaceLabel);
        enablement.add(nextHopLabel);
        enablement.add(interfaceCombo);
        enablement.add(nextHopField);
        enablement.add(statusIcon);
        // Everything starts disabled; onChange enables the group once the routes are ready.
        enablement.setGroupEnabled(false);

        tableLabel.setText("Static routes for this terminal:");
        tableLabel.setDisplayedMnemonic('s');
        tableLabel.setLabelFor(staticRoutesTable);

        // The preferred size is small because the scroll pane's weights in the panel's grid let it
        // grow to fill the space.
        tableScroll.setPreferredSize(new Dimension(60, 60));
        tableScroll.getViewport().add(staticRoutesTable);

        staticRoutesTable.setName("StaticRoutingTable");
        staticRoutesTable.getTableHeader().setReorderingAllowed(false);

        insertButton.setText("Insert");
        insertButton.setMnemonic('n');
        insertButton.setToolTipText("Insert a new (blank) route");
        insertButton.addActionListener(actionListener);
        // The buttons don't take focus when clicked, so focus stays where it was, such as in the
        // table.
        insertButton.setFocusable(false);
        insertButton.setName("InsertButton");

        removeButton.setText("Remove");
        removeButton.setMnemonic('r');
        removeButton.setToolTipText("Remove the selected route");
        removeButton.addActionListener(actionListener);
        removeButton.setFocusable(false);
        removeButton.setName("RemoveButton");

        cutButton.setText("Cut");
        cutButton.setMnemonic('u');
        cutButton.setToolTipText("Cut the selected route");
        cutButton.addActionListener(actionListener);
        cutButton.setFocusable(false);
        cutButton.setName("CutButton");

        copyButton.setText("Copy");
        copyButton.setMnemonic('y');
        copyButton.setToolTipText("Copy the selected route");
        copyButton.addActionListener(actionListener);
        copyButton.setFocusable(false);
        copyButton.setName("CopyButton");

        pasteButton.setText("Paste");
        pasteButton.setMnemonic('p');
        pasteButton.setToolTipText("Paste the previously cut/copied route");
        pasteButton.addActionListener(actionListener);
        pasteButton.setFocusable(false);
        pasteButton.setName("PasteButton");

        // The buttons sit left to right in columns 0 to 4, with a wider 12-pixel gap after Remove.
        // The filler in column 5 takes all spare width, so the buttons stay at the left.
        buttonPanel.setLayout(new GridBagLayout());
        buttonPanel.add(insertButton, new GridBagConstraints(0, 0, 1, 1, 0, 0.0,
		        			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(removeButton, new GridBagConstraints(1, 0, 1, 1, 0, 0.0,
		        			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
        buttonPanel.add(cutButton, new GridBagConstraints(2, 0, 1, 1, 0, 0.0,
		        			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(copyButton, new GridBagConstraints(3, 0, 1, 1, 0, 0.0,
		        			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(pasteButton, new GridBagConstraints(4, 0, 1, 1, 0, 0.0,
		        			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        buttonPanel.add(filler, new GridBagConstraints(5, 0, 1, 1, 1, 0.0,
		        			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        defaultGatewayCheckBox.setMnemonic('g');
        defaultGatewayCheckBox.setName("DefaultGatewayCheckBox");
        defaultGatewayCheckBox.setToolTipText("Enable this to configure a default gateway.");
        defaultGatewayCheckBox.addActionListener(new ActionListener() {
        	public void actionPerformed(final ActionEvent ae) {
                // Only the presenter's enabled flag is written here. The checkbox itself is reset
                // from presenter.isEnabled whenever setGatewayControls runs.
                presenter.setEnabled(defaultGatewayCheckBox.isSelected());
            }
        });

        interfaceLabel.setLabelFor(interfaceCombo);
        interfaceLabel.setDisplayedMnemonic('t');

        interfaceCombo.setName("DefaultGatewayInterface");
        interfaceCombo.setModel(new DefaultComboBoxModel());
        interfaceCombo.addActionListener(new ActionListener() {
        	public void actionPerformed(final ActionEvent ae) {
            	final boolean supportsGateway = ((InterfaceType) interfaceCombo.getSelectedItem()).getInstance().supportsGateway();
                setGatewayControls(presenter.isEnabled(), supportsGateway);
                fillDefaultNextHop(supportsGateway);
                saveDefaultGateway();
        	}
        });

        nextHopLabel.setLabelFor(nextHopField);
        nextHopLabel.setDisplayedMnemonic('x');

        nextHopField.setName("DefaultGatewayNextHop");
        nextHopField.setColumns(9);
        nextHopField.setKeepWhileSuppressed(true);
        nextHopField.setFireOnKeyRelease(true);
        // Each range event revalidates the text and stores it only when valid; invalid text stays
        // in the field, shown in red.
        nextHopField.addRangeSelectionListener(new RangeSelectionListener() {
            public void onRangeChanged(final RangeEvent re) {
                saveDefaultGateway();
            }
        });

        // Shows a tick until validateNextHop first runs.
        statusIcon.setIcon(IconLoader.loadIcon(this, "tick32.gif"));

        defaultGatewayPanel.add(defaultGatewayCheckBox, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
        defaultGatewayPanel.add(interfaceLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 6), 0, 0));
        defaultGatewayPanel.add(interfaceCombo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 12), 0, 0));
        defaultGatewayPanel.add(nextHopLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
        defaultGatewayPanel.add(nextHopField, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 12), 0, 0));
        defaultGatewayPanel.add(statusIcon, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The spacer at cell 99,99 takes all extra weight, so the gateway controls stay packed at
        // the top left.
        defaultGatewayPanel.add(new Spacer(), new GridBagConstraints(99, 99, 1, 1, 1.0, 1.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        defaultGatewayPanel.setBorder(BorderFactory.createCompoundBorder(
                            BorderFactory.createTitledBorder("Default Gateway"),
                            BorderFactory.createEmptyBorder(0, 6, 6, 6)));

        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        setLayout(new GridBagLayout());

        add(tableLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));
        // The table's scroll pane is the only row with vertical weight, so it takes all extra
        // height.
        add(tableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 12, 0), 0, 0));
        add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        add(defaultGatewayPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(12, 0, 0, 0), 0, 0));
    }

    private void updateGatewayFields() {
    	// The summary may be null. Then updateInterfaceChoices and updateNextHop skip their
    	// summary step, and the combo keeps the first key, because a DefaultComboBoxModel built
    	// from a non-empty array selects its first element.
    	final RouteData summary = presenter.getSummary();
    	// update interface dropdown, enable, & fill-in nexthop if enabled
    	updateInterfaceChoices(summary);
    	updateNextHop(summary);
        // Called here for the colour, icon and tooltip it sets; its result is not used.
        validateNextHop();
        // The interface checks use the combo's selection, which is the first key rather than a
        // summary interface when the summary is null.
        final boolean supportsGateway = ((InterfaceType) interfaceCombo.getSelectedItem()).getInstance().supportsGateway();
    	fillDefaultNextHop(supportsGateway);
    	setGatewayControls(presenter.isEnabled(), supportsGateway);
    }

    private void fillDefaultNextHop(final boolean supportsGateway) {
        // If the gateway is enabled and gateway-capable and the field is empty, the field gets
        // 0.0.0.0. A non-gateway interface always clears the text. In every other case the text is
        // left as is.
        if (presenter.isEnabled() && supportsGateway && nextHopField.getText().equals(""))
           	nextHopField.setText("0.0.0.0");
        else if (!supportsGateway)
        	nextHopField.setText("");
    }

    private void updateInterfaceChoices(final RouteData summary) {
        // The choices are rebuilt from presenter.getKeys() on every call.
        interfaceCombo.setModel(new DefaultComboBoxModel(presenter.getKeys()));
        if (summary == null) return;
        // Compared by identity, so the selection is set only when it is not already the summary's
        // interface object.
        if (interfaceCombo.getSelectedItem() != summary.getIface())
            interfaceCombo.getModel().setSelectedItem(summary.getIface());
    }

    private void updateNextHop(final RouteData summary) {
        if (summary == null) return;
        // For a non-gateway interface the text is left alone here; fillDefaultNextHop clears it
        // later.
        if (summary.getIface().getInstance().supportsGateway()) {
        	// This enabling is not final: setGatewayControls, run last in updateGatewayFields,
        	// sets the field again from the enabled flag and interface support.
        	enablement.updateComponent(nextHopField, true);
        	nextHopField.setText(summary.getGateway().toString());
        }
    }

    private void saveDefaultGateway() {
        // Nothing is stored unless the presenter accepts this interface and next-hop pair.
        if (validateNextHop())
            presenter.setProperty(
                    (InterfaceType) interfaceCombo.getSelectedItem(),
                    nextHopField.getText());
    }

    private boolean validateNextHop() {
        // presenter.hasProperty alone decides validity for the selected interface and text; the
        // field colour, icon and tooltip all follow that one result.
        final boolean offerValid = presenter.hasProperty(
        								(InterfaceType) interfaceCombo.getSelectedItem(),
        								nextHopField.getText());
        nextHopField.setForeground(offerValid ? Color.black : Color.red);
        statusIcon.setIcon(IconLoader.loadIcon(this, offerValid ? "tick32.gif" : "cross32.gif"));
        statusIcon.setToolTipText(offerValid
                                    ? "Default gateway OK"
                                    : "Next hop is invalid for the default gateway. This will not be sent to the terminal.");
        return offerValid;
    }

    private void setGatewayControls(final boolean enabled, final boolean supportsGateway) {
        // The checkbox mirrors the presenter. The interface controls and status icon follow
        // enabled alone, while the next-hop label and field also need a gateway-capable interface.
        defaultGatewayCheckBox.setSelected(enabled);
        // conditional on enablement
        enablement.updateComponent(interfaceLabel, enabled);
        enablement.updateComponent(interfaceCombo, enabled);
        enablement.updateComponent(nextHopLabel, enabled && supportsGateway);
        enablement.updateComponent(nextHopField, enabled && supportsGateway);
        enablement.updateComponent(statusIcon, enabled);
    }

    // control

    private void handleButton(final ActionEvent ae) {
        // Button presses are ignored while the panel is not in its enabled state.
        if (!isEnabledState())
            return;
        assert routes.isReady();
        // Open edits are stopped before the route model's selection moves.
        onUpdate();
        // Each button maps to one route-model call, matched by identity of the event source.
        if (ae.getSource() == insertButton)
            routes.selectFirst();
        else if (ae.getSource() == removeButton)
            routes.selectLast();
        else if (ae.getSource() == cutButton)
            routes.selectNext();
        else if (ae.getSource() == copyButton)
            routes.selectPrevious();
        else if (ae.getSource() == pasteButton)
            routes.clearSelection2();
    }

    // entry point for the shared button listener
    public static void handleAction(final StaticRoutesPanel panel, final ActionEvent ae) {
        panel.handleButton(ae);
    }
}
