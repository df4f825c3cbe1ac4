/*
 * Lays out a VLAN label, a scroll pane and a mode description area, and fills them from the
 * PortSelectionInfo that bind reads under its single property key. Each onChange first enables or
 * disables the validity group from isVlanCapable. For the bound model, it then installs the
 * model's table and selection models when these have changed and refreshes the frame icons, status
 * texts and mode label. The validity group ties the scroll pane, label and description together
 * for enabling, for visibility while waiting and for ending edits.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

/**
 * Shows a port's VLAN table or a notice that VLAN tagging is unsupported, plus incoming/outgoing
 * frame labels and a mode description. bind must run before any model event, because the
 * handlers read info without a null check.
 */
public class VlanTaggingPanel extends ConfigurablePanel {
	/**
	 * The only key returned by getItems and the one bind reads; the bound value must be a
	 * PortSelectionInfo, or the cast in bind throws.
	 */
	private static final PropertyKey modelKey = new PropertyKey(CertificateKeys.PORT_SELECTION, BindingTypes.MODEL);
	private static final PropertyKey[] modelKeys = new PropertyKey[] {modelKey};

	private PortSelectionInfo info = null;

	private final ValidityGroup validityGroup = new ValidityGroup();
	private final PortTableBinder tableBinder = new PortTableBinder(); 
	private ColumnTable table = new ColumnTable();
	private JScrollPane scrollPane = new JScrollPane(table);
	private JLabel vlanLabel = new JLabel("VLAN Tagging:");
	private JLabel unsupportedLabel = new JLabel("This module does not support VLAN tagging.");

	private JLabel incomingIcon = new JLabel();
	private JLabel outgoingIcon = new JLabel();
	private StatusLabel outgoingField = new StatusLabel();
	private StatusLabel incomingField = new StatusLabel();
	private JLabel modeLabel = new JLabel();
	private DisableablePanel modeDescription;

	public VlanTaggingPanel() {
		super();

		initLayout();
	}
	
	public PropertyKey[] getItems() {
		return modelKeys;
	}
	
	public void bind(BindingMap bindings) {
		info = (PortSelectionInfo)bindings.get( modelKey );
		applyBindings(bindings);
	}
	
	/**
	 * Ends any in-progress edits in the group before the base onUpdate runs.
	 */
	public void onUpdate() {
		validityGroup.stopEditingAll();
		super.onUpdate();
	}

	public void setWaitCursor( boolean waiting ) {
		super.setWaitCursor( waiting );
		// The group's visibility follows the waiting flag directly: visible while waiting is true.
		validityGroup.setGroupVisible( waiting );
	}
	
	private void refreshVisibility() {
		boolean vlanCapable = info.isVlanCapable();
		validityGroup.setGroupEnabled(vlanCapable);
	}

	public void onChange( Event source, NamedValueEvent change ) {
		// Runs for every source, before the identity check, so the group is updated even when the
		// assert below fires.
		refreshVisibility();

		if( source == info ) {
			updateTable();
			updateLabels();
		}
		else
			assert false : "Unknown model";
	}

	// Updates the frame labels and the mode description from the model
	private void updateLabels() {
		incomingIcon.setIcon( info.getSelectedIcon() );
		incomingField.setStatusText( info.getSelectedLabel());

		outgoingIcon.setIcon( info.getSelectedPortIcon() );
		outgoingField.setStatusText( info.getSelectedPortLabel() );
		
		// A null mode label would print as 'null', but modeLabel sits inside modeDescription,
		// which is hidden in that same case.
		modeLabel.setText("VLAN Mode '"+info.getSelectedModeLabel()+"' Description:");
		modeDescription.setVisible(info.getSelectedModeLabel() != null);
	}


	private void updateTable() {
		// A reference comparison: only a different model object triggers rebinding; changed
		// contents in the same model get only the updateUI call below.
		if( table.getModel() != info.getTableModel() ) {
			table.setModel( info.getTableModel() );
			table.setSelectionModel( info.getSelectionModel() );
			
			//a table without columns means the module has no VLAN tagging
			if (table.getModel().getColumnCount() > 0) {
				//vlan enabled modules
				validityGroup.updateComponent(vlanLabel, true);
				// JViewport.add sets the viewport's view, replacing whatever was shown, so
				// switching between the table and unsupportedLabel replaces rather than stacks.
				scrollPane.getViewport().add(table);

				//bind table to info
				tableBinder.bind(info, table);

				//hide column 4 and set column sizes
				int idx = 4;
				// Layouts are set for columns 0, 2, 3 and 4, including the hidden column 4; column
				// 1 keeps its default layout.
				table.setColumnVisible(idx, false);
				table.setColumnLayout(0, 20, 10, true);
				table.setColumnLayout(2, 155, 10, true);
				table.setColumnLayout(3, 20, 10, true);
				table.setColumnLayout(4, 20, 10, true);
			}
			else {
				//non vlan enabled modules
				validityGroup.updateComponent(vlanLabel, false);
				scrollPane.getViewport().add(unsupportedLabel);
			}
		}

		// Runs on every change, even when the model object is unchanged, so that the table
		// repaints any new values.
		table.updateUI();
	}


	/**
	 * Three rows in one grid column: the label, the scroll pane, which takes all extra width and
	 * height, and the description, which takes extra width only. setLabelFor lets the V mnemonic
	 * focus the table.
	 */
	private void initLayout() {
		vlanLabel.setLabelFor( table );
		vlanLabel.setDisplayedMnemonic( 'V' );
		unsupportedLabel.setIcon(IconLoader.loadIcon(this, "information24.gif"));
		unsupportedLabel.setFont(Fonts.getDefaultFont());
		unsupportedLabel.setVerticalAlignment(SwingConstants.TOP);
		unsupportedLabel.setBorder(BorderFactory.createEmptyBorder(6,6,6,6));
		table.setPreferredScrollableViewportSize(new Dimension(500, 100));

		setLayout( new GridBagLayout() );
		add( vlanLabel, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0, 0, 6, 0 ), 0, 0 ) );
		add( scrollPane, new GridBagConstraints( 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		
		// Built here in the constructor, so modeDescription is non-null before updateLabels can
		// run.
		modeDescription = createStatsPanel();
		add( modeDescription, new GridBagConstraints( 0, 2, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 12, 0, 0, 0 ), 0, 0 ) );
		
		validityGroup.add( scrollPane );
		validityGroup.add( vlanLabel );
		validityGroup.add( modeDescription );
	}
	
	/**
	 * modeLabel spans both columns of the top row, with the incoming and outgoing counter panels
	 * side by side below it, sharing extra width equally.
	 */
	private DisableablePanel createStatsPanel() {
		DisableablePanel panel = new DisableablePanel(new GridBagLayout());

		DisableablePanel incomingPanel = createCounterPanel(incomingIcon, incomingField, "Incoming Frames:");
		DisableablePanel outgoingPanel = createCounterPanel(outgoingIcon, outgoingField, "Outgoing Frames:");

		panel.add(modeLabel, new GridBagConstraints( 0, 0, 2, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 6, 6, 6, 0 ), 0, 0 ));
		panel.add(incomingPanel, new GridBagConstraints( 0, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 6, 12, 0 ), 0, 0 ));
		panel.add(outgoingPanel, new GridBagConstraints( 1, 1, 1, 1, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 24, 12, 6 ), 0, 0 ));

		return panel;
	}
	
	/**
	 * Each counter panel has a titled border with 6-pixel inner padding, the icon at its top left
	 * and the status field filling the remaining width beside it.
	 */
	private DisableablePanel createCounterPanel(JLabel iconField, StatusLabel field, String title)  {

		field.setPreferredSize(new Dimension(50,10));
		DisableablePanel panel = new DisableablePanel(new GridBagLayout());
		panel.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createTitledBorder(title), BorderFactory.createEmptyBorder( 6, 6, 6, 6 ) ) );
		
		panel.add(iconField, new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ));
		panel.add(field, new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 12, 12, 0, 0 ), 0, 0 ));
		return panel;
	}
}
