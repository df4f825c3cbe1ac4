/*
 * Builds the ChangeSource for a CertificateKeys value. build() sends fifteen listed keys to
 * private builders and passes any other key to the inherited create(key, source). Builders get
 * their parts through create(key) or createWith(key, binding), so components such as the COMPOSITE
 * monitor are put together from the objects of other keys. Several builders branch on
 * getConfig().isIdu() to choose an OID string or a model class. Most attach a model through
 * setModel, and the polling ones are given a rate.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class PortPropertyFactory extends ComponentFactory4
{
  /**
   * True when assertions are off for this class, read once when the class is initialized.
   */
  public static final boolean assertionsDisabled = !PortPropertyFactory.class.desiredAssertionStatus();

  public PortPropertyFactory(final Session n, final TerminalType terminalType, final Context context, final Binding binding, final TreeNode2 treeNode, final ConfigurationSink configurationSink) {
    super(n, terminalType, context, binding, treeNode, configurationSink);
  }
  
  public ChangeSource build(final CertificateKeys certificateKeys, final NamedSource namedSource) {
    final Object o = null;
    final ChangeSource changeSource;
    // Keys are compared with ==, and each key is tested in only one branch, so the order of the
    // tests does not change the result.
    if (certificateKeys == CertificateKeys.ITEM_REGISTRY) {
      changeSource = this.createThresholdProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.EVENT_STATUS) {
      changeSource = this.createPortEvent(namedSource);
    }
    else if (certificateKeys == CertificateKeys.COMPONENT_CONTAINER) {
      changeSource = this.createRelayMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.MODEL_VIEW) {
      changeSource = this.createBusProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.PORT_STATUS) {
      changeSource = this.createRouteMonitor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.PRBS) {
      changeSource = this.createFilterProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.DSL_STATS) {
      changeSource = this.createCounterGauge(namedSource);
    }
    else if (certificateKeys == CertificateKeys.CHANNEL_RELAY) {
      changeSource = this.createGroupProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.SELECTED_TRIBUTARY) {
      changeSource = this.createLoopProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.CLOCK_SOURCE) {
      changeSource = this.createSwitchGroup(namedSource);
    }
    else if (certificateKeys == CertificateKeys.TRIBUTARY_REGISTRY) {
      changeSource = this.createRelayGroup(namedSource);
    }
    else if (certificateKeys == CertificateKeys.LOOPBACK) {
      changeSource = this.createTimedSensor(namedSource);
    }
    else if (certificateKeys == CertificateKeys.COMPOSITE) {
      changeSource = this.createCompositeProperty(namedSource);
    }
    else if (certificateKeys == CertificateKeys.ALARM_MONITOR) {
      changeSource = this.createEventOidFactory(namedSource);
    }
    else if (certificateKeys == CertificateKeys.CHANNEL_MONITOR) {
      changeSource = this.createChannelProperty(namedSource);
    }
    else {
      // Any key not tested above, for example ALARM_CONTROLLER or CHANNEL, goes to the inherited
      // create(key, source) unchanged.
      changeSource = this.create(certificateKeys, namedSource);
    }
    return changeSource;
  }
  
  private ChangeSource createThresholdProperty(final NamedSource namedSource) {
    // The registry is built first so the alarm model can receive it; setModel then links the model
    // back, and each object holds the other. The model is EventB when isIdu() is true, otherwise
    // EventA.
    final ItemRegistry itemRegistry = new ItemRegistry(namedSource.getTitle(), this.getTracker(), namedSource);
    final Object o;
    if (this.getConfig().isIdu()) {
      o = new EventB(namedSource.getTitle(), itemRegistry);
    }
    else {
      o = new EventA(namedSource.getTitle(), itemRegistry);
    }
    itemRegistry.setModel((AlarmBase)o);
    return itemRegistry;
  }
  
  private ChangeSource createPortEvent(final NamedSource namedSource) {
    final EventOID eventOID;
    // The OID string is chosen only by isIdu().
    if (this.getConfig().isIdu()) {
      eventOID = new EventOID("7.4.1.4");
    }
    else {
      eventOID = new EventOID("7.3.1.4");
    }
    // The PORT_STATUS value source is requested with LOCAL binding, and the monitor reads from it.
    final ValueSource valueSource = (ValueSource)this.createWith(CertificateKeys.PORT_STATUS, BindingTypes.LOCAL);
    final EventStatusMonitor eventStatusMonitor = new EventStatusMonitor(this.getTimeSource(), this.getSettings(), valueSource, eventOID, namedSource);
    // The rate is set after construction, and the title is copied from the source.
    eventStatusMonitor.setRate(4000);
    eventStatusMonitor.setTitle(namedSource.getTitle());
    return eventStatusMonitor;
  }
  
  private ChangeSource createRelayMonitor(final NamedSource namedSource) {
    final ChannelRelay channelRelay = (ChannelRelay)this.create(CertificateKeys.CHANNEL_RELAY);
    return new TributaryDescriptor(namedSource, channelRelay);
  }
  
  private ChangeSource createBusProperty(final NamedSource namedSource) {
    final SwingComponentHolder swingComponentHolder = (SwingComponentHolder)this.create(CertificateKeys.COMPOSITE);
    return new SingleTargetPanel(namedSource, swingComponentHolder);
  }
  
  private ChangeSource createRouteMonitor(final NamedSource namedSource) {
    final OidLookup oidLookup = (OidLookup)this.create(CertificateKeys.ITEM_REGISTRY);
    final ViewContainer viewContainer = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);
    final PortTableService portTableService = (PortTableService)this.createWith(CertificateKeys.EXPORTER, BindingTypes.GLOBAL);
    final PhysicalLocation s = (PhysicalLocation) this.getTracker().getLocation();
    final Object o;
    // Both branches pass the same arguments to EventedUnit; only the OID string differs.
    if (this.getConfig().isIdu()) {
      o = new EventedUnit(namedSource.getTitle(), oidLookup, viewContainer, portTableService, s, "7.4.1.4", this.getTracker(), namedSource);
    }
    else {
      o = new EventedUnit(namedSource.getTitle(), oidLookup, viewContainer, portTableService, s, "7.3.1.4", this.getTracker(), namedSource);
    }
    return (ChangeSource)o;
  }
  
  private ChangeSource createFilterProperty(final NamedSource namedSource) {
    final ItemSelectionList itemSelectionList = new ItemSelectionList(namedSource.getTitle(), namedSource);
    // The model is handed the list it serves, so list and model refer to each other.
    itemSelectionList.setModel(new TributaryPrbsHandler(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), itemSelectionList));
    return itemSelectionList;
  }
  
  private ChangeSource createCounterGauge(final NamedSource namedSource) {
    final DslStatsMonitor dslStatsMonitor = new DslStatsMonitor(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), namedSource);
    dslStatsMonitor.setRate(4000);
    return dslStatsMonitor;
  }
  
  private ChangeSource createGroupProperty(final NamedSource namedSource) {
    final SelectedTributaryModel selectedTributaryModel = (SelectedTributaryModel)this.create(CertificateKeys.SELECTED_TRIBUTARY);
    final ConfigurableNode configurableNode = (ConfigurableNode)this.create(CertificateKeys.CLOCK_SOURCE);
    final DetailView tributaryRegistry = (DetailView)this.create(CertificateKeys.TRIBUTARY_REGISTRY);
    // The relay combines the SELECTED_TRIBUTARY, CLOCK_SOURCE and TRIBUTARY_REGISTRY components
    // before its DetailListener model is attached.
    final ChannelRelay channelRelay = new ChannelRelay(namedSource, selectedTributaryModel, configurableNode, tributaryRegistry);
    channelRelay.setModel(new DetailListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), channelRelay));
    return channelRelay;
  }
  
  private ChangeSource createLoopProperty(final NamedSource namedSource) {
    final SelectedTributaryModel selectedTributaryModel = new SelectedTributaryModel(namedSource);
    selectedTributaryModel.setModel(new TributaryConfigHandler(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), selectedTributaryModel));
    return selectedTributaryModel;
  }
  
  private ChangeSource createSwitchGroup(final NamedSource namedSource) {
    final ConfigurableNode configurableNode = new ConfigurableNode(namedSource);
    configurableNode.setModel(new ClockSourceCommand(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), configurableNode));
    return configurableNode;
  }
  
  private ChangeSource createRelayGroup(final NamedSource namedSource) {
    final ConfigurableNode configurableNode = (ConfigurableNode)this.create(CertificateKeys.CLOCK_SOURCE);
    // Depends on the CLOCK_SOURCE component, the same key createGroupProperty also requests.
    final DetailView tributaryRegistry = new DetailView(configurableNode, namedSource);
    tributaryRegistry.setModel(new CapabilityCommand(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), tributaryRegistry));
    return tributaryRegistry;
  }
  
  private ChangeSource createTimedSensor(final NamedSource namedSource) {
    // The inner panel's title is the source title plus "Sensor", so a title "Loop" gives
    // "LoopSensor". It is created inactive with rate 5000, then wrapped by LoopbackPanel3, which
    // also gets false and 32.
    final RenderedCommandPanel renderedCommandPanel = new RenderedCommandPanel(namedSource.getTitle() + "Sensor", false, this.getTimeSource(), this.getSettings(), namedSource);
    renderedCommandPanel.setActive(false);
    renderedCommandPanel.setRate(5000);
    final LoopbackPanel3 loopbackPanel3 = new LoopbackPanel3(namedSource.getTitle(), false, renderedCommandPanel, 32, namedSource);
    loopbackPanel3.setModel(new SensorListener(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), loopbackPanel3));
    return loopbackPanel3;
  }
  
  private ChangeSource createCompositeProperty(final NamedSource namedSource) {
    final ChannelRelay channelRelay = (ChannelRelay)this.create(CertificateKeys.CHANNEL_RELAY);
    final AlarmMonitor alarmMonitor = (AlarmMonitor)this.create(CertificateKeys.ALARM_MONITOR);
    final IndexedItemSource indexedItemSource = (IndexedItemSource)this.create(CertificateKeys.PRBS);
    final ChangeAware changeAware = (ChangeAware)this.create(CertificateKeys.DSL_STATS);
    final LoopbackPanel3 loopbackPanel3 = (LoopbackPanel3)this.create(CertificateKeys.LOOPBACK);
    // DeviceCommandTask takes settings before the time source, the reverse of the other
    // constructors in this class.
    final DeviceCommandTask deviceCommandTask = new DeviceCommandTask(namedSource.getTitle(), this.getSettings(), this.getTimeSource(), namedSource);
    // Five components requested by key, plus the new task, are joined into one CompositeMonitor.
    return new CompositeMonitor(namedSource.getTitle(), channelRelay, alarmMonitor, loopbackPanel3, indexedItemSource, changeAware, deviceCommandTask, namedSource);
  }
  
  /**
   * With assertions off, a null CHANNEL or ALARM_CONTROLLER reaches the constructor
   * unchecked.
   */
  private ChangeSource createEventOidFactory(final NamedSource namedSource) {
    final ChannelSource channelSource = (ChannelSource)this.create(CertificateKeys.CHANNEL);
    final ViewContainer viewContainer = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);
    if (!assertionsDisabled && channelSource == null) {
      throw new AssertionError();
    }
    if (!assertionsDisabled && viewContainer == null) {
      throw new AssertionError();
    }
    final EventOidFactory eventOidFactory;
    // The IDU branch pairs its OID string with true and the other branch with false.
    if (this.getConfig().isIdu()) {
      eventOidFactory = new EventOidFactory(namedSource.getTitle(), channelSource, viewContainer, "7.4.1.4", true, namedSource);
    }
    else {
      eventOidFactory = new EventOidFactory(namedSource.getTitle(), channelSource, viewContainer, "7.3.1.4", false, namedSource);
    }
    return eventOidFactory;
  }
  
  private ChangeSource createChannelProperty(final NamedSource namedSource) {
    final ChannelRelay channelRelay = (ChannelRelay)this.create(CertificateKeys.CHANNEL_RELAY);
    final AlarmMonitor alarmMonitor = (AlarmMonitor)this.create(CertificateKeys.ALARM_MONITOR);
    // The SPLITTER filter is requested with GLOBAL binding and joined with the CHANNEL_RELAY and
    // ALARM_MONITOR components.
    final CompatibilityFilter compatibilityFilter = (CompatibilityFilter)this.createWith(CertificateKeys.SPLITTER, BindingTypes.GLOBAL);
    return new ChannelMonitor(namedSource, channelRelay, alarmMonitor, compatibilityFilter);
  }

  /**
   * Loads a class with Class.forName. A missing class becomes an unchecked NoClassDefFoundError
   * whose cause is the original ClassNotFoundException, so callers need no try/catch.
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
