/*
 * Builds radio ChangeSources by key. build() sends each listed key to a private builder, turns
 * thirteen plain sensor keys into a SensorMonitor under a fixed name, and passes any other key to
 * the inherited create(key, source). Many builders request MODULE_STATE, CHANNEL_STATUS,
 * MODULATION_SWITCH and similar parts through create(key), so one component is assembled from
 * others. buildStatisticsMonitor gathers sensors and error counters into one SensorManager, using
 * the names that build, createFrameLossMonitor and createPerformanceMonitor register. The static
 * Class fields cache the value classes it loads.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class RadioPropertyFactory extends ComponentFactory4
{
  /**
   * Lazy caches, one per value class named in buildStatisticsMonitor. Each starts null and is
   * filled on first use; this one is shared by five sensors.
   */
  public static Class baseMonitorClass;
  public static Class berReadingClass;
  public static Class frameLossClass;
  public static Class elapsedSecondsClass;
  public static Class availableSecondsClass;
  public static Class unavailableSecondsClass;
  public static Class erroredSecondsClass;
  public static Class erroredRatioClass;
  public static Class severeSecondsClass;
  public static Class severeRatioClass;
  public static Class blockErrorsClass;
  public static Class backgroundBlockClass;
  public static Class backgroundRatioClass;
  
  public RadioPropertyFactory(final Session n, final TerminalType terminalType, final Context context, final Binding binding, final TreeNode2 treeNode, final ConfigurationSink configurationSink) {
    super(n, terminalType, context, binding, treeNode, configurationSink);
  }
  
  public ChangeSource build(final CertificateKeys certificateKeys, final NamedSource namedSource) {
    final ChangeSource changeSource;
    // Keys are compared with ==, and each key has one branch, so the order of the tests does not
    // affect the result.
    if (certificateKeys == CertificateKeys.AGC_MONITOR) {
      changeSource = this.createAgcMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.EVENT_STATUS) {
      changeSource = this.createEventCounter(namedSource);
    }
    else if (certificateKeys == CertificateKeys.ITEM_REGISTRY) {
      changeSource = this.createPowerMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.ATPC_TX_POWER) {
      // Each plain sensor key wraps the source in a NamedContext with a fixed name; for example,
      // ATPC_TX_POWER becomes a SensorMonitor for "AtpcTxPower". Five of these names (Rsl,
      // AtpcFadeMargin, ForwardPower, IfTemp, -48VSupply) are also registered in
      // buildStatisticsMonitor, so renaming one means changing both places.
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "AtpcTxPower"));
    }
    else if (certificateKeys == CertificateKeys.CABLE_AGC) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "CableAgc"));
    }
    else if (certificateKeys == CertificateKeys.COMPONENT_CONTAINER) {
      changeSource = this.createTxPowerProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.LINK_REGISTRY) {
      // LINK_REGISTRY is built inline with only the source, with no model and no other components.
      changeSource = new LinkRegistry(namedSource);
    }
    else if (certificateKeys == CertificateKeys.MODEL_VIEW) {
      changeSource = this.createDeviceLink(namedSource);
    }
    else if (certificateKeys == CertificateKeys.ATPC_FADE_MARGIN) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "AtpcFadeMargin"));
    }
    else if (certificateKeys == CertificateKeys.FORWARD_POWER) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "ForwardPower"));
    }
    else if (certificateKeys == CertificateKeys.BAND_TABLE) {
      changeSource = this.createCountingProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.THRESHOLD_CONTROL) {
      changeSource = this.createStatusProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.BAND_SPACING) {
      changeSource = this.createAgcSupply(namedSource);
    }
    else if (certificateKeys == CertificateKeys.POWER_CONFIG) {
      changeSource = this.createStatusPanel(namedSource);
    }
    else if (certificateKeys == CertificateKeys.FORWARD_POWER_MONITOR) {
      changeSource = this.createBandwidthMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.PERFORMANCE) {
      changeSource = this.createPerformanceMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.IF1_AGC) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "If1Agc"));
    }
    else if (certificateKeys == CertificateKeys.IF2_AGC) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "If2Agc"));
    }
    else if (certificateKeys == CertificateKeys.IF_TEMP) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "IfTemp"));
    }
    else if (certificateKeys == CertificateKeys.SOURCE_MONITOR) {
      changeSource = this.createCounterMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.MODULATION) {
      changeSource = this.createSwitchProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.MODULATION_SWITCH) {
      changeSource = this.createLinkSwitch(namedSource);
    }
    else if (certificateKeys == CertificateKeys.MODULATION_CAPACITY) {
      changeSource = this.createContactSensor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.TERMINAL_BUS) {
      changeSource = this.createSecondaryLink(namedSource);
    }
    else if (certificateKeys == CertificateKeys.ROUTE) {
      changeSource = this.createRouteProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.LOCAL_GAUGE) {
      changeSource = this.createLocalGauge(namedSource);
    }
    else if (certificateKeys == CertificateKeys.REMOTE_GAUGE) {
      changeSource = this.createRemoteGauge(namedSource);
    }
    else if (certificateKeys == CertificateKeys.RELAY) {
      changeSource = this.createRelayProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.RANGE) {
      changeSource = this.createSignalProperty(namedSource);
    }
    else if(certificateKeys == CertificateKeys.SUPPLY_48V) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "-48VSupply"));
    }
    else if(certificateKeys == CertificateKeys.PAIRED_TIMER) {
      changeSource = this.createPairedProperty(namedSource);
    }
    else if(certificateKeys == CertificateKeys.MODULE_STATE) {
      changeSource = this.createTimerProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.PA_TEMP) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "PaTemp"));
    }
    else if (certificateKeys == CertificateKeys.POLARITY) {
      changeSource = this.createProbeProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.PORT_STATUS) {
      changeSource = this.createConditionalProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.SENSOR_MODULE) {
      changeSource = this.createSensorMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.COMPONENT_TITLED) {
      changeSource = this.createLinkedProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.RSL) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "Rsl"));
    }
    else if (certificateKeys == CertificateKeys.RX_GAIN) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "RxGain"));
    }
    else if (certificateKeys == CertificateKeys.ERROR_RATE) {
      changeSource = this.createFrameLossMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.RX_TEMP) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "RxTemp"));
    }
    else if (certificateKeys == CertificateKeys.SENSORS) {
      changeSource = this.buildStatisticsMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.SNR) {
      changeSource = this.createSimpleProperty(new NamedContext(namedSource, "Snr"));
    }
    else if(certificateKeys == CertificateKeys.TX_POWER) {
      changeSource = this.createTxPowerEditor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.CHANNEL_STATUS) {
      changeSource = this.createSignalMonitor(namedSource);
    }
    else {
      // Keys not tested above go to the inherited create(key, source) unchanged.
      changeSource = this.create(certificateKeys, namedSource);
    }
    return changeSource;
  }
  
  private ChangeSource createFrameLossMonitor(final NamedSource namedSource) {
    // ErrorRateMeter takes settings before the time source. The two error names added next are
    // registered again under ERROR_RATE in buildStatisticsMonitor and must stay the same in both
    // places.
    final ErrorRateMeter errorRateMeter = new ErrorRateMeter(namedSource.getTitle(), this.getSettings(), this.getTimeSource(), namedSource);
    errorRateMeter.addError("FrameLossSeconds");
    errorRateMeter.addError("CurrentBerReading");
    // Same rate as the plain sensor monitors and the performance model.
    errorRateMeter.setRate(1500);
    return errorRateMeter;
  }
  
  /**
   * Final with an empty body, so this factory does no start-up work and no subclass can add any.
   */
  public final void onStart() {
  }
  
  private ChangeSource createAgcMonitor(final NamedSource namedSource) {
    // Needs MODULE_STATE and TX_POWER. createTxPowerEditor, which build uses for TX_POWER, itself
    // requests MODULE_STATE and RANGE.
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    final TxPowerEditor txPowerEditor = (TxPowerEditor)this.create(CertificateKeys.TX_POWER);
    final AgcMonitor agcMonitor = new AgcMonitor(namedSource.getTitle(), readyState, txPowerEditor, namedSource);
    // The AtpcSettingsTask model is created with the monitor it serves, linking the two.
    agcMonitor.setModel(new AtpcSettingsTask(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), agcMonitor));
    return agcMonitor;
  }
  
  private ChangeSource createPowerMonitor(final NamedSource namedSource) {
    // The registry is built first, then handed to the alarm model; setModel links it back.
    // RadioAlarmCatalog is used when isIdu() is true, PassiveStatusHandler otherwise; the cast to
    // AlarmBase requires both to be AlarmBase.
    final ItemRegistry itemRegistry = new ItemRegistry(namedSource.getTitle(), this.getTracker(), namedSource);
    final Object o;
    if (this.getConfig().isIdu()) {
      o = new RadioAlarmCatalog(namedSource.getTitle(), itemRegistry);
    }
    else {
      o = new PassiveStatusHandler(namedSource.getTitle(), itemRegistry);
    }
    itemRegistry.setModel((AlarmBase)o);
    return itemRegistry;
  }
  
  private ChangeSource createEventCounter(final NamedSource namedSource) {
    final EventOID eventOID;
    // Follows the same steps as PortPropertyFactory.createPortEvent, including the LOCAL
    // PORT_STATUS source and rate 4000; only the OID strings differ.
    if (this.getConfig().isIdu()) {
      eventOID = new EventOID("7.4.1.3");
    }
    else {
      eventOID = new EventOID("7.3.1.3");
    }
    final ValueSource valueSource = (ValueSource)this.createWith(CertificateKeys.PORT_STATUS, BindingTypes.LOCAL);
    final EventStatusMonitor eventStatusMonitor = new EventStatusMonitor(this.getTimeSource(), this.getSettings(), valueSource, eventOID, namedSource);
    eventStatusMonitor.setRate(4000);
    eventStatusMonitor.setTitle(namedSource.getTitle());
    return eventStatusMonitor;
  }
  
  private ChangeSource createTxPowerProperty(final NamedSource namedSource) {
    final SettingsSource settingsSource = (SettingsSource)this.create(CertificateKeys.MODULATION_SWITCH);
    final LinkDescriptor linkDescriptor = (LinkDescriptor)this.create(CertificateKeys.POLARITY);
    // Joins the MODULATION_SWITCH settings source and the POLARITY descriptor under the source
    // title.
    return new LinkDescriptor2(namedSource.getTitle(), settingsSource, linkDescriptor, namedSource);
  }
  
  private ChangeSource createDeviceLink(final NamedSource namedSource) {
    // MODEL_VIEW and COMPONENT_TITLED (createLinkedProperty) request the same three keys (ROUTE,
    // POLARITY, SENSOR_MODULE), but their constructors take them in different orders.
    final ComponentProvider componentProvider = (ComponentProvider)this.create(CertificateKeys.ROUTE);
    final ChoiceEditor choiceEditor = (ChoiceEditor)this.create(CertificateKeys.POLARITY);
    final TempSensor tempSensor = (TempSensor)this.create(CertificateKeys.SENSOR_MODULE);
    return new ModelPanelView(namedSource, componentProvider, choiceEditor, tempSensor);
  }
  
  private ChangeSource createCountingProperty(final NamedSource namedSource) {
    final ThresholdSource agcConfig = (ThresholdSource)this.create(CertificateKeys.THRESHOLD_CONTROL);
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    final ConnectionSource connectionSource = (ConnectionSource)this.create(CertificateKeys.CHANNEL_STATUS);
    // The band table reads THRESHOLD_CONTROL, MODULE_STATE and CHANNEL_STATUS, in that constructor
    // order, before its AgcListener model is attached.
    final BandTable bandTable = new BandTable(namedSource.getTitle(), agcConfig, readyState, connectionSource, namedSource);
    bandTable.setModel(new AgcListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), bandTable));
    return bandTable;
  }
  
  private ChangeSource createStatusProperty(final NamedSource namedSource) {
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    // Depends only on MODULE_STATE; its SupplyListener model is created with a reference back to
    // the control.
    final ThresholdControl thresholdControl = new ThresholdControl(namedSource.getTitle(), readyState, namedSource);
    thresholdControl.setModel(new SupplyListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), thresholdControl));
    return thresholdControl;
  }
  
  private ChangeSource createAgcSupply(final NamedSource namedSource) {
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    final ConnectionSource connectionSource = (ConnectionSource)this.create(CertificateKeys.CHANNEL_STATUS);
    // Uses the same MODULE_STATE and CHANNEL_STATUS pair as createStatusPanel, but with the
    // OduTxBandItem model.
    final BandSpacingConfig bandSpacingConfig = new BandSpacingConfig(namedSource.getTitle(), readyState, connectionSource, namedSource);
    bandSpacingConfig.setModel(new OduTxBandItem(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), bandSpacingConfig));
    return bandSpacingConfig;
  }
  
  private ChangeSource createStatusPanel(final NamedSource namedSource) {
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    final ConnectionSource connectionSource = (ConnectionSource)this.create(CertificateKeys.CHANNEL_STATUS);
    // Same shape as createAgcSupply, with the SignalListener model.
    final StatusPanel3 statusPanel3 = new StatusPanel3(namedSource.getTitle(), readyState, connectionSource, namedSource);
    statusPanel3.setModel(new SignalListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), statusPanel3));
    return statusPanel3;
  }
  
  private ChangeSource createBandwidthMonitor(final NamedSource namedSource) {
    final BandConfig bandConfig = (BandConfig)this.create(CertificateKeys.BAND_SPACING);
    final BandValues bandValues = (BandValues)this.create(CertificateKeys.BAND_TABLE);
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    final SettingsSource settingsSource = (SettingsSource)this.create(CertificateKeys.MODULATION_SWITCH);
    final PowerConfig powerConfig = (PowerConfig)this.create(CertificateKeys.POWER_CONFIG);
    // The five components are requested in one order but passed in another: band config, ready
    // state, settings source, band values, power config.
    final ForwardPowerMonitor forwardPowerMonitor = new ForwardPowerMonitor(namedSource.getTitle(), bandConfig, readyState, settingsSource, bandValues, powerConfig, namedSource);
    forwardPowerMonitor.setModel(new FrequencyResolutionCommand(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), forwardPowerMonitor));
    return forwardPowerMonitor;
  }
  
  private ChangeSource createPerformanceMonitor(final NamedSource namedSource) {
    final StatisticsModel statisticsModel = new StatisticsModel(this.getTimeSource(), this.getSettings(), namedSource);
    // These ten counter names match the ten entries registered under PERFORMANCE in
    // buildStatisticsMonitor; adding or renaming one here needs the same change there.
    statisticsModel.addError("As");
    statisticsModel.addError("Bbe");
    statisticsModel.addError("Bber");
    statisticsModel.addError("Be");
    statisticsModel.addError("Els");
    statisticsModel.addError("Es");
    statisticsModel.addError("Esr");
    statisticsModel.addError("Ses");
    statisticsModel.addError("Sesr");
    statisticsModel.addError("Us");
    statisticsModel.setRate(1500);
    return statisticsModel;
  }
  
  private ChangeSource createCounterMonitor(final NamedSource namedSource) {
    final SettingsSource settingsSource = (SettingsSource)this.create(CertificateKeys.MODULATION_SWITCH);
    // Wraps only the MODULATION_SWITCH settings source.
    return new SourceMonitor(namedSource.getTitle(), settingsSource, namedSource);
  }
  
  private ChangeSource createSwitchProperty(final NamedSource namedSource) {
    final ModulationSettings modulationSettings = new ModulationSettings(namedSource.getTitle(), namedSource);
    // ModulationSettings has no dependencies; its ModulationCommand model is linked back to it.
    modulationSettings.setModel(new ModulationCommand(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), modulationSettings));
    return modulationSettings;
  }
  
  private ChangeSource createLinkSwitch(final NamedSource namedSource) {
    final EntryTable2 entryTable2 = (EntryTable2)this.create(CertificateKeys.MODULATION_CAPACITY);
    final ModulationSettings modulationSettings = (ModulationSettings)this.create(CertificateKeys.MODULATION);
    // MODULATION_CAPACITY is requested first, but the constructor takes the MODULATION settings
    // before it.
    return new SwitchMonitor(namedSource.getTitle(), modulationSettings, entryTable2, namedSource);
  }
  
  private ChangeSource createContactSensor(final NamedSource namedSource) {
    final EntryTable2 entryTable2 = new EntryTable2(namedSource.getTitle(), namedSource);
    entryTable2.setModel(new ModulationCapacityCommand(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), entryTable2));
    return entryTable2;
  }
  
  private ChangeSource createSecondaryLink(final NamedSource namedSource) {
    final TributaryHost tributaryHost = (TributaryHost)this.createWith(CertificateKeys.SYSTEM, BindingTypes.GLOBAL);
    final PortListModel portListModel = (PortListModel)this.createWith(CertificateKeys.RECORDER, BindingTypes.GLOBAL);
    final CompatibilityFilter compatibilityFilter = (CompatibilityFilter)this.createWith(CertificateKeys.SPLITTER, BindingTypes.GLOBAL);
    // All three services are requested with GLOBAL binding. The settings element is passed on its
    // own, next to them.
    return new TerminalBusSetting(namedSource.getTitle(), this.getSettings().getElement(), tributaryHost, portListModel, compatibilityFilter, namedSource);
  }
  
  private ChangeSource createRouteProperty(final NamedSource namedSource) {
    final ComponentHolder componentHolder = (ComponentHolder)this.create(CertificateKeys.REMOTE_GAUGE);
    final RouteConfig routeConfig = (RouteConfig)this.create(CertificateKeys.LOCAL_GAUGE);
    // Pairs the REMOTE_GAUGE holder with the LOCAL_GAUGE config.
    return new ComponentPair(namedSource.getTitle(), componentHolder, routeConfig, namedSource);
  }
  
  private ChangeSource createRemoteGauge(final NamedSource namedSource) {
    // The poller is titled with the source title plus "Sensor", so "Remote" gives "RemoteSensor".
    // It polls at rate 5000 and is wrapped by an ItemPanel that also holds the tracker, with a
    // RowCountParameter model.
    final SourceWatcher sourceWatcher = new SourceWatcher(this.getTimeSource(), this.getSettings(), this.getTracker(), namedSource);
    sourceWatcher.setRate(5000);
    sourceWatcher.setTitle(namedSource.getTitle() + "Sensor");
    final ItemPanel rowCountProvider = new ItemPanel(namedSource.getTitle(), this.getTracker(), sourceWatcher, namedSource);
    rowCountProvider.setModel(new RowCountParameter(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), rowCountProvider));
    return rowCountProvider;
  }
  
  private ChangeSource createLocalGauge(final NamedSource namedSource) {
    // Same steps as createRemoteGauge, using ReportPanel, PanelItem and LocalGaugeListener.
    final ReportPanel reportPanel = new ReportPanel(this.getTimeSource(), this.getSettings(), this.getTracker(), namedSource);
    reportPanel.setRate(5000);
    reportPanel.setTitle(namedSource.getTitle() + "Sensor");
    final PanelItem panelItem = new PanelItem(namedSource.getTitle(), this.getTracker(), reportPanel, namedSource);
    panelItem.setModel(new LocalGaugeListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), panelItem));
    return panelItem;
  }
  
  private ChangeSource createRelayProperty(final NamedSource namedSource) {
    // The casts expect SwitchMonitor and TerminalBusSetting, the types createLinkSwitch and
    // createSecondaryLink construct; any other object for those keys throws ClassCastException
    // here.
    final SwitchMonitor switchMonitor = (SwitchMonitor)this.create(CertificateKeys.MODULATION_SWITCH);
    final TerminalBusSetting terminalBusSetting = (TerminalBusSetting)this.create(CertificateKeys.TERMINAL_BUS);
    return new ComboBoxPanel(namedSource.getTitle(), switchMonitor, terminalBusSetting, namedSource);
  }
  
  private ChangeSource createSignalProperty(final NamedSource namedSource) {
    final SwitchMonitor switchMonitor = (SwitchMonitor)this.create(CertificateKeys.MODULATION_SWITCH);
    final ChannelStatus channelStatus = (ChannelStatus)this.create(CertificateKeys.CHANNEL_STATUS);
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    final RangeController rangeController = new RangeController(namedSource.getTitle(), switchMonitor, channelStatus, readyState, namedSource);
    // Instead of branching, passes isIdu() to the model's constructor, so PortComponentBuilder
    // makes the choice.
    rangeController.setModel(new PortComponentBuilder(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), this.getConfig().isIdu(), rangeController));
    return rangeController;
  }
  
  private ChangeSource createProbeProperty(final NamedSource namedSource) {
    // ModeSelector2 has no dependencies; the PeerPolarityHandler model is linked back to it.
    final ModeSelector2 modeSelector2 = new ModeSelector2(namedSource.getTitle(), namedSource);
    modeSelector2.setModel(new PeerPolarityHandler(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), modeSelector2));
    return modeSelector2;
  }
  
  private ChangeSource createSimpleProperty(final NamedSource namedSource) {
    // Shared builder for the plain sensor keys. Every such monitor polls at rate 1500.
    final SensorMonitor sensorMonitor = new SensorMonitor(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), namedSource);
    sensorMonitor.setRate(1500);
    return sensorMonitor;
  }
  
  private ChangeSource createPairedProperty(final NamedSource namedSource) {
    final BucketMonitor bucketMonitor = new BucketMonitor(this.getTimeSource(), this.getSettings(), namedSource);
    final BackupTimer backupTimer = new BackupTimer(this.getTimeSource(), this.getSettings(), namedSource);
    final AlarmLog alarmLog = (AlarmLog)this.createWith(CertificateKeys.ALARM_LOG, BindingTypes.GLOBAL);
    final ResultProvider resultProvider = (ResultProvider)this.createWith(CertificateKeys.EVENT_HISTORY, BindingTypes.GLOBAL);
    // Two timer sources share the same GLOBAL AlarmLog and ResultProvider; one wraps the
    // BucketMonitor, the other the BackupTimer.
    final PairedTimerSource pairedTimerSource = new PairedTimerSource(namedSource, bucketMonitor, alarmLog, resultProvider);
    final PairedTimerSource pairedTimerSource2 = new PairedTimerSource(namedSource, backupTimer, alarmLog, resultProvider);
    // The controller receives the bucket source first and the backup source second.
    return new TableSelectionController(pairedTimerSource, pairedTimerSource2, namedSource);
  }
  
  private ChangeSource createTimerProperty(final NamedSource namedSource) {
    final RadioInterface radioInterface = (RadioInterface)this.createWith(CertificateKeys.MONITOR, BindingTypes.GLOBAL);
    // The tracker's location is cast to PhysicalLocation and passed with the GLOBAL MONITOR
    // interface.
    return new ModuleStateCheck(namedSource.getTitle(), (PhysicalLocation) this.getTracker().getLocation(), radioInterface, namedSource);
  }
  
  private ChangeSource createConditionalProperty(final NamedSource namedSource) {
    final OidLookup oidLookup = (OidLookup)this.create(CertificateKeys.ITEM_REGISTRY);
    final ViewContainer viewContainer = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);
    final PortTableService portTableService = (PortTableService)this.createWith(CertificateKeys.EXPORTER, BindingTypes.GLOBAL);
    final PhysicalLocation s = (PhysicalLocation) this.getTracker().getLocation();
    final Object o;
    // Both branches take the same arguments; isIdu() chooses PortCapacityView or
    // EventRegistration.
    if (this.getConfig().isIdu()) {
      o = new PortCapacityView(namedSource.getTitle(), oidLookup, viewContainer, portTableService, s, this.getTracker(), namedSource);
    }
    else {
      o = new EventRegistration(namedSource.getTitle(), oidLookup, viewContainer, portTableService, s, this.getTracker(), namedSource);
    }
    return (ChangeSource)o;
  }
  
  private ChangeSource createSensorMonitor(final NamedSource namedSource) {
    // LinkStatusControl takes the tracker first. It is titled with the source title plus "Sensor",
    // polls at rate 5000, and is wrapped by a ComponentModule whose model is a SensorListener.
    final LinkStatusControl linkStatusControl = new LinkStatusControl(this.getTracker(), this.getTimeSource(), this.getSettings(), namedSource);
    linkStatusControl.setRate(5000);
    linkStatusControl.setTitle(namedSource.getTitle() + "Sensor");
    final ComponentModule componentModule = new ComponentModule(namedSource.getTitle(), this.getTracker(), linkStatusControl, namedSource);
    componentModule.setModel(new SensorListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), componentModule));
    return componentModule;
  }
  
  private ChangeSource buildStatisticsMonitor(final NamedSource namedSource) {
    final ModelView propertyCatalog = (ModelView)this.createWith(CertificateKeys.MODEL_PROVIDER, BindingTypes.GLOBAL);
    // The manager receives getFactory() and the GLOBAL MODEL_PROVIDER catalog. Each addSensor call
    // takes a name, the key whose component supplies it, a display label and a value class name.
    final SensorManager sensorManager = new SensorManager(namedSource.getTitle(), this.getFactory(), propertyCatalog, this.getSettings(), namedSource);
    // The class name comes from loading the class and calling getName(), which gives back the same
    // string. On the first call the class is loaded and stored in the static field; later calls
    // reuse it. A missing class fails here with NoClassDefFoundError.
    sensorManager.addSensor("Rsl", CertificateKeys.RSL, "RSL (dBm)", ((RadioPropertyFactory.baseMonitorClass == null) ? (RadioPropertyFactory.baseMonitorClass = loadClassOrFail("unnamed.RadioStatusSet")) : RadioPropertyFactory.baseMonitorClass).getName());
    sensorManager.addSensor("AtpcFadeMargin", CertificateKeys.ATPC_FADE_MARGIN, "Remote Fade Margin (dB)", ((RadioPropertyFactory.baseMonitorClass == null) ? (RadioPropertyFactory.baseMonitorClass = loadClassOrFail("unnamed.RadioStatusSet")) : RadioPropertyFactory.baseMonitorClass).getName());
    sensorManager.addSensor("ForwardPower", CertificateKeys.FORWARD_POWER, "Detected Tx Power (dBm)", ((RadioPropertyFactory.baseMonitorClass == null) ? (RadioPropertyFactory.baseMonitorClass = loadClassOrFail("unnamed.RadioStatusSet")) : RadioPropertyFactory.baseMonitorClass).getName());
    sensorManager.addSensor("IfTemp", CertificateKeys.IF_TEMP, "ODU Temperature (Celsius)", ((RadioPropertyFactory.baseMonitorClass == null) ? (RadioPropertyFactory.baseMonitorClass = loadClassOrFail("unnamed.RadioStatusSet")) : RadioPropertyFactory.baseMonitorClass).getName());
    sensorManager.addSensor("-48VSupply", CertificateKeys.SUPPLY_48V, "-48V ODU Supply (Volt)", ((RadioPropertyFactory.baseMonitorClass == null) ? (RadioPropertyFactory.baseMonitorClass = loadClassOrFail("unnamed.RadioStatusSet")) : RadioPropertyFactory.baseMonitorClass).getName());
    // CurrentBerReading and FrameLossSeconds both come from ERROR_RATE, the two names
    // createFrameLossMonitor registers; each uses its own cached class.
    sensorManager.addSensor("CurrentBerReading", CertificateKeys.ERROR_RATE, "Current BER reading", ((RadioPropertyFactory.berReadingClass == null) ? (RadioPropertyFactory.berReadingClass = loadClassOrFail("unnamed.FormattedValue")) : RadioPropertyFactory.berReadingClass).getName());
    sensorManager.addSensor("FrameLossSeconds", CertificateKeys.ERROR_RATE, "Frame loss seconds", ((RadioPropertyFactory.frameLossClass == null) ? (RadioPropertyFactory.frameLossClass = loadClassOrFail("unnamed.ValueCounter")) : RadioPropertyFactory.frameLossClass).getName());
    // The ten PERFORMANCE entries match the names added in createPerformanceMonitor, and each has
    // its own cached class field.
    sensorManager.addSensor("Els", CertificateKeys.PERFORMANCE, "Elapsed Seconds", ((RadioPropertyFactory.elapsedSecondsClass == null) ? (RadioPropertyFactory.elapsedSecondsClass = loadClassOrFail("unnamed.FormattedCounter")) : RadioPropertyFactory.elapsedSecondsClass).getName());
    sensorManager.addSensor("As", CertificateKeys.PERFORMANCE, "Available Seconds", ((RadioPropertyFactory.availableSecondsClass == null) ? (RadioPropertyFactory.availableSecondsClass = loadClassOrFail("unnamed.FormattedValue3")) : RadioPropertyFactory.availableSecondsClass).getName());
    sensorManager.addSensor("Us", CertificateKeys.PERFORMANCE, "Unavailable Seconds", ((RadioPropertyFactory.unavailableSecondsClass == null) ? (RadioPropertyFactory.unavailableSecondsClass = loadClassOrFail("unnamed.TimedFormatter2")) : RadioPropertyFactory.unavailableSecondsClass).getName());
    sensorManager.addSensor("Es", CertificateKeys.PERFORMANCE, "Errored Seconds", ((RadioPropertyFactory.erroredSecondsClass == null) ? (RadioPropertyFactory.erroredSecondsClass = loadClassOrFail("unnamed.Measurement")) : RadioPropertyFactory.erroredSecondsClass).getName());
    sensorManager.addSensor("Esr", CertificateKeys.PERFORMANCE, "Errored Seconds Ratio", ((RadioPropertyFactory.erroredRatioClass == null) ? (RadioPropertyFactory.erroredRatioClass = loadClassOrFail("unnamed.NumericValue")) : RadioPropertyFactory.erroredRatioClass).getName());
    sensorManager.addSensor("Ses", CertificateKeys.PERFORMANCE, "Severely Errored Seconds", ((RadioPropertyFactory.severeSecondsClass == null) ? (RadioPropertyFactory.severeSecondsClass = loadClassOrFail("unnamed.TimedFormatter")) : RadioPropertyFactory.severeSecondsClass).getName());
    sensorManager.addSensor("Sesr", CertificateKeys.PERFORMANCE, "Severely Errored Seconds Ratio", ((RadioPropertyFactory.severeRatioClass == null) ? (RadioPropertyFactory.severeRatioClass = loadClassOrFail("unnamed.SevereRatioType")) : RadioPropertyFactory.severeRatioClass).getName());
    sensorManager.addSensor("Be", CertificateKeys.PERFORMANCE, "Block Errors", ((RadioPropertyFactory.blockErrorsClass == null) ? (RadioPropertyFactory.blockErrorsClass = loadClassOrFail("unnamed.TimeFormatter")) : RadioPropertyFactory.blockErrorsClass).getName());
    sensorManager.addSensor("Bbe", CertificateKeys.PERFORMANCE, "Background Block Errors", ((RadioPropertyFactory.backgroundBlockClass == null) ? (RadioPropertyFactory.backgroundBlockClass = loadClassOrFail("unnamed.FormattedValue4")) : RadioPropertyFactory.backgroundBlockClass).getName());
    sensorManager.addSensor("Bber", CertificateKeys.PERFORMANCE, "Background Block Errors Ratio", ((RadioPropertyFactory.backgroundRatioClass == null) ? (RadioPropertyFactory.backgroundRatioClass = loadClassOrFail("unnamed.FormattedValue2")) : RadioPropertyFactory.backgroundRatioClass).getName());
    return sensorManager;
  }
  
  private ChangeSource createLinkedProperty(final NamedSource namedSource) {
    final ComponentProvider componentProvider = (ComponentProvider)this.create(CertificateKeys.ROUTE);
    final TempSensor tempSensor = (TempSensor)this.create(CertificateKeys.SENSOR_MODULE);
    final ChoiceEditor choiceEditor = (ChoiceEditor)this.create(CertificateKeys.POLARITY);
    // Unlike createDeviceLink, this view also receives the tracker.
    return new PortalPage(namedSource, componentProvider, tempSensor, choiceEditor, this.getTracker());
  }
  
  private ChangeSource createTxPowerEditor(final NamedSource namedSource) {
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    // The RANGE component is kept as a plain ChangeSource and cast to RangeController when passed,
    // so any other type for that key throws ClassCastException.
    final ChangeSource rangeSource = this.create(CertificateKeys.RANGE);
    final TxPowerEditor txPowerEditor = new TxPowerEditor(namedSource.getTitle(), readyState, (RangeController)rangeSource, namedSource);
    txPowerEditor.setModel(new TxPowerSetting(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), txPowerEditor));
    return txPowerEditor;
  }
  
  private ChangeSource createSignalMonitor(final NamedSource namedSource) {
    final ReadyState readyState = (ReadyState)this.create(CertificateKeys.MODULE_STATE);
    // Depends only on MODULE_STATE; the MibVersionCheck model is linked back to the status.
    final ChannelStatus channelStatus = new ChannelStatus(namedSource.getTitle(), readyState, namedSource);
    channelStatus.setModel(new MibVersionCheck(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), channelStatus));
    return channelStatus;
  }

  /**
   * Same as in PortPropertyFactory: ClassNotFoundException is rethrown as NoClassDefFoundError
   * with the original as its cause. buildStatisticsMonitor uses this to fill the static class
   * caches.
   */
  public static Class loadClassOrFail(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException cause) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cause);
    }
  }
  
}
