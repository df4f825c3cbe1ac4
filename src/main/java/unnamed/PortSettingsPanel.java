/*
 * Shows the auxiliary-port table and the async and sync port settings of one ChoiceModel, and
 * sends user choices back to it. The constructor builds the layout, names the components and
 * registers one listener, so every radio click and every rate-editor range event goes through
 * handleAction to a model setter. Changes reported to onChange always recompute which component
 * groups are enabled. When the event comes from the bound model and that model is ready, onChange
 * also reloads the table, combos and radio selections from it. Methods that read model dereference
 * it directly, so bind must run before any event reaches the panel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.table.TableModel;

/**
 * PortSettingsPanel implements the panel which lets the user view the configuration
 * of the Auxiliary Ports and allows them to be changed.
 */
public class PortSettingsPanel extends ConfigurablePanel {

	//=========================================================================
	// Class Constants
	//=========================================================================
	/** The key of the port model */
	private static final PropertyKey PORT_TYPE_KEY
		= new PropertyKey( CertificateKeys.PORT_CONFIG, BindingTypes.PORT_SETTINGS );



	/** The ChoiceModel instance */
	private ChoiceModel model;

	// Group holders.
	private final ValidityGroup tableGroup = new ValidityGroup();
	/**
	 * These groups are enabled by updateVisibility: the async group only in ASYNCHRONOUS mode, the
	 * sync group only in SYNCHRONOUS mode, and the table group whenever the model is ready.
	 */
	private final ValidityGroup asyncGroup = new ValidityGroup();
	private final ValidityGroup syncGroup = new ValidityGroup();

	// The view components.
	private final JScrollPane tableScroll = new JScrollPane();
	/**
	 * refreshTable takes the table's data and selection models from the ChoiceModel and rebinds
	 * the binder each time the data model changes.
	 */
	private final ColumnTable portTable = new ColumnTable( false );
	private final PortTableBinder tableConfigurator = new PortTableBinder();

	private final JRadioButton syncExternalRadio = new JRadioButton();
	private final JRadioButton syncInternalRadio = new JRadioButton();

	private final JRadioButton syncRxRisingRadio = new JRadioButton();
	private final JRadioButton syncRxFallingRadio = new JRadioButton();

	private final JRadioButton syncTxRisingRadio = new JRadioButton();
	private final JRadioButton syncTxFallingRadio = new JRadioButton();

	private final JRadioButton asyncRs232Radio = new JRadioButton();
	private final JRadioButton asyncRs422Radio = new JRadioButton();

	/**
	 * The rate combo is editable, and its text colour shows whether the model accepts the typed
	 * rate.
	 */
	private final EditableComboBox rateCombo = new EditableComboBox();
	private final EditableComboBox formatCombo = new EditableComboBox();

	// Radio button groups mapping the buttons to their values.
	private final RadioOptionGroup clockSourceGroup = new RadioOptionGroup();
	/**
	 * Each group maps its radio buttons to the model values they stand for, so a selection can be
	 * read or set by value.
	 */
	private final RadioOptionGroup rxPhaseGroup = new RadioOptionGroup();
	private final RadioOptionGroup txPhaseGroup = new RadioOptionGroup();
	private final RadioOptionGroup asyncTypeGroup = new RadioOptionGroup();

	// The registered listener.
	private final PortEventListener listener = new PortEventListener();



	//=========================================================================
	// Class Constructor
	//=========================================================================
	/** Constructs the PortSettingsPanel */
	public PortSettingsPanel() {
		// Groups and radio options are filled in buildUi before addListeners registers the
		// listener.
		buildUi();
		assignNames();
		addListeners();
	}



	//=========================================================================
	// Public API
	//=========================================================================
	/** Returns the PortSettingsPanel PropertyKeys that are required */
	public PropertyKey[] getItems() {
		// The single key returned here is the one bind looks up in the source map.
		return new PropertyKey[] { PORT_TYPE_KEY };
	}


	/** Binds the panel to the ChoiceModel found in the source */
	public void bind(final BindingMap source) {
		final ChoiceModel model =
			(ChoiceModel) source.get( PORT_TYPE_KEY );
		// setPortModel rejects a missing entry before the inherited applyBindings runs with the
		// same source.
		setPortModel( model );

		applyBindings( source );
	}



	//=========================================================================
	// Private API
	//=========================================================================
	/**
	 * This method sets the instance's model.
	 *
	 * @param model		the ChoiceModel shown by the panel
	 */
	private void setPortModel( final ChoiceModel model ) {
		Preconditions.checkNotNull( model );

		this.model = model;
	}

	
	/**
	 * Called when the PortSettingPanel is notified of a change.
	 *
	 * @param event		the source of the change
	 * @param change	the NamedValueEvent signifying the change
	 */
	public void onChange( final Event event, final NamedValueEvent change ) {
		updateVisibility();

		// The source is compared by identity. Events from other sources only update enablement,
		// not contents.
		final boolean ifChangedPort = event == model;
		if(ifChangedPort) refreshAll();
	}


	/** Updates the PortSettingPanel's content with the new data */

	private void refreshAll() {
		// Until the model is ready nothing is reloaded, and the components keep their previous
		// contents.
		if(model.isReady()) {
			refreshTable();
			refreshSelections();
			refreshRadioGroups();
		}
	}


	/** Updates the PortSettingPanel's selections */

	private void refreshSelections() {
		// Combo models are swapped only when the model hands out a different instance.
		setComboModel( rateCombo, model.getFirstModel() );
		setComboModel( formatCombo, model.getSecondModel() );

		// The format must be a value registered in asyncTypeGroup, because select looks up its
		// button by value.
		asyncTypeGroup.select( model.getFormat() );
		refreshTextColor();
	}


	private void refreshTextColor() {
		final LimitedTextField field = rateCombo.getEditorPanel();
		final String text = field.getText();
		// The text is black when the model contains it and red otherwise, so a rate not among the
		// model's items shows in red.
		field.setForeground(
			colorFor( model.containsItem( text ) ));
	}


	private Color colorFor( final boolean state ) {
		return state?  Color.BLACK: Color.RED;
	}


	/** Sets the specified model for the provided combination box. */

	private void setComboModel( final EditableComboBox comboBox, final ComboBoxModel model ) {
		if(comboBox.getModel() != model) {
			comboBox.setModel( model );
		}
	}


	/** Updates the state of the PortSettings radio buttons */

	private void refreshRadioGroups() {
		clockSourceGroup.select( model.getCurrentSource() );
		rxPhaseGroup.select( model.getTargetValue() );
		txPhaseGroup.select( model.getLimitValue() );
	}


	/** Updates the state of the PortSettings table */

	private void refreshTable() {
		final TableModel buffer = model.getTableModel();
		// The binder and the column settings run only when a different TableModel instance
		// arrives, so repeated refreshes with the same model leave them alone.
		if(portTable.getModel() != buffer) {
			portTable.setModel( buffer );
			tableConfigurator.bind( model, portTable );

			portTable.setColumnVisible( 4, false );

			portTable.setColumnLayout( 0, 0, 5, true );
			portTable.setColumnLayout( 1, 0, 5, true );

			portTable.setColumnLayout( 3, 70, 5, true );
			portTable.setColumnLayout( 4, 70, 5, true );
		}

		final ListSelectionModel select = model.getSelectionModel();
		// The table then shares the model's selection model, so a selection made in the table is
		// the model's selection.
		if(portTable.getSelectionModel() != select) {
			portTable.setSelectionModel( select );
		}
	}


	/** Enables the component groups according to the model's state */

	private void updateVisibility() {
		// For example, a ready model in SYNCHRONOUS mode enables the table and sync groups and
		// disables the async group. A model that is not ready disables all three.
		final boolean isActive = model.isReady();
		tableGroup.setGroupEnabled(isActive);

		asyncGroup.setGroupEnabled( isActive &&
			model.getCurrentItem() == SyncMode.ASYNCHRONOUS );

		syncGroup.setGroupEnabled( isActive &&
			model.getCurrentItem() == SyncMode.SYNCHRONOUS );
	}


	/** Updates the PortSettingPanel's visibility */
	@Override
	public void setWaitCursor( final boolean ifWaiting ) {
		super.setWaitCursor( ifWaiting );

		// Each group's visibility is set straight from the flag passed in.
		tableGroup.setGroupVisible(ifWaiting);
		asyncGroup.setGroupVisible(ifWaiting);
		syncGroup.setGroupVisible(ifWaiting);
	}


	/** Releases the panel and its component groups */

	@Override
	public void onUpdate() {
		// Editing in all three groups is stopped before the inherited update runs.
		tableGroup.stopEditingAll();
		asyncGroup.stopEditingAll();
		syncGroup.stopEditingAll();
		super.onUpdate();
	}



	//=========================================================================
	// Layout Manager Code
	//=========================================================================

	/**
	 * Builds and assigns the PortSettingsPanel's display contents.
	 */

	private void buildUi() {
		final JLabel portListLabel =
			new JLabel( "Auxiliary Ports:" );
		final JLabel portTypeLabel =
			new JLabel( "Port Type:" );
		final JLabel portRateLabel =
			new JLabel( "Port Rate (bps):" );
		final JLabel portFormatLabel =
			new JLabel( "Format Options:" );
		final JLabel clockSourceLabel =
			new JLabel( "Clock Source:" );
		final JLabel rxClockPhaseLabel =
			new JLabel( "Rx Clock Phase:" );
		final JLabel txClockPhaseLabel =
			new JLabel( "Tx Clock Phase:" );

		// All three groups start disabled and are enabled only by updateVisibility.
		tableGroup.add( portListLabel );
		tableGroup.add( portTable );
		tableGroup.add( tableScroll );
		tableGroup.setGroupEnabled(false);

		asyncGroup.add( asyncRs232Radio );
		asyncGroup.add( asyncRs422Radio );
		asyncGroup.add( rateCombo );
		asyncGroup.add( formatCombo );
		asyncGroup.add( portTypeLabel );
		asyncGroup.add( portRateLabel );
		asyncGroup.add( portFormatLabel );
		asyncGroup.setGroupEnabled(false);

		syncGroup.add( syncExternalRadio );
		syncGroup.add( syncInternalRadio );
		syncGroup.add( syncRxFallingRadio );
		syncGroup.add( syncRxRisingRadio );
		syncGroup.add( syncTxFallingRadio );
		syncGroup.add( syncTxRisingRadio );
		syncGroup.add( clockSourceLabel );
		syncGroup.add( rxClockPhaseLabel );
		syncGroup.add( txClockPhaseLabel );
		syncGroup.setGroupEnabled(false);

		// Each label's mnemonic moves focus to the component set with setLabelFor, such as the
		// table or the first radio button of a pair.
		portListLabel.setDisplayedMnemonic('A');
		portListLabel.setLabelFor( portTable );

		clockSourceLabel.setDisplayedMnemonic('S');
		clockSourceLabel.setLabelFor( syncInternalRadio );

		rxClockPhaseLabel.setDisplayedMnemonic('R');
		rxClockPhaseLabel.setLabelFor( syncRxRisingRadio );

		txClockPhaseLabel.setDisplayedMnemonic('X');
		txClockPhaseLabel.setLabelFor( syncTxRisingRadio );

		portTypeLabel.setDisplayedMnemonic('P');
		portTypeLabel.setLabelFor( asyncRs232Radio );

		portRateLabel.setDisplayedMnemonic('O');
		portRateLabel.setLabelFor( rateCombo );

		portFormatLabel.setDisplayedMnemonic('M');
		portFormatLabel.setLabelFor( formatCombo );

		tableScroll.getViewport().add( portTable );
		// The outer layout gives the table area no vertical weight, so it keeps this 160-pixel
		// height.
		tableScroll.setMinimumSize( new Dimension( 40, 160 ) );
		tableScroll.setPreferredSize( new Dimension( 50, 160 ) );

		// One empty border is shared by all radio buttons: 2 pixels on the top, bottom and right,
		// and none on the left.
		final Border RADIO_BUTTON_MARGIN = BorderFactory.createEmptyBorder( 2, 0, 2, 2 );
		asyncRs232Radio.setText( "RS232 / V.24" );
		asyncRs232Radio.setBorder( RADIO_BUTTON_MARGIN );
		asyncRs422Radio.setText( "RS422 / V.11" );
		asyncRs422Radio.setBorder( RADIO_BUTTON_MARGIN );

		syncExternalRadio.setText( "External" );
		syncExternalRadio.setBorder( RADIO_BUTTON_MARGIN );

		syncInternalRadio.setText( "Internal (default)" );
		syncInternalRadio.setBorder( RADIO_BUTTON_MARGIN );

		syncRxRisingRadio.setText( "Rising (default)" );
		syncRxRisingRadio.setBorder( RADIO_BUTTON_MARGIN );

		syncRxFallingRadio.setText( "Falling" );
		syncRxFallingRadio.setBorder( RADIO_BUTTON_MARGIN );

		syncTxRisingRadio.setText( "Rising (default)" );
		syncTxRisingRadio.setBorder( RADIO_BUTTON_MARGIN );

		syncTxFallingRadio.setText( "Falling" );
		syncTxFallingRadio.setBorder( RADIO_BUTTON_MARGIN );

		rateCombo.setEditable(true);
		// The editor accepts at most six characters.
		rateCombo.getEditorPanel().setMaxLength(6);
		rateCombo.getEditorPanel().setKeepWhileSuppressed(true);
		rateCombo.getEditorPanel().setFireOnKeyRelease(true);
		// Focusing the editor calls keepRate before any typing. handleAction later calls
		// restoreRate when the typed text is refused.
		rateCombo.getEditorPanel().addFocusListener( new FocusAdapter() {
			public void focusGained( final FocusEvent fe ) {
				model.keepRate();
			}
		});

		final JPanel comboPanel = new JPanel();
		comboPanel.setLayout( new GridBagLayout() );

		comboPanel.add( rateCombo,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0) );

		// The spacer below the rate combo has 80 pixels of internal width padding, so the column,
		// and the horizontally filled combo, is at least that wide.
		comboPanel.add( new Spacer(),
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 80, 0) );

		// Assigns the "clock source" radio buttons.
		clockSourceGroup.addOption( syncExternalRadio, ClockSource.EXTERNAL );
		// These pairs fill both maps of each group, and select and getSelected work only with
		// values registered here.
		clockSourceGroup.addOption( syncInternalRadio, ClockSource.INTERNAL );

		// Assigns the Rx Clock Phase radio buttons.
		rxPhaseGroup.addOption( syncRxFallingRadio, ClockPhase.FALLING );
		rxPhaseGroup.addOption( syncRxRisingRadio, ClockPhase.RISING );

		// Assigns the Tx Clock Phase radio buttons.
		txPhaseGroup.addOption( syncTxFallingRadio, ClockPhase.FALLING );
		txPhaseGroup.addOption( syncTxRisingRadio, ClockPhase.RISING );

		// Assigns the Async Port Type radio buttons.
		asyncTypeGroup.addOption( asyncRs232Radio, AsyncPortType.RS232 );
		asyncTypeGroup.addOption( asyncRs422Radio, AsyncPortType.RS422 );

		// Assigns the Async Port Settings GUI Panel.
		final JPanel asyncPanel = new JPanel();
		asyncPanel.setLayout(
			new GridBagLayout() );
		asyncPanel.setBorder( createSectionBorder("Async Port Settings") );

		asyncPanel.add( portRateLabel,
			new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 6, 12), 0, 0 ) );

		asyncPanel.add( comboPanel,
			new GridBagConstraints(1, 2, 2, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 6, 0), 0, 0 ) );

		asyncPanel.add( portFormatLabel,
			new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 12), 0, 0 ) );

		asyncPanel.add( formatCombo,
			new GridBagConstraints(1, 4, 2, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0 ) );

		// A spacer at a far cell with full weights takes up the extra space, which keeps the real
		// cells packed at the top left.
		asyncPanel.add( new Spacer(),
			new GridBagConstraints(50, 50, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0 ) );


		// Assigns the Sync Port Settings GUI Panel.
		final JPanel syncPanel = new JPanel();
		syncPanel.setLayout(
			new GridBagLayout() );
		syncPanel.setBorder( createSectionBorder("Sync Port Settings") );

		// Sync rows are 0, 2 and 4, with the label in column 2 and the two choices in columns 3
		// and 4.
		syncPanel.add( clockSourceLabel,
			new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 6, 12), 0, 0 ) );

		syncPanel.add( syncInternalRadio,
			new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 6), 0, 0 ) );

		syncPanel.add( syncExternalRadio,
			new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 0), 0, 0 ) );

		syncPanel.add( rxClockPhaseLabel,
			new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 6, 12), 0, 0 ) );

		syncPanel.add( syncRxRisingRadio,
			new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 6), 0, 0 ) );

		syncPanel.add( syncRxFallingRadio,
			new GridBagConstraints(4, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 0), 0, 0 ) );

		syncPanel.add( txClockPhaseLabel,
			new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 6, 12), 0, 0 ) );

		syncPanel.add( syncTxRisingRadio,
			new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 6), 0, 0 ) );

		syncPanel.add( syncTxFallingRadio,
			new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
			new Insets(0, 0, 5, 0), 0, 0 ) );

		syncPanel.add( new Spacer(),
			new GridBagConstraints(50, 50, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0 ) );

		syncPanel.add( new Spacer(),
			new GridBagConstraints(50, 50, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0 ) );


		// Assigns the port settings panel.
		final JPanel panels = new JPanel();
		panels.setLayout(
			new GridBagLayout() );
		// The async and sync panels sit side by side and fill vertically, so both take the height
		// of their row.
		panels.add( asyncPanel,
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 0, 12), 0, 0 ) );
		panels.add( syncPanel,
			new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 0, 0), 0, 0 ) );

		panels.add( new Spacer(),
			new GridBagConstraints(50, 50, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0 ) );

		// Assembles and assigns the port settings panel.
		setLayout( new GridBagLayout() );

		// The layout has three rows: label, table and settings panels. Only the last row has
		// vertical weight, so any extra height goes to it.
		add( portListLabel,
			new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 6, 0), 0, 0) );

		add( tableScroll,
			new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 12, 0), 0, 0) );

		add( panels,
			new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
			GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0) );
	}


	/** Assigns names to components to enable generic access */

	private void assignNames() {
		// These names let components be found by name, and renaming one changes what such lookups
		// find.
		portTable.setName( "portTable" );
		asyncRs232Radio.setName( "asyncTypeRS232Radio" );
		asyncRs422Radio.setName( "asyncTypeRS422Radio" );
		rateCombo.setName( "asyncRateCombo" );
		formatCombo.setName( "asyncFormatCombo" );
		syncExternalRadio.setName( "syncClockSourceExternalRadio" );
		syncInternalRadio.setName( "syncClockSourceInternalRadio" );
		syncRxFallingRadio.setName( "syncRxClockPhaseFallingRadio" );
		syncRxRisingRadio.setName( "syncRxClockPhaseRisingRadio" );
		syncTxFallingRadio.setName( "syncTxClockPhaseFallingRadio" );
		syncTxRisingRadio.setName( "syncTxClockPhaseRisingRadio" );
	}



	//=========================================================================
	// API for Grouping the Components
	//=========================================================================
	/**
	 * This method creates the section's border using the specified text.
	 *
	 * @param title		the title for the group
	 */
	private CompoundBorder createSectionBorder( final String title ) {
		// The titled border sits outside, with 12 pixels of empty padding inside it on every side.
		return BorderFactory.createCompoundBorder(
			BorderFactory.createTitledBorder(title),
			BorderFactory.createEmptyBorder(12, 12, 12, 12) );
	}




	//=========================================================================
	// Event Listener Methods
	//=========================================================================

	/** Adds all the PortSettings action listeners */

	public void addListeners() {
		// A single listener serves every radio button and the rate editor. The editor reports
		// range selection changes rather than action events.
		asyncRs232Radio.addActionListener( listener );
		asyncRs422Radio.addActionListener( listener );
		rateCombo.getEditorPanel().addRangeSelectionListener( listener );

		syncExternalRadio.addActionListener( listener );
		syncInternalRadio.addActionListener( listener );

		syncRxFallingRadio.addActionListener( listener );
		syncRxRisingRadio.addActionListener( listener );

		syncTxFallingRadio.addActionListener( listener );
		syncTxRisingRadio.addActionListener( listener );
	}


	/** Removes all the PortSettings action listeners */

	public void removeListeners() {
		// This mirrors addListeners call for call, so each registration made there is undone here.
		asyncRs232Radio.removeActionListener( listener );
		asyncRs422Radio.removeActionListener( listener );
		rateCombo.getEditorPanel().removeRangeSelectionListener( listener );

		syncExternalRadio.removeActionListener( listener );
		syncInternalRadio.removeActionListener( listener );

		syncRxFallingRadio.removeActionListener( listener );
		syncRxRisingRadio.removeActionListener( listener );

		syncTxFallingRadio.removeActionListener( listener );
		syncTxRisingRadio.removeActionListener( listener );
	}


	/** Processes the specified event */

	private void handleAction( final Object source ) {
		// Dispatch compares the source by identity. Each radio pair writes its group's selected
		// value to the model, the rate editor sets a refused rate back and recolors its text, and
		// any other source is ignored.
		if(source == asyncRs232Radio || source == asyncRs422Radio) {
			// The casts hold because buildUi filled each group with values of a single type.
			model.setFormat( (AsyncPortType)
				asyncTypeGroup.getSelected() );
		}
		else if(source == syncExternalRadio || source == syncInternalRadio) {
			model.setCurrentSource( (ClockSource)
				clockSourceGroup.getSelected() );
		}
		else if(source == syncRxFallingRadio || source == syncRxRisingRadio) {
			model.setTargetValue( (ClockPhase)
				rxPhaseGroup.getSelected() );
		}
		else if(source == syncTxFallingRadio || source == syncTxRisingRadio) {
			model.setLimitValue( (ClockPhase)
				txPhaseGroup.getSelected() );
		}
		else if(source == rateCombo.getEditorPanel()) {
			final LimitedTextField field = rateCombo.getEditorPanel();
			final String text = field.getText();
			// An offered start of a refused rate may have been set as it was typed: the rate from
			// before the typing again, and the refused text kept on screen.
			if(!model.containsItem( text )) {
				model.restoreRate();
				if(!text.equals( field.getText() )) {
					field.setTextSilently( text );
				}
			}
			// Recolouring runs for both accepted and refused text, so the colour follows the text
			// now in the field.
			refreshTextColor();
		}
	}



	//=========================================================================
	// Event Listener Interface
	//=========================================================================
	/**
	 * The event listener for the panel's components.
	 */

	private class PortEventListener
		implements ActionListener,
			RangeSelectionListener {

		// Event Processing Methods
		/** Processes all of the ActionEvents from the PortSettingsPanel */

		public void actionPerformed( final ActionEvent ae ) {
			// Both event kinds pass only their source to handleAction, which decides by identity.
			handleAction( ae.getSource() );
		}

		/** Processes the events of the rate field */

		public void onRangeChanged( final RangeEvent re ) {
			handleAction( re.getSource() );
		}
	}


	/**
	 * This inner class implements the RadioOptionGroup, which encapsulates
	 * a radio-button-based set of values.
	 */
	private class RadioOptionGroup {

		/**
		 * The ButtonGroup keeps at most one of its buttons selected, and the two maps translate
		 * between button and value in each direction.
		 */
		private final ButtonGroup group = new ButtonGroup();
		private final Map buttonToValue = new HashMap();
		private final Map valueToButton = new HashMap();


		public void addOption( final JRadioButton button, final Object value ) {
			Preconditions.checkNotNull( button, value );

			group.add( button );
			buttonToValue.put( button, value );
			// Registering a value twice points valueToButton at the later button, while both
			// buttons keep their entries in buttonToValue.
			valueToButton.put( value, button );
		}

		public void select( final Object value ) {
			Preconditions.checkNotNull( value );

			final JRadioButton button = (JRadioButton) valueToButton.get( value );
			// A value that was never registered has no button, so this call then fails with a
			// NullPointerException.
			button.setSelected(true);
		}

		public Object getSelected() {
			// Buttons are checked in group order, and the value of the first selected one is
			// returned. With none selected, the assertion fails when assertions are enabled;
			// otherwise null is returned.
			final Enumeration en = group.getElements();
			while(en.hasMoreElements()) {
				final JRadioButton radio = (JRadioButton) en.nextElement();
				if(radio.isSelected()) {
					return buttonToValue.get( radio );
				}
			}
			assert false : "Nothing is selected!";

			return null;
		}
	}
}
