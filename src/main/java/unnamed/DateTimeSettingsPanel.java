/*
 * Runs a Swing panel that shows and edits a node's date and time settings. The constructor builds
 * every control disabled. bind then stores four sources and applies the bindings, and each later
 * onChange refreshes the part tied to the changed source and recomputes enablement. The selected
 * mode lives in timeConfig.getTimeout() as 0 no change, 1 computer time, 2 SNTP or 3 manual entry.
 * The radio buttons write it through setTimeMode, and updateControls turns it into radio selection
 * and per-group enablement, forcing SNTP whenever ntpConfig is enabled. A 500 ms timer, running
 * between onRefresh and onUpdate, keeps the computer-time preview current, and timeZoneIds must
 * stay index-aligned with the time zone combo for applyDateTime.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class DateTimeSettingsPanel extends ConfigurablePanel
	implements ActionListener, DateListener, KeyListener
{

	/**
	 * The four sources are null until bind runs. Every refresh method and updateControls
	 * dereferences them, so none may run before bind.
	 */
	private MonitorConfig timeConfig = null;
	private TimeSourceDevice clock = null;
	private TimeSyncStatusProvider ntpStatus;
	private VlanPortState ntpConfig;
	/**
	 * buildUi registers controls here. updateEnablement switches the whole group with
	 * setGroupEnabled, and updateControls and the enablement helpers then set single members by
	 * mode with updateComponent.
	 */
	private final ValidityGroup componentEnabler = new ValidityGroup();
	/**
	 * Set from timeConfig.getSensors() on each ready refresh. populateTimeZones and the Find Time
	 * Zone dialog read it, so both need a ready refresh to have happened first.
	 */
	private TimeZoneEntry[] timeZones = null;
	private final JPanel manualPanel = new JPanel();									//"Date/Time Configuration" labelled border panel
	private final BlinkingLabel radioLabel = new BlinkingLabel();								//"Date/Time (Radio):" label
	private final LimitedTextField radioTimeField = new LimitedTextField();				//Radio mode date/time
	private final JRadioButton enterTimeRadio = new JRadioButton();						//"Enter New Date/Time" radio button
	private final JRadioButton syncComputerRadio = new JRadioButton();					//"Synchronize with Compter Date/Time" radio button
	private final JRadioButton noChangeRadio = new JRadioButton();						//"No Change..." radio button
	private final JRadioButton sntpRadio = new JRadioButton();							//"SNTP Mode" radio button
	private final BlinkingLabel computerLabel = new BlinkingLabel();							//"Computer Date/Time" label
	private final LimitedTextField previewField = new LimitedTextField();					//Current computer date/time
	private JComboBox timeZoneCombo = new JComboBox();									//Timezone list
	/**
	 * Created at the end of buildUi with this panel as listener. onRefresh starts it and onUpdate
	 * stops it.
	 */
	private Timer refreshTimer = null;										//Timer for triggering refresh
	private final BlinkingLabel timeZoneLabel = new BlinkingLabel();							//"Time Zone:" label
	private final ActionButton changeZoneButton = new ActionButton();								//"Find Time Zone..." button
	private final BlinkingLabel dateTimeLabel = new BlinkingLabel();							//"Date & Time: " label
	private final TimeSpinner dateTimeSpinner = new TimeSpinner();		//For entering time
	private RadioDateTimeSpinnerModel spinnerModel;								//Spinner model
	/**
	 * The spinner model is built from the filter value, so it is created on the first ready
	 * refresh rather than in buildUi, and just once.
	 */
	private boolean spinnerInitialized = false;
	private DatePicker datePicker;											//For entering date
	private final JPanel sntpPanel = new JPanel();										//SNTP panel
	private final JPanel statusPanel = new JPanel();									//panel with sntp status details inside
	private final JLabel serversLabel = new JLabel();									//"Configured NTP Servers:" label
	private final ColumnTable serverTable = new ColumnTable();							//List of all server ip addresses
	private final JScrollPane serverScroll = new JScrollPane();							//scrolllable server view panel
	private final ActionButton syncNowButton = new ActionButton();									//"Synchronize Now" button
	private final ActionButton removeServerButton = new ActionButton();								//"Remove" sntp server button
	private final ActionButton addServerButton = new ActionButton();									//"Add" sntp server button
	private final JLabel statusTitleLabel = new JLabel();								//"Automatic Update Status" label
	private final JLabel statusLabel = new JLabel();									//SNTP status label
	private final JLabel statusDescriptionLabel = new JLabel();							//SNTP status descriptive label
	private final PropertyKey timeConfigBinding = new PropertyKey(CertificateKeys.TIME_SETTINGS, BindingTypes.STANDARD);
	private final PropertyKey clockBinding = new PropertyKey(CertificateKeys.RADIO_CLOCK, BindingTypes.STANDARD);
	private final PropertyKey ntpStatusBinding = new PropertyKey(CertificateKeys.NTP_STATUS, BindingTypes.STANDARD);
	private final PropertyKey ntpConfigBinding = new PropertyKey(CertificateKeys.NTP_SERVERS, BindingTypes.STANDARD);
	/**
	 * Entry i holds the zone spec shown at combo index i. applyDateTime maps the selected index
	 * through it, so entries must be added in the same order as combo items.
	 */
	private final List timeZoneIds = new ArrayList();	//List corresponding to timeZoneCombo choices

	/**
	 * Constructs a new <code>DateTimeSettingsPanel</code>.
	 */
	public DateTimeSettingsPanel()
	{
		// All fields except the four sources are usable after this. The sources stay null until
		// bind.
		buildUi();
	}

	/**
	 * Gets the properties required by this panel.
	 * 
	 * @return array of required <code>PropertyKey</code> objects
	 */
	public PropertyKey[] getItems()
	{
		return new PropertyKey[]{timeConfigBinding, clockBinding, ntpStatusBinding, ntpConfigBinding};
	}

	/**
	 * Loads configurable data from the specified <code>BindingMap</code>.
	 * 
	 * @param bindings
	 *            bindings from which to load data
	 */
	public void bind(BindingMap bindings)
	{
		// The sources are stored before the bindings are applied, because any onChange call
		// expects them to be set. A binding of another type throws ClassCastException here.
		setSources((MonitorConfig) bindings.get(timeConfigBinding), (TimeSourceDevice) bindings.get(clockBinding),
					(TimeSyncStatusProvider) bindings.get(ntpStatusBinding), (VlanPortState) bindings.get(ntpConfigBinding));
		applyBindings(bindings);
	}

	private void setSources(MonitorConfig timeConfig, TimeSourceDevice clock, TimeSyncStatusProvider status,
							VlanPortState config)
	{
		Preconditions.requireAll(timeConfig, clock, status, config);
		this.timeConfig = timeConfig;
		this.clock = clock;
		this.ntpStatus = status;
		this.ntpConfig = config;
	}

	/**
	 * Gets notified of a change to one of the configurable properties.
	 * 
	 * @param source
	 *            the <code>Event</code> that provides the property
	 * @param change
	 *            the <code>NamedValueEvent</code> representing the change
	 */
	public void onChange(Event source, NamedValueEvent change)
	{
		// Sources are matched by reference. An event from any other source skips the refreshes and
		// only recomputes enablement.
		if (source == timeConfig)
		{
			refreshTimeConfig();
		}
		else if (source == clock)
		{
			refreshClock();
		}
		else if (source == ntpStatus)
		{
			updateNtpMode();
		}
		else if (source == ntpConfig)
		{
			refreshNtpConfig();
		}
		// Runs after every change. It dereferences timeConfig and ntpConfig, which is why bind
		// sets the sources before applying bindings.
		updateEnablement();
	}

	private void updateNtpMode()
	{
		// While the status source is not ready, the status labels and sync button keep their
		// previous state.
		if (ntpStatus.isReady())
		{
			updateStatus(ntpStatus.getSyncStatus());
			updateSyncEnabled();
		}
	}

	private void updateSyncEnabled()
	{
		// Mode 2 is SNTP
		boolean isActive = timeConfig.getTimeout() == 2;
		// Synchronize Now is enabled only when SNTP mode is selected and the status is anything
		// other than IDLE.
		boolean isRunning = ntpStatus.getSyncStatus() != NtpStatus.IDLE;
		componentEnabler.updateComponent(syncNowButton, isRunning && isActive);
	}

	private void refreshNtpConfig()
	{
		if (ntpConfig.isLoaded())
		{
			if (ntpConfig.isEnabled())
			{
				// An enabled NTP configuration puts the mode in SNTP, keeping the mode and the NTP
				// flag in step as setTimeMode requires.
				timeConfig.setTimeout(2);
			}
			// The binder, selection model and column layout are installed once per table model
			// object instead of on every refresh. The row height is reapplied each time.
			if (serverTable.getModel() != ntpConfig.getTableModel())
			{
				serverTable.setModel(ntpConfig.getTableModel());
				new PortTableBinder().bind(ntpConfig, serverTable);
				serverTable.setSelectionModel(ntpConfig.getSelectionModel());
				serverTable.setColumnLayout(0, 0, 5, true);
			}
			serverTable.setRowHeight(20);
			updateServerEnablement();
		}
	}

	private void updateServerEnablement()
	{
		// Outside SNTP mode both server buttons are off. In SNTP mode Add follows isValid and
		// Remove follows isDirty.
		if (timeConfig.getTimeout() == 2)
		{
			componentEnabler.updateComponent(addServerButton, ntpConfig.isValid());
			componentEnabler.updateComponent(removeServerButton, ntpConfig.isDirty());
		}
		else
		{
			componentEnabler.updateComponent(addServerButton, false);
			componentEnabler.updateComponent(removeServerButton, false);
		}
	}

	private void refreshTimeConfig()
	{
		if (timeConfig.isReady())
		{
			// The model takes the filter value of the first ready refresh. Later refreshes only
			// move the spinner value.
			if (!spinnerInitialized)
			{
				spinnerModel = new RadioDateTimeSpinnerModel(timeConfig.getFilter());
				dateTimeSpinner.setModel(spinnerModel);
				dateTimeSpinner.setEditor(new JSpinner.DateEditor(dateTimeSpinner, "HH:mm"));
				spinnerInitialized = true;
			}
			DateValue current = timeConfig.getFilter();
			Calendar calendar = new GregorianCalendar(current.getTimeZone());
			calendar.setTime(current.getDate());
			int hour = calendar.get(Calendar.HOUR_OF_DAY);
			int minute = calendar.get(Calendar.MINUTE);
			int spinnerHour = dateTimeSpinner.getHours();
			int spinnerMinute = dateTimeSpinner.getMinutes();
			// Only hour and minute are compared, the fields the HH:mm editor shows. A filter of
			// 14:05:40 against a spinner at 14:05 leaves the spinner untouched, so the spinner is
			// not rewritten on every refresh.
			if (hour != spinnerHour || minute != spinnerMinute)
			{
				dateTimeSpinner.setValue(calendar.getTime());
			}
			timeZones = timeConfig.getSensors();
			if (timeConfig.getSelectedSensor() != null)
			{
				// The combo is filled once, on the first refresh that has a selected sensor. Later
				// refreshes only select an item.
				if (timeZoneCombo.getItemCount() == 0)
				{
					populateTimeZones();
				}
				// Combo items are the getKey values of entries, so the selected sensor is matched
				// by its key.
				timeZoneCombo.setSelectedItem(timeConfig.getSelectedSensor().getKey());
			}
			else
			{
				// With no selected sensor the combo shows no selection, and the combo items are
				// kept.
				timeZoneCombo.setSelectedItem(null);
			}
		}
	}

	private void populateTimeZones()
	{
		// Sort into order by offset
		List list = new ArrayList();
		TimeZoneEntry timeZoneEntry;
		for (int i = 0; i < timeZones.length; i++)
		{
			// Inserting at index 0 reverses the input order. Collections.sort is stable, so zones
			// with equal offsets end up in reverse of their order in timeZones.
			list.add(0, timeZones[i].getSpec());
		}
		Collections.sort(list, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				TimeZone timezone1, timezone2;
				TimeZoneEntry zone1 = new TimeZoneEntry((String) o1, true);
				TimeZoneEntry zone2 = new TimeZoneEntry((String) o2, true);
				timezone1 = TimeZone.getTimeZone(zone1.getZoneId());
				timezone2 = TimeZone.getTimeZone(zone2.getZoneId());
				// Offsets are in milliseconds at the filter's date, so daylight saving at that
				// instant counts. For example, +3600000 for UTC+1 minus 0 for UTC gives a positive
				// result, which places UTC+1 after UTC.
				return timezone1.getOffset(timeConfig.getFilter().getDate().getTime()) -
						timezone2.getOffset(timeConfig.getFilter().getDate().getTime());
			}
		});
		// Populate combo box
		timeZoneCombo.removeAllItems();
		List sortedTimeZones = new ArrayList();
		int j = 0;
		List items = new ArrayList();
		for (int i = 0; i < list.size(); i++)
		{
			boolean found = false;
			timeZoneEntry = new TimeZoneEntry((String) list.get(i), true);
			// A linear scan over the keys kept so far. When two specs share a key, only the first
			// in sorted order is kept.
			for (int k = 0; k < sortedTimeZones.size(); k++)
			{
				if (sortedTimeZones.get(k).equals(timeZoneEntry.getKey()))
				{
					found = true;
				}
			}
			if (!found)
			{
				// j counts the kept entries, so sortedTimeZones, timeZoneIds and items grow
				// together and index i refers to the same zone in each.
				sortedTimeZones.add(j, timeZoneEntry.getKey());
				timeZoneIds.add(j, timeZoneEntry.getSpec());
				items.add(timeZoneEntry.getKey());
				j++;
			}
		} // end for(i=0;i<list.size();i++)
		Object[] models = items.toArray(new Object[items.size()]);
		// The combo model is replaced in one step from the kept keys, in ascending offset order.
		timeZoneCombo.setModel(new DefaultComboBoxModel(models));
	}

	private void refreshClock()
	{
		if (clock.isReady())
		{
			// The radio time is shown in the clock's own zone, not the computer's, and is read
			// only when the clock is ready.
			radioTimeField.setText(TimeFormatter2.formatDate(clock.getTime().getDate(),
						"EE dd-MMM-yyyy  HH:mm:ss (z)", clock.getTime().getTimeZone(), false));
		}
	}

	/**
	 * Gets notified this panel has been activated.
	 */
	public void onShow()
	{
		super.onShow();
		// Mode 3 is manual entry. The screen is shown before its sources are first bound.
		if (timeConfig != null && timeConfig.getTimeout() == 3)
		{
			// On entering the screen in manual mode, the current spinner, date picker and combo
			// values are pushed into the filter.
			applyDateTime();
		}
	}

	private void updateEnablement()
	{
		// Nothing is enabled until the time config is ready and the NTP config is loaded.
		// updateControls then narrows enablement to the controls of the current mode.
		boolean enabled = timeConfig.isReady() && ntpConfig.isLoaded();
		componentEnabler.setGroupEnabled(enabled);
		datePicker.setFieldEnabled(enabled);
		if (enabled)
		{
			updateControls();
		}
	}

	public void setWaitCursor(boolean waiting)
	{
		super.setWaitCursor(waiting);
		componentEnabler.setGroupVisible(waiting);
		datePicker.setFieldEnabled(waiting);
		if (waiting)
		{
			updateControls();
		}
	}

	/**
	 * Starts any timers required to update the panel.
	 */
	public void onRefresh()
	{
		super.onRefresh();
		// Each 500 ms tick reaches actionPerformed, which rewrites the computer-time preview and
		// then runs updateControls.
		refreshTimer.start();
	}

	/**
	 * Stops any timers used to update the panel.
	 */
	public void onUpdate()
	{
		super.onUpdate();
		refreshTimer.stop();
	}

	//------------------------------------------------------------------
	// GUI Components
	//------------------------------------------------------------------

	private void buildUi()
	{
		MnemonicAllocator mnemonics = new MnemonicAllocator();
		// Every control that depends on mode or load state joins the group. The group starts
		// disabled and stays so until updateEnablement finds both sources ready.
		componentEnabler.add(sntpRadio);
		componentEnabler.add(serverScroll);
		componentEnabler.add(serverTable);
		componentEnabler.add(serversLabel);
		componentEnabler.add(statusLabel);
		componentEnabler.add(statusTitleLabel);
		componentEnabler.add(statusPanel);
		componentEnabler.add(syncNowButton);
		componentEnabler.add(removeServerButton);
		componentEnabler.add(addServerButton);
		componentEnabler.add(sntpPanel);
		componentEnabler.add(noChangeRadio);
		componentEnabler.add(enterTimeRadio);
		componentEnabler.add(timeZoneCombo);
		componentEnabler.add(timeZoneLabel);
		componentEnabler.add(changeZoneButton);
		componentEnabler.add(dateTimeLabel);
		componentEnabler.add(radioLabel);
		componentEnabler.add(radioTimeField);
		componentEnabler.add(statusDescriptionLabel);
		componentEnabler.add(dateTimeSpinner);
		componentEnabler.add(syncComputerRadio);
		componentEnabler.add(computerLabel);
		componentEnabler.add(previewField);
		componentEnabler.setGroupEnabled(false);
		// Initialize Date & Time
		datePicker = new DatePicker(this);
		datePicker.setFieldEnabled(false);
		datePicker.setName("dateChooserPanel");

		dateTimeSpinner.setName("dateTimeSpinner");
		dateTimeSpinner.addListener(new RangeSelectionListener()
		{
			public void onRangeChanged(RangeEvent event)
			{
				// A time typed by hand (mode 3) goes to the filter: a refresh sets the spinner too.
				if (timeConfig.getTimeout() == 3)
				{
					applyDateTime();
				}
			}
		});

		// SNTP Mode
		// ---------------------------------
		// Radio button
		sntpRadio.setText("Automatically Update From Time Server");
		sntpRadio.setName("sntpRadio");
		mnemonics.assignRadioButton(sntpRadio, 'U');
		sntpRadio.addActionListener(this);

		// Server list
		serversLabel.setText("Configured NTP Servers:");
		serversLabel.setLabelFor(serverTable);
		mnemonics.assignLabel(serversLabel, 'L');
		serverTable.setPreferredScrollableViewportSize(new Dimension(200, 100));
		serverTable.getTableHeader().setReorderingAllowed(false);
		serverTable.setName("sntpServerIpAddressTable");
		serverScroll.getViewport().add(serverTable);

		// Sync button
		syncNowButton.setText("Synchronize Now ...");
		syncNowButton.setToolTipText("Synchronize the node date and time with the NTP server");
		mnemonics.assignButton(syncNowButton, 'S');
		syncNowButton.setName("sntpUpdateNowButton");
		syncNowButton.addActionListener(this);

		// Remove button
		removeServerButton.setText("Remove");
		removeServerButton.setToolTipText("Remove Selected Server IP Address");
		mnemonics.assignButton(removeServerButton, 'R');
		removeServerButton.setName("sntpRemoveServerIpAddressButton");
		removeServerButton.addActionListener(this);

		// Add button
		addServerButton.setText("Add");
		addServerButton.setToolTipText("Add Server IP Address");
		mnemonics.assignButton(addServerButton, 'A');
		addServerButton.setName("sntpAddServerIpAddressButton");
		addServerButton.addActionListener(this);

		// Status label
		statusTitleLabel.setText("Automatic Update Status:");
		statusLabel.setFont(Fonts.getLabelFont());
		// Puts the status labels into their idle state before any status arrives from the NTP
		// source.
		updateStatus(NtpStatus.IDLE);

		// Manual Panel -----------------------------------------------------------------
		manualPanel.setName("panelManualConfig");
		radioLabel.setText("Date/Time (Radio):");
		radioLabel.setVerticalTextPosition(SwingConstants.CENTER);
		radioLabel.setName("dateTimeRadioLabel");
		radioTimeField.setForeground(ThemeColors.getColor("LiveDataValues"));
		radioTimeField.setRequestFocusEnabled(false);
		radioTimeField.setEditable(false);
		radioTimeField.setName("dateTimeRadioText");
		enterTimeRadio.setText("Enter New Date/Time");
		enterTimeRadio.setMargin(new Insets(0, 0, 0, 0));
		mnemonics.assignRadioButton(enterTimeRadio, 'N');
		enterTimeRadio.addActionListener(this);
		enterTimeRadio.setName("enterTimeDateRadio");
		syncComputerRadio.setMargin(new Insets(0, 0, 0, 0));
		syncComputerRadio.setText("Synchronize With Computer Date/Time");
		mnemonics.assignRadioButton(syncComputerRadio, 'W');
		syncComputerRadio.setName("syncWithComputerRadio");
		syncComputerRadio.addActionListener(this);
		noChangeRadio.addActionListener(this);
		noChangeRadio.setMargin(new Insets(0, 0, 0, 0));
		noChangeRadio.setText("No Change to Date/Time");
		mnemonics.assignRadioButton(noChangeRadio, 'O');
		noChangeRadio.setName("leaveTimeDateRadio");
		computerLabel.setText("Date/Time (Computer):");
		computerLabel.setName("dateTimePreviewLabel");
		previewField.setEditable(false);
		previewField.setEnabled(false);
		previewField.setForeground(ThemeColors.getColor("LiveDataValues"));
		previewField.setRequestFocusEnabled(false);
		previewField.setName("dateTimePreviewText");
		timeZoneCombo.setEnabled(false);
		timeZoneCombo.setEditable(false);
		timeZoneCombo.addKeyListener(this);
		timeZoneCombo.addActionListener(this);
		timeZoneCombo.setName("timeZoneComboBox");
		timeZoneLabel.setText("Time Zone:");
		mnemonics.assignLabel(timeZoneLabel, 'Z');
		timeZoneLabel.setLabelFor(timeZoneCombo);
		timeZoneLabel.setName("timezoneLabel");
		timeZoneLabel.setEnabled(false);
		changeZoneButton.setEnabled(false);
		changeZoneButton.setText("Find Time Zone...");
		changeZoneButton.setName("changeTimeZoneButton");
		mnemonics.assignButton(changeZoneButton, 'M');
		changeZoneButton.addActionListener(this);
		dateTimeLabel.setText("Date/Time:");
		dateTimeLabel.setName("dateTimeLabel");
		dateTimeLabel.setEnabled(false);
		mnemonics.assignLabel(dateTimeLabel, 'T');
		dateTimeLabel.setLabelFor(datePicker.getComponent());
		statusDescriptionLabel.setFont(Fonts.getLabelFont());

		// The group keeps at most one mode radio selected. updateControls still sets each radio
		// explicitly from the mode.
		ButtonGroup group = new ButtonGroup();
		group.add(noChangeRadio);
		group.add(enterTimeRadio);
		group.add(syncComputerRadio);
		group.add(sntpRadio);

		setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		setLayout(new GridBagLayout());

		// Indents the controls of each mode under their radio button.
		final int LEFT_MARGIN = 36;

		// Server List Panel ------------------------------------------------------------
		JPanel serverListPanel = new JPanel(new GridBagLayout());
		serverListPanel.add(serverScroll, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, 0, 6, 0), 0, 0));
		serverListPanel.add(addServerButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 6), 0, 0));
		serverListPanel.add(removeServerButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));


		// Manual Config Panel ----------------------------------------------------------
		manualPanel.setLayout(new GridBagLayout());
		Fonts.setTitledBorder(manualPanel, "Date/Time Configuration");
		manualPanel.add(noChangeRadio, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));
		manualPanel.add(enterTimeRadio, new GridBagConstraints(0, 1, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

		manualPanel.add(dateTimeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, LEFT_MARGIN, 6, 12), 0, 0));
		manualPanel.add(datePicker, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 6, 6), 0, 0));
		manualPanel.add(dateTimeSpinner, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 6), 0, 0));


		manualPanel.add(timeZoneLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, LEFT_MARGIN, 12, 12), 0, 0));
		manualPanel.add(timeZoneCombo, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 6), 0, 0));
		manualPanel.add(changeZoneButton, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

		manualPanel.add(syncComputerRadio, new GridBagConstraints(0, 4, 4, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 6, 0), 0, 0));

		manualPanel.add(computerLabel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, LEFT_MARGIN, 0, 12), 0, 0));
		manualPanel.add(previewField, new GridBagConstraints(1, 5, 3, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 12, 0), 0, 0));

		// Rows 6 to 9 hold no components and take no height, so the SNTP section sits directly
		// below the computer-time row.
		manualPanel.add(sntpRadio, new GridBagConstraints(0, 10, 2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 12, 0), 0, 0));

		manualPanel.add(serversLabel, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, LEFT_MARGIN, 6, 0), 0, 0));

		GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 12, 2, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, LEFT_MARGIN, 0, 0), 0, 0);
		manualPanel.add(serverListPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints(2, 11, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 24, 6, 0), 0, 0);
		manualPanel.add(statusTitleLabel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints(2, 12, 1, 2, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 24, 0, 0), 0, 0);
		manualPanel.add(statusPanel, gridBagConstraints);

		// Weights of 1.0 on this far cell give it all spare space, so the other cells keep their
		// preferred sizes at the top left.
		gridBagConstraints = new GridBagConstraints(99, 99, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		manualPanel.add(new Spacer(), gridBagConstraints);

		// Status Panel -----------------------------------------------------------------
		statusPanel.setLayout(new GridBagLayout());
		statusPanel.add(statusLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		statusPanel.add(syncNowButton, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(12, 0, 0, 0), 0, 0));

		// Radio Mode Panel -------------------------------------------------------------
		JPanel radioModePanel = new JPanel(new GridBagLayout());
		Fonts.setTitledBorder(radioModePanel, "Radio Date/Time");
		radioModePanel.add(radioLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 12), 0, 0));
		radioModePanel.add(radioTimeField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		radioModePanel.add(statusDescriptionLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(6, 0, 0, 0), 0, 0));

		// Build panel ------------------------------------------------------------------
		add(radioModePanel,
					new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
								new Insets(0, 0, 12, 0), 0, 0));
		add(manualPanel,
					new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0), 0, 0));

		// Same role at panel level: spare space goes to this cell instead of stretching the two
		// titled panels.
		add(new Spacer(),
					new GridBagConstraints(2, 5, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
								new Insets(0, 0, 0, 0), 0, 0));

		// Prepare modes
		noChangeRadio.setSelected(true);
		// Create timer
		refreshTimer = new Timer(500, this);
	}

	private void updateStatus(NtpStatus status)
	{
		statusLabel.setIcon(status.getIcon());
		statusLabel.setText(status.getDescription());
		statusDescriptionLabel.setText("The node is configured to automatically adjust the date/time to match the time server.");
		statusDescriptionLabel.setIcon(status.getIcon());
		statusDescriptionLabel.setToolTipText("The node date/time is continually adjusted to drift slowly towards the time server date/time.");
		// The explanatory text is shown only while the status reports itself active.
		if (status.isActive())
		{
			statusDescriptionLabel.setVisible(true);
		}
		else
		{
			statusDescriptionLabel.setVisible(false);
		}
	}

	/**
	 * Gets notified an <code>ActionEvent</code> has occurred.
	 * 
	 * @param event
	 *            event of interest
	 */
	public void actionPerformed(ActionEvent event)
	{
		// Radio mode selection
		if (event.getSource() == noChangeRadio)
		{
			setTimeMode(0);
		}
		else if (event.getSource() == enterTimeRadio)
		{
			setTimeMode(3);
		}
		else if (event.getSource() == syncComputerRadio)
		{
			setTimeMode(1);
			// The preview is filled at once, so it does not wait up to 500 ms for the next timer
			// tick.
			previewField.setText(TimeFormatter2.formatDate(Calendar.getInstance().getTime(),
						"EE dd-MMM-yyyy  HH:mm:ss (z)", TimeZone.getDefault(), true));
		}
		else if (event.getSource() == sntpRadio)
		{
			setTimeMode(2);
		}
		else if (event.getSource() == changeZoneButton)
		{
			List items = new ArrayList();
			SelectionDialog dialog = new SelectionDialog((JFrame) this.getTopLevelAncestor(), " Select a Timezone");
			dialog.setName("timeZoneDlg");
			// The dialog lists entries by toString. The chosen string is parsed back with the
			// one-argument TimeZoneEntry constructor.
			for (int h = 0; h < timeZones.length; h++)
			{
				items.add(h, timeZones[h].toString());
			}
			dialog.setItems(items.toArray(), true);
			dialog.setSelection(timeConfig.getSelectedSensor().toString());
			dialog.show();
			if (dialog.getSelection() != null)
			{
				TimeZoneEntry found = new TimeZoneEntry((String) dialog.getSelection());
				TimeZone timeZone = SimpleTimeZone.getTimeZone(found.getZoneId());
				// The filter keeps its instant, and only the zone changes to the one chosen.
				DateValue dateValue = new DateValue(timeConfig.getFilter().getDate(), timeZone);
				timeZoneCombo.setSelectedItem(found.getKey());
				timeConfig.setFilter(dateValue);
			}
		}
		else if (event.getSource() == timeZoneCombo && timeConfig.getTimeout() == 3)
		{
			// The zone is applied to a time entered by hand (mode 3) only: a refresh selects it
			// too.
			applyDateTime();
		}
		else if (event.getSource() == refreshTimer)
		{
			// Timer tick: the preview shows the computer's current time in its default zone.
			previewField.setText(TimeFormatter2.formatDate(Calendar.getInstance().getTime(),
						"EE dd-MMM-yyyy  HH:mm:ss (z)", TimeZone.getDefault(), true));
		}
		else if (event.getSource() == syncNowButton)
		{
			confirmSync();
		}
		else if (event.getSource() == addServerButton)
		{
			// Stops an open cell edit first, so a value being typed in the server table reaches
			// the model before apply or reset runs.
			stopTableEditing();
			ntpConfig.apply();
		}
		else if (event.getSource() == removeServerButton)
		{
			stopTableEditing();
			ntpConfig.reset();
		}
		// Runs after every action, timer ticks included, so the radios and enablement follow any
		// mode change within 500 ms.
		updateControls();
	}

	private void stopTableEditing()
	{
		if (serverTable.getCellEditor() != null)
		{
			serverTable.getCellEditor().stopCellEditing();
		}
	}

	// Modes: 0 no change, 1 computer time, 2 SNTP, 3 manual entry
	private void setTimeMode(int mode)
	{
		// Mode and the NTP ready flag must agree, because updateControls forces SNTP whenever the
		// flag is set. If the flag were not cleared first, the mode's change would snap back to
		// SNTP.
		if (mode != 2)
		{
			if (ntpConfig.isEnabled())
			{
				ntpConfig.setReady(false);
			}
		}
		else
		{
			ntpConfig.setReady(true);
		}
		// The mode is written after the NTP flag, so a later updateControls sees the two in
		// agreement.
		timeConfig.setTimeout(mode);
	}

	private void confirmSync()
	{
		final String DESCRIPTION = "Synchronize Now";
		String message = "This will set the node date/time to be the same as the NTP server date/time.";
		int result = JOptionPane.showConfirmDialog(this, message, DESCRIPTION, JOptionPane.OK_CANCEL_OPTION,
					JOptionPane.INFORMATION_MESSAGE);
		if (result != JOptionPane.OK_OPTION)
		{
			return;
		}
		// The label shows RUNNING at once. The next ready status event replaces it through
		// updateNtpMode.
		ntpConfig.updateNow();
		updateStatus(NtpStatus.RUNNING);
	}

	private void updateControls()
	{
		boolean showComputer = timeConfig.getTimeout() == 1;
		boolean showManual = timeConfig.getTimeout() == 3;
		boolean noChange = timeConfig.getTimeout() == 0;
		boolean showSntp = timeConfig.getTimeout() == 2;
		// An enabled NTP config overrides any other mode. For example, mode 3 with NTP enabled
		// becomes mode 2, and manual controls are disabled.
		if (ntpConfig.isEnabled() && !showSntp)
		{
			timeConfig.setTimeout(2);
			showSntp = true;
		}
		componentEnabler.updateComponent(changeZoneButton, showManual);
		componentEnabler.updateComponent(timeZoneLabel, showManual);
		componentEnabler.updateComponent(timeZoneCombo, showManual);
		componentEnabler.updateComponent(dateTimeLabel, showManual);
		componentEnabler.updateComponent(dateTimeSpinner, showManual);
		datePicker.setFieldEnabled(showManual);
		componentEnabler.updateComponent(computerLabel, showComputer);
		componentEnabler.updateComponent(previewField, showComputer);
		componentEnabler.updateComponent(sntpPanel, showSntp);
		componentEnabler.updateComponent(serverScroll, showSntp);
		componentEnabler.updateComponent(serverTable, showSntp);
		componentEnabler.updateComponent(serversLabel, showSntp);
		componentEnabler.updateComponent(statusLabel, showSntp);
		componentEnabler.updateComponent(statusTitleLabel, showSntp);
		componentEnabler.updateComponent(statusPanel, showSntp);
		// Each radio is set from the mode, so a forced switch to SNTP is visible even though the
		// user picked another radio.
		syncComputerRadio.setSelected(showComputer);
		enterTimeRadio.setSelected(showManual);
		noChangeRadio.setSelected(noChange);
		sntpRadio.setSelected(showSntp);
		// The sync and server buttons are computed last, because they read the mode that may just
		// have been forced to 2.
		updateSyncEnabled();
		updateServerEnablement();
	}

	public void onDate(Date time)
	{
		// The date comes from the picker rather than the time argument, and the zone stays that of
		// the current filter.
		DateValue dateValue = new DateValue(datePicker.getDate().getDate(), timeConfig.getFilter().getTimeZone());
		timeConfig.setFilter(dateValue);
	}

	private void applyDateTime()
	{
		// Maps the combo index to its zone spec through timeZoneIds, which populateTimeZones keeps
		// aligned with the combo items.
		String zoneSpec = ((String) timeZoneIds.get(timeZoneCombo.getSelectedIndex()));
		TimeZone zone = new TimeZoneEntry(zoneSpec, true).toTimeZone();
		Calendar cal = new GregorianCalendar(zone);
		try
		{
			// Pushes any typed text into the spinner value. On a ParseException the typed text is
			// dropped, and the last valid value is used.
			dateTimeSpinner.commitEdit();
		}
		catch (ParseException e)
		{
			// ignore
		}
		// The calendar starts at the current instant in the chosen zone, and only hour and minute
		// are replaced. With now at 09:41:27 and the spinner at 14:05, the result is 14:05:27 on
		// the current day in that zone.
		cal.set(Calendar.MINUTE, dateTimeSpinner.getMinutes());
		cal.set(Calendar.HOUR_OF_DAY, dateTimeSpinner.getHours());
		DateValue dateValue = datePicker.setDate(new DateValue(cal.getTime(), zone));
		// The value returned by datePicker.setDate is what gets stored in the filter.
		timeConfig.setFilter(dateValue);
		// The combo is reselected from the filter's selected sensor after the filter is stored.
		timeZoneCombo.setSelectedItem(timeConfig.getSelectedSensor().getKey());
	}

	/**
	 * Gets notified a <code>KeyEvent</code> has occurred.
	 * 
	 * @param event
	 *            event of interest
	 */
	public void keyTyped(KeyEvent event)
	{
		if (event.getSource() == timeZoneCombo)
		{
			// Typing Escape in the combo restores the zone of the currently selected sensor.
			if (event.getKeyChar() == KeyEvent.VK_ESCAPE)
			{
				timeZoneCombo.setSelectedItem(timeConfig.getSelectedSensor().getKey());
			}
		}
	}

	/**
	 * Gets notified a <code>KeyEvent</code> has occurred.
	 * 
	 * @param event
	 *            event of interest
	 */
	public void keyReleased(KeyEvent event)
	{
	}

	/**
	 * Gets notified a <code>KeyEvent</code> has occurred.
	 * 
	 * @param event
	 *            event of interest
	 */
	public void keyPressed(KeyEvent event)
	{
	}
}
