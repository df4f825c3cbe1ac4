/*
 * Builds the components of a terminal session by type. build sends each CertificateKeys value to
 * one private builder. A builder first obtains the components it depends on through create or
 * createWith (with a DIRECT, SHARED or GLOBAL binding), casts them to the types it needs, then
 * constructs its own object. Dependencies are therefore resolved recursively: ALARM_ASSIGNMENTS
 * needs CHANNEL, which in turn needs ITEM_REGISTRY and ALARM_STATE. Many builders construct a
 * component and then attach, through setModel, a handler that was itself given that component. The
 * handler passed to the constructor is kept in config2 for the monitor, wrapper and exporter
 * builders.
 */
package unnamed;

public class TerminalComponentFactory extends AbstractComponentFactory {

  /**
   * Set once in the constructor after a null check. Read by createMonitor, createWrapper and
   * createExporter.
   */
  private TerminalHandler config2;

  /**
   * Shared by the radio protection sensor, scheduler and health check, which get this fixed Config
   * instead of getSettings(), so their default key is always ContextId.PROT0 whatever the session
   * settings hold.
   */
  public static final Binding defaultProvider = new Binding() {
    @Override
    public Element2 getElement() {
      return ContextId.PROT0;
    }
  };

  public TerminalComponentFactory(
      Session session,
      TerminalType type,
      TerminalHandler contader,
      Context info,
      Binding configurador,
      ConfigurationSink listener
      ){

    // The base class gets null in the slot after configurador, and the handler is kept here
    // instead. Java requires super to run first, so the null check only happens after the base
    // constructor has returned.
    super(session, type, info, configurador, null, listener);
    Preconditions.checkNotNull(contader);
    this.config2 = contader;

  }

  /**
   * Maps each type to its builder. A type with no branch here, such as MODEL_PROVIDER or
   * PROTECTION_CONFIG, matches nothing and the method returns null.
   */
  public ChangeSource build(CertificateKeys v, NamedSource ma) {

    // c stays null when no branch matches, so an unhandled type gives callers null rather than an
    // exception.
    ChangeSource c = null;

    // Branches compare by identity, so v must be the very constant, not an equal copy.
    if(v== CertificateKeys.SAMPLER) {
      c = this.createSampler(ma);
    }else if(v == CertificateKeys.PRIMARY_INPUT) {
      c = this.createPrimaryInput(ma);
    }else if(v == CertificateKeys.SECONDARY_INPUT) {
      c = this.createSecondaryInput(ma);
    }else if(v == CertificateKeys.MEASUREMENT_SINK) {
      c = this.createMeasurementSink(ma);
    }else if(v == CertificateKeys.ALARM_ASSIGNMENTS) {
      c = this.createAlarmAssignments(ma);
    }else if(v == CertificateKeys.NODE_TREE) {
      c = this.createNodeTree(ma);
    }else if(v == CertificateKeys.ITEM_REGISTRY) {
      // Builder names do not always follow the type: ITEM_REGISTRY goes to createOutputChannel,
      // EVENT_HISTORY to createCombiner, ALARM_STATE to createEventSink, and so on below. Use this
      // table, not the names, to find a type's builder.
      c = this.createOutputChannel(ma);
    }else if(v == CertificateKeys.EVENT_HISTORY) {
      c = this.createCombiner(ma);
    }else if(v == CertificateKeys.ALARM_STATE) {
      c = this.createEventSink(ma);
    }else if(v == CertificateKeys.SNMP_AGENT) {
      c = this.createSnmpAgent(ma);
    }else if(v == CertificateKeys.TRAP_CONFIG) {
      c = this.createTrapConfig(ma);
    }else if(v == CertificateKeys.TRAP_DESTINATIONS) {
      c = this.createTrapDestinations(ma);
    }else if(v == CertificateKeys.ALARM_CONTROLLER) {
      c = this.createAnalyzer(ma);
    }else if(v == CertificateKeys.FILTER_CHAIN) {
      c = this.createFilterChain(ma);
    }else if(v == CertificateKeys.HELP_TREE) {
      c = this.createAlarmSink(ma);
    }else if(v == CertificateKeys.CHANNEL) {
      c = this.createChannelReader(ma);
    }else if(v == CertificateKeys.PROBE) {
      c = this.createProbe(ma);
    }else if(v == CertificateKeys.COMPOSITE_SOURCE_ALT) {
      c = this.createCompositeSourceAlt(ma);
    }else if(v == CertificateKeys.BATCH_SINK) {
      c = this.createBatchSink(ma);
    }else if(v == CertificateKeys.FILTER) {
      c = this.createFilter(ma);
    }else if(v == CertificateKeys.MIXER) {
      c = this.createMixer(ma);
    }else if(v == CertificateKeys.GATE) {
      c = this.createGate(ma);
    }else if(v == CertificateKeys.LINKER) {
      c = this.createLinker(ma);
    }else if(v == CertificateKeys.RELAY) {
      c = this.createRelay(ma);
    }else if(v == CertificateKeys.SPLITTER) {
      c = this.createSplitter(ma);
    }else if(v == CertificateKeys.REPORTER) {
      c = this.createReporter(ma);
    }else if(v == CertificateKeys.COMPOSITE_SOURCE) {
      c = this.createCompositeSource(ma);
    }else if(v == CertificateKeys.TIMER) {
      c = this.createTimer(ma);
    }else if(v == CertificateKeys.AGGREGATOR) {
      c = this.createAggregator(ma);
    }else if(v == CertificateKeys.TAP) {
      c = this.createTap(ma);
    }else if(v == CertificateKeys.TIME_SETTINGS) {
      c = this.createBuffer(ma);
    }else if(v == CertificateKeys.RADIO_CLOCK) {
      c = this.createQueue(ma);
    }else if(v == CertificateKeys.MONITOR) {
      c = this.createMonitor(ma);
    }else if(v == CertificateKeys.PERIODIC_TASK) {
      c = this.createPeriodicTask(ma);
    }else if(v == CertificateKeys.GATEWAY) {
      c = this.createGateway(ma);
    }else if(v == CertificateKeys.SERIALIZER) {
      c = this.createSerializer(ma);
    }else if(v == CertificateKeys.RECORDER) {
      c = this.createRecorder(ma);
    }else if(v == CertificateKeys.CERTIFICATE) {
      c = this.createHistory(ma);
    }else if(v == CertificateKeys.LICENSE_FILE) {
      c = this.createLicenseFile(ma);
    }else if(v == CertificateKeys.SYSTEM) {
      c = this.createWrapper(ma);
    }else if(v == CertificateKeys.TRIBUTARY_GROUP) {
      c = this.createBroadcaster(ma);
    }else if(v == CertificateKeys.BRIDGE) {
      c = this.createBridge(ma);
    }else if(v == CertificateKeys.DIAGNOSTIC_SINK) {
      c = this.createDiagnosticSink(ma);
    }else if(v == CertificateKeys.CACHE) {
      c = this.createCache(ma);
    }else if(v == CertificateKeys.COUNTER) {
      c = this.createCounter(ma);
    }else if(v == CertificateKeys.DISPATCHER) {
      c = this.createDispatcher(ma);
    }else if(v == CertificateKeys.SINK) {
      c = this.createSink(ma);
    }else if(v == CertificateKeys.MONITOR_PROBE) {
      c = this.createMonitorProbe(ma);
    }else if(v == CertificateKeys.RADIO_PROTECTION_SENSOR) {
      c = this.createRadioProtectionSensor(ma);
    }else if(v == CertificateKeys.SCHEDULER) {
      c = this.createScheduler(ma);
    }else if(v == CertificateKeys.FALLBACK_AGGREGATOR) {
      c = this.createFallbackAggregator(ma);
    }else if(v == CertificateKeys.EXPORTER) {
      c = this.createExporter(ma);
    }else if(v == CertificateKeys.REPORT) {
      c = this.createCsvExporter(ma);
    }else if(v == CertificateKeys.MODULE_RESET) {
      c = this.createRouterPort(ma);
    }else if(v == CertificateKeys.SECURITY_SETTING) {
      c = this.createRouter(ma);
    }else if(v == CertificateKeys.DATA_WRITER) {
      c = this.createDataWriter(ma);
    }else if(v == CertificateKeys.SECURITY_MODE) {
      c = this.createGenerator(ma);
    }else if(v == CertificateKeys.PASSWORDS) {
      c = this.createWatchdog(ma);
    }else if(v == CertificateKeys.METER) {
      c = this.createMeter(ma);
    }else if(v == CertificateKeys.PIPELINE) {
      c = this.createPipeline(ma);
    }else if(v == CertificateKeys.NTP_STATUS) {
      c = this.createNotifier(ma);
    }else if(v == CertificateKeys.NTP_SERVERS) {
      c = this.createThrottle(ma);
    }else if(v == CertificateKeys.SOURCE_CHAIN) {
      c = this.createSourceChain(ma);
    }else if(v == CertificateKeys.SCALER) {
      c = this.createScaler(ma);
    }else if(v == CertificateKeys.FILTER_PIPELINE) {
      c = this.createFilterPipeline(ma);
    }else if(v == CertificateKeys.FUSION) {
      c = this.createFusion(ma);
    }else if(v == CertificateKeys.CHANNEL_GROUP) {
      c = this.createChannelGroup(ma);
    }else if(v == CertificateKeys.DELAY) {
      c = this.createDelay(ma);
    }else if(v == CertificateKeys.SOURCE) {
      // SOURCE has no builder of its own. fetchSource hands back the MODEL_PROVIDER component, so
      // both types resolve to the same kind of object.
      c = this.fetchSource(ma);
    }else if(v == CertificateKeys.PASSTHROUGH) {
      c = this.createPassthrough(ma);
    }else if(v == CertificateKeys.RELAY_PIPELINE) {
      c = this.createRelayPipeline(ma);
    }else if(v == CertificateKeys.RELAY_PIPELINE_ALT) {
      c = this.createRelayPipelineAlt(ma);
    }else if(v == CertificateKeys.ALARM_LOG) {
      c = this.createSwitch(ma);
    }else if(v == CertificateKeys.DEBUG_LOG_PRODUCER) {
      c = this.createDebugLogProducer(ma);
    }else if(v == CertificateKeys.BUFFERED_RELAY) {
      c = this.createBufferedRelay(ma);
    }else if(v == CertificateKeys.WRAPPER_BUFFER) {
      c = this.createWrapperBuffer(ma);
    }else if(v == CertificateKeys.THRESHOLD) {
      c = this.createThreshold(ma);
    }else if(v == CertificateKeys.IP_ADDRESSING) {
      c = this.createEventBus(ma);
    }else if(v == CertificateKeys.COMBINED_GATE) {
      c = this.createCombinedGate(ma);
    }else if(v == CertificateKeys.RETRY_POLICY) {
      c = this.createRetryPolicy(ma);
    }else if(v == CertificateKeys.DUCT) {
      c = this.createListener(ma);
    }else if(v == CertificateKeys.HEALTH_CHECK) {
      c = this.createHealthCheck(ma);
    }else if(v == CertificateKeys.PROTECTION_UNIT) {
      c = this.createGroupSink(ma);
    }else if(v == CertificateKeys.BOOK_BUFFER) {
      c = this.createBookBuffer(ma);
    }

    return c;
  }

  /**
   * CHANNEL_READER produces a ChannelSource, which is cast to ConfigSource here, so ChannelSource
   * must keep that type too.
   */
  private ChangeSource createMeasurementSink(NamedSource ma) {

    ConfigSource p = (ConfigSource)this.create(CertificateKeys.CHANNEL);
    // The map takes the CHANNEL object and the configuration's event OID. The handler needs the
    // finished map, so setModel can only run after construction.
    VlanEntryMap f = new VlanEntryMap(ma, p, this.getConfig().getEventOid());
    f.setModel(
        new AlarmSettingsHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            f
        )
    );

    return f;
  }

  /**
   * The alarm action rows of the terminal with the terminal's alarms assigned to each, as a
   * module's ALARM_ASSIGNMENTS holds them for the module; the alarm actions screen edits them.
   */
  private ChangeSource createAlarmAssignments(NamedSource ma) {

    // AlarmAssignments takes the CHANNEL object before the source. The handler is built from the
    // finished assignments, as in createMeasurementSink.
    ChannelSource cs = (ChannelSource)this.create(CertificateKeys.CHANNEL);
    AlarmAssignments a = new AlarmAssignments(cs, ma);
    a.setModel(new AlarmSettingsHandler(ma.getTitle(), this.getTimeSource(), this.getSettings(), a));

    return a;
  }

  /**
   * The terminal's alarms as the tree in which the alarm actions screen checks them.
   */
  private ChangeSource createNodeTree(NamedSource ma) {

    ConfigSource cs = (ConfigSource)this.create(CertificateKeys.CHANNEL);
    // ALARM_CONTROLLER resolves to the AlarmController of createAnalyzer, which is cast to
    // ViewContainer here and in createAlarmSink.
    ViewContainer vc = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);

    return new NodeTreeModel(ma.getTitle(), cs, vc, ma);
  }

  private ChangeSource createBridge(NamedSource ma) {

    // The SINK and EXPORTER results are both cast to PropertyAccessor. The PERIODIC_TASK result is cast
    // to TextSource.
    PropertyAccessor b = (PropertyAccessor)this.create(CertificateKeys.SINK);
    PropertyAccessor d = (PropertyAccessor)this.create(CertificateKeys.EXPORTER);
    NamedItem c = (NamedItem)this.create(CertificateKeys.PERIODIC_TASK);
    // PERIODIC_TASK resolves to the DeviceIdentity of createPeriodicTask. The constructor takes
    // the source first, then SINK, EXPORTER and PERIODIC_TASK.
    return new NamedNodeComponent(ma.getTitle(),ma,b,d,c);

  }

  private ChangeSource createDiagnosticSink(NamedSource ma) {

    // This DIAGNOSTIC_SINK object is what createCombiner requests through the SHARED binding and
    // casts to ByteStore.
    ByteArrayStore b = new ByteArrayStore(ma);
    b.setModel(
        new TableWalker(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            b
        )
    );

    return b;
  }

  /**
   * This debug log download is a separate instance from the one bundled in createCsvExporter, even
   * though both carry the same name.
   */
  private ChangeSource createDebugLogProducer(NamedSource ma) {

    // SOURCE_CHAIN and MODULE_RESET are requested through the DIRECT binding, while SOURCE uses
    // plain create.
    Attributes at = (Attributes)this.createWith(CertificateKeys.SOURCE_CHAIN, BindingTypes.DIRECT);
    Labelled l = (Labelled)this.create(CertificateKeys.SOURCE);
    ModelSource ms = new ModelSource(){
      @Override
      public ValueListener getProvider() {
        return new LogValueListener();
      }
    };
    DebugLogDownload dl = new DebugLogDownload("DebugLogProducer",ms,l,ma);
    // MODULE_RESET resolves to the SelectablePanel of createRouterPort, cast here to
    // SelectableState.
    SelectableState f = (SelectableState)this.createWith(CertificateKeys.MODULE_RESET, BindingTypes.DIRECT);

    return new HelpdeskDataSaver(ma.getTitle(),at,dl,f,ma);
  }

  private ChangeSource createRouterPort(NamedSource ma) {

    // DATA_WRITER resolves to the PredicateRule of createDataWriter. It is cast to Toggleable2
    // here and in createFusion.
    Toggleable2 w = (Toggleable2)this.create(CertificateKeys.DATA_WRITER);

    return new SelectablePanel(
        ma.getTitle(),
        new RequestRunner(this.getTimeSource(),this.getSettings()),
        w
        ,ma
    );
  }

  private ChangeSource createBroadcaster(NamedSource ma) {

    // The group gets the tracker as well as the time source and settings, and null as its fifth
    // argument.
    return new TributaryGroupModel(
        ma.getTitle(),
        this.getTimeSource(),
        this.getSettings(),
        this.getTracker(),
        null,
        ma
    );
  }

  private ChangeSource createTimer(NamedSource ma) {

    // PeriodicStatus gets no settings, and no interval is set on it here.
    return new PeriodicStatus(ma.getTitle(),this.getTimeSource(),ma);
  }

  private ChangeSource createAggregator(NamedSource ma) {

    // COMBINED_GATE itself requests THRESHOLD through the DIRECT binding, while this builder uses
    // plain create for it.
    AddressedInterfaceManager x = (AddressedInterfaceManager)this.create(CertificateKeys.THRESHOLD);
    RouteTable t = (RouteTable)this.create(CertificateKeys.COMBINED_GATE);

    return new CompositeCommand(ma.getTitle(),x,t,ma);
  }

  private ChangeSource createBatchSink(NamedSource ma) {

    // GATE and DUCT come through the DIRECT binding and SYSTEM through plain create. createGateway
    // casts the finished BATCH_SINK result to NccConnectionPanel.
    CircuitModel s = (CircuitModel)this.createWith(CertificateKeys.GATE, BindingTypes.DIRECT) ;
    LocationContainer l = (LocationContainer)this.createWith(CertificateKeys.DUCT, BindingTypes.DIRECT);
    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);

    return new NccConnectionPanel(ma.getTitle(),s,l,h,ma);
  }

  /**
   * Final and empty: starting this factory does nothing further, and subclasses cannot add work
   * here.
   */
  @Override
  public final void onStart() {}

  private ChangeSource createSampler(NamedSource ma) {

    // SECONDARY_INPUT, PRIMARY_INPUT and RECORDER are all built before the link, because
    // ModuleLink takes them as constructor arguments.
    NamedEntity w = (NamedEntity)this.create(CertificateKeys.SECONDARY_INPUT);
    TypedArrayNode r = (TypedArrayNode)this.create(CertificateKeys.PRIMARY_INPUT);
    PortListModel pa = (PortListModel)this.create(CertificateKeys.RECORDER);
    ModuleLink ml = new ModuleLink(ma.getTitle(),w,r,pa,ma);
    ml.setModel(
        new ModuleLinkListener(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            ml
        )
    );

    return ml;
  }

  private ChangeSource createPrimaryInput(NamedSource ma) {

    // createSampler casts PRIMARY_INPUT to TypedArrayNode and SECONDARY_INPUT to NamedEntity. The
    // declared types in these two builders are the contract those casts rely on.
    TypedArrayNode tn = new ProfileCommand(ma.getTitle(),this.getTimeSource(),this.getSettings(),ma);
    // The primary and secondary inputs both poll with interval 5000, set on the node before it is
    // returned.
    tn.setRate(5000);

    return tn;
  }

  private ChangeSource createSecondaryInput(NamedSource ma) {

    NamedEntity mt = new CircuitStatusNode(ma.getTitle(),this.getTimeSource(),this.getSettings(),ma);
    mt.setRate(5000);

    return mt;
  }

  private ChangeSource createOutputChannel(NamedSource ma) {
    AlarmBase b;
    // The registry starts with a null handler because each handler takes the registry in its
    // constructor. setHandler closes that loop, so the registry has no handler until it runs. The
    // same two-step pattern is used by most builders below.
    ItemRegistry it = new ItemRegistry(ma.getTitle(),null,ma);
    // IDU terminals get an EventRegistry and all others a SystemEventRegistry. Both wrap the same
    // registry it, which then takes the chosen one as its model.
    if(this.getConfig().isIdu()) {
      b = new EventRegistry(ma.getTitle(),it);
    }else {
      b = new SystemEventRegistry(ma.getTitle(),it);
    }

    it.setModel(b);

    return it;
  }

  /**
   * Both dependencies are requested through the SHARED binding.
   */
  private ChangeSource createCombiner(NamedSource ma) {

    ByteStore k = (ByteStore)this.createWith(CertificateKeys.DIAGNOSTIC_SINK,BindingTypes.SHARED);
    MonitorConfig e = (MonitorConfig)this.createWith(CertificateKeys.TIME_SETTINGS, BindingTypes.SHARED);

    // The panel takes the source first, then the DIAGNOSTIC_SINK store and the TIME_SETTINGS
    // configuration. createPassthrough fetches this EVENT_HISTORY result through SHARED and casts
    // it to HistoryPanel.
    return new HistoryPanel(ma,k,e);
  }

  private ChangeSource createEventSink(NamedSource ma) {

    // The tracker is built with a null handler and gets its AlarmUsedHandler only at setModel,
    // following the two-step pattern of createOutputChannel.
    AlarmStateTracker tr = new AlarmStateTracker(ma.getTitle(),null,ma);
    tr.setModel(new AlarmUsedHandler(
        ma.getTitle(),
        this.getTimeSource(),
        this.getSettings(),
        tr
    ));

    return tr;
  }

  private ChangeSource createAlarmSink(NamedSource ma) {

    ChannelSource cs = (ChannelSource)this.create(CertificateKeys.CHANNEL);
    ViewContainer lt = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);

    return new HelpTreePanel(ma.getTitle(),cs,lt,ma);
  }

  private ChangeSource createChannelReader(NamedSource ma) {

    // ITEM_REGISTRY and ALARM_STATE are cast to the concrete classes that createOutputChannel and
    // createEventSink return, so changing either return type breaks this cast.
    ItemRegistry ir = (ItemRegistry)this.create(CertificateKeys.ITEM_REGISTRY);
    AlarmStateTracker st = (AlarmStateTracker)this.create(CertificateKeys.ALARM_STATE);

    return new ChannelSource(ma.getTitle(),ir,st,ma);
  }

  private ChangeSource createProbe(NamedSource ma) {

    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);
    ModelView w = (ModelView)this.create(CertificateKeys.MODEL_PROVIDER);
    // MEASUREMENT_SINK is fetched through the SHARED binding and cast to PortResolver;
    // createMeasurementSink returns a VlanEntryMap.
    PortResolver sn = (PortResolver)this.createWith(CertificateKeys.MEASUREMENT_SINK, BindingTypes.SHARED);

    return new ProbeRunner(ma.getTitle(),h,w,sn,ma);
  }

  private ChangeSource createFilterChain(NamedSource ma) {

    // The monitor is built with null as its third argument and the configuration's event OID. Its
    // title comes from ma after construction, and it polls with interval 4000.
    EventStatusMonitor fc = new EventStatusMonitor(
        this.getTimeSource(),
        this.getSettings(),
        null,
        this.getConfig().getEventOid(),
        ma
    );
    fc.setRate(4000);
    fc.setTitle(ma.getTitle());

    return fc;
  }

  /**
   * Identical to createCompositeSource except for ConnectorType.AUXILIARY. Note that the constructor
   * takes the port list before the circuit summary.
   */
  private ChangeSource createCompositeSourceAlt(NamedSource ma) {

    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);
    CircuitModel s = (CircuitModel)this.create(CertificateKeys.GATE);
    CompatibilityFilter c = (CompatibilityFilter)this.create(CertificateKeys.SPLITTER);
    ConnectionViewManager cs = (ConnectionViewManager)this.create(CertificateKeys.RELAY);
    PortListModel pl = (PortListModel)this.create(CertificateKeys.RECORDER);
    CircuitTypeModel ct = (CircuitTypeModel)this.create(CertificateKeys.REPORTER);
    ModelView mv = (ModelView)this.create(CertificateKeys.MODEL_PROVIDER);

    // The constructor takes the port list (RECORDER) before the connection view (RELAY), the
    // reverse of the order in which they are fetched.
    return new ComponentTable(ma.getTitle(),h,s,c,pl,cs,ct,mv,ConnectorType.AUXILIARY,ma);
  }

  private ChangeSource createFilter(NamedSource ma) {

    // createMixer fetches this FILTER result through DIRECT and casts it to TimerControl.
    LabeledModelPanel lm = new LabeledModelPanel(ma.getTitle(),ma);
    lm.setModel(
        new LoopbackParameter(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            lm
        )
    );

    return lm;
  }

  private ChangeSource createMixer(NamedSource ma) {

    // GATE is cast to ValueLookup here, but to CircuitModel in the other builders, so the
    // CircuitModel of createGate must be both.
    TimerControl tc = (TimerControl)this.createWith(CertificateKeys.FILTER, BindingTypes.DIRECT);
    ValueLookup vl = (ValueLookup)this.createWith(CertificateKeys.GATE, BindingTypes.DIRECT);

    return new LoopbackPanel(ma.getTitle(),tc,vl,ma);
  }

  private ChangeSource createGate(NamedSource ma) {

    // GATE needs SYSTEM, SPLITTER, SINK and DUCT. It is itself needed by the batch sink, mixer,
    // linker, relay, dispatcher and both composite source builders.
    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);
    CompatibilityFilter s = (CompatibilityFilter)this.create(CertificateKeys.SPLITTER);
    RouteSet hs = (RouteSet)this.create(CertificateKeys.SINK);
    LocationContainer l = (LocationContainer)this.create(CertificateKeys.DUCT);
    CircuitModel b = new CircuitModel(ma.getTitle(),h,s,hs,l,ma);
    b.setModel(new CircuitConnectionRow(
        ma.getTitle(),
        this.getTimeSource(),
        this.getSettings(),
        b
    ));

    return b;
  }

  private ChangeSource createLinker(NamedSource ma) {

    CompatibilityFilter s = (CompatibilityFilter)this.create(CertificateKeys.SPLITTER);
    CircuitModel b = (CircuitModel)this.create(CertificateKeys.GATE);
    LocationContainer l = (LocationContainer)this.create(CertificateKeys.DUCT);

    // The argument order differs from the fetch order: source, then DUCT, SPLITTER and GATE.
    return new BandwidthModel(ma,l,s,b);
  }

  private ChangeSource createRelay(NamedSource ma) {

    // RELAY depends on GATE, and the composite source builders fetch GATE first and RELAY later.
    CircuitModel b = (CircuitModel)this.create(CertificateKeys.GATE);
    return new ConnectionViewManager(ma.getTitle(),b,ma);
  }

  private ChangeSource createSplitter(NamedSource ma) {
    // The splitter has no dependencies, and its handler is given the finished filter.
    CompatibilityFilter cf = new CompatibilityFilter(ma);
    cf.setModel(
        new BusConfigRequest(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            cf
        )
    );

    return cf;
  }

  private ChangeSource createReporter(NamedSource ma) {
    // The reporter also has no dependencies. REPORTER is cast to CircuitTypeModel by both
    // composite source builders.
    CircuitTypeModel jv = new CircuitTypeModel(ma);
    jv.setModel(
        new CircuitTypeReporter(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            jv
        )
    );
    return jv;
  }

  private ChangeSource createCompositeSource(NamedSource ma) {

    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);
    CircuitModel s = (CircuitModel)this.create(CertificateKeys.GATE);
    CompatibilityFilter c = (CompatibilityFilter)this.create(CertificateKeys.SPLITTER);
    ConnectionViewManager cs = (ConnectionViewManager)this.create(CertificateKeys.RELAY);
    PortListModel pl = (PortListModel)this.create(CertificateKeys.RECORDER);
    CircuitTypeModel ct = (CircuitTypeModel)this.create(CertificateKeys.REPORTER);
    ModelView mv = (ModelView)this.create(CertificateKeys.MODEL_PROVIDER);

    // Seven dependencies are fetched with plain create. Only ConnectorType.MAIN sets this apart
    // from createCompositeSourceAlt.
    return new ComponentTable(ma.getTitle(),h,s,c,pl,cs,ct,mv,ConnectorType.MAIN,ma);
  }

  private ChangeSource createTap(NamedSource ma) {

    // The tap has no dependencies, and its PortSettingsEditor handler is given the finished
    // ContactInfo.
    ContactInfo t = new ContactInfo(ma.getTitle(),ma);
    t.setModel(
        new PortSettingsEditor(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            t
        )
    );

    return t;
  }

  private ChangeSource createBuffer(NamedSource ma) {

    // TIME_SETTINGS wraps the RADIO_CLOCK queue of createQueue. createCombiner fetches it through
    // SHARED as MonitorConfig.
    QueueModel q = (QueueModel)this.create(CertificateKeys.RADIO_CLOCK);
    TimeSourceManager x = new TimeSourceManager(q,ma);
    x.setModel(
        new BufferHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            x
        )
    );

    return x;
  }

  private ChangeSource createQueue(NamedSource ma) {

    // The queue polls with interval 500, a tenth of the 5000 used by most polled components here.
    QueueModel q = new QueueModel(this.getTimeSource(),this.getSettings(),ma);
    q.setTitle(ma.getTitle());
    q.setRate(500);

    return q;
  }

  private ChangeSource createMonitor(NamedSource ma) {

    // DUCT is fetched through SHARED. The manager gets config2 and polls with interval 5000.
    // MONITOR is later cast to RadioInterface in createSerializer and to AbstractStateHolder in
    // createExporter.
    LocationContainer l = (LocationContainer)this.createWith(CertificateKeys.DUCT, BindingTypes.SHARED);
    AbstractStateHolder m = new ProtectionManager(
        ma.getTitle(),
        l,
        this.getTimeSource(),
        this.getSettings(),
        this.config2,
        ma
    );
    m.setTitle(ma.getTitle());
    m.setRate(5000);

    return m;
  }

  private ChangeSource createPeriodicTask(NamedSource ma) {

    // PERIODIC_TASK has no dependencies, and its name-edit handler is given the finished
    // DeviceIdentity.
    DeviceIdentity t = new DeviceIdentity(ma.getTitle(),ma);
    t.setModel(
        new TerminalNameEdit(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            t
        )
    );

    return t;
  }

  private ChangeSource createGateway(NamedSource ma) {

    // BATCH_SINK is cast to the concrete NccConnectionPanel that createBatchSink returns.
    NccConnectionPanel nc = (NccConnectionPanel)this.create(CertificateKeys.BATCH_SINK);
    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);

    return new RecordSet(ma.getTitle(),nc,h,ma);
  }

  private ChangeSource createSerializer(NamedSource ma) {

    // EXPORTER comes through SHARED and is cast to ComponentRegistry, while MONITOR uses plain
    // create.
    ComponentRegistry em = (ComponentRegistry)this.createWith(CertificateKeys.EXPORTER, BindingTypes.SHARED);
    RadioInterface ms = (RadioInterface)this.create(CertificateKeys.MONITOR);

    return new LocationStatusTable(ma.getTitle(),em,ms,ma);
  }

  /**
   * Both branches must yield a PortListModel, because the sampler, history and composite source
   * builders cast the RECORDER result to it. Alternate without extended gets the static list,
   * which has no polling interval. Every other configuration polls with interval 5000.
   */
  private ChangeSource createRecorder(NamedSource ma) {

    ComponentRegistry em = (ComponentRegistry)this.createWith(CertificateKeys.EXPORTER, BindingTypes.SHARED);
    // For example, isIdu() true with isNotIdu4Type() false returns the static list. isIdu() false,
    // or both true, falls through to the polled RecordBuffer.
    if(this.getConfig().isIdu() && !this.getConfig().isNotIdu4Type()) {
      return new DefaultPortListModel(ma.getTitle(),em,ma);
    }
    PortListModel pl = new RecordBuffer(ma.getTitle(),this.getTimeSource(),this.getSettings(),em,ma);
    pl.setRate(5000);

    return pl;
  }

  private ChangeSource createHistory(NamedSource ma) {

    // SAMPLER is cast to the ModuleLink that createSampler returns, here and in createLicenseFile.
    ModuleLink ml = (ModuleLink)this.create(CertificateKeys.SAMPLER);
    PortListModel pl = (PortListModel)this.create(CertificateKeys.RECORDER);
    LocationContainer l = (LocationContainer)this.create(CertificateKeys.DUCT);

    return new ModuleTablePanel(ma.getTitle(),ml,pl,l,ma);
  }

  private ChangeSource createLicenseFile(NamedSource ma) {

    ModuleLink ml = (ModuleLink)this.create(CertificateKeys.SAMPLER);

    return new LicenseFileModel(ma.getTitle(),ml,ma);
  }

  private ChangeSource createWrapper(NamedSource ma) {

    // SINK is cast to ProtectionPairModel and MONITOR_PROBE to ConnectionRules, matching what
    // createSink and createMonitorProbe return.
    ManagedCards sc = (ManagedCards)this.create(CertificateKeys.SOURCE_CHAIN);
    ProtectionPairModel k = (ProtectionPairModel)this.create(CertificateKeys.SINK);
    ConnectionRules z = (ConnectionRules)this.create(CertificateKeys.MONITOR_PROBE);
    // The entry table comes from the MODEL_PROVIDER component requested through the SHARED
    // binding, not from the one requested with plain create in other builders.
    ModelFactory et = ((SessionManager)this.createWith(CertificateKeys.MODEL_PROVIDER, BindingTypes.SHARED)).getEntryTable();
    // The same SinkModel instance fills both of the first two model parameters.
    ProtectionPairer wm = new ProtectionPairer(
        ma.getTitle(),
        k,
        k,
        z,
        this.config2,
        this.getTimeSource(),
        et,
        this.getFactory(),
        ma
    );

    // The SINK model k goes both to the pairer and to the Wrapper itself.
    return new Wrapper(ma.getTitle(),sc,k,wm,ma);
  }

  private ChangeSource createCache(NamedSource ma) {

    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);
    ModelView mv = (ModelView)this.create(CertificateKeys.MODEL_PROVIDER);

    return new StatusIndicatorGroup(ma.getTitle(),h,mv,ma);
  }

  private ChangeSource createCounter(NamedSource ma) {

    // CACHE is cast to the concrete StatusIndicatorGroup, here and in createDispatcher.
    StatusIndicatorGroup c = (StatusIndicatorGroup)this.create(CertificateKeys.CACHE);

    return new ProblemsTableModel(ma.getTitle(),c,ma);
  }

  private ChangeSource createDispatcher(NamedSource ma) {

    RouteSet rs = (RouteSet)this.create(CertificateKeys.SINK);
    TributaryHost h = (TributaryHost)this.create(CertificateKeys.SYSTEM);
    CircuitModel b = (CircuitModel)this.create(CertificateKeys.GATE);
    // BRIDGE is fetched through SHARED and cast to NamedNodeComponent, as in createSwitch.
    NamedNodeComponent nn = (NamedNodeComponent)this.createWith(CertificateKeys.BRIDGE, BindingTypes.SHARED);
    StatusIndicatorGroup c = (StatusIndicatorGroup)this.create(CertificateKeys.CACHE);

    return new Dispatcher(ma.getTitle(),rs,h,b,nn,c,ma);
  }

  /**
   * Other builders cast the SINK result to SinkModel, PropertyAccessor, RouteSet and SinkSource.
   * Whatever is built here must keep all of those types, or those casts throw ClassCastException.
   */
  private ChangeSource createSink(NamedSource ma) {

    ComponentRegistry em = (ComponentRegistry)this.createWith(CertificateKeys.EXPORTER, BindingTypes.SHARED);
    LocationContainer l = (LocationContainer)this.create(CertificateKeys.DUCT);
    // The pair model takes the SHARED EXPORTER registry and the DUCT container, and then gets its
    // handler through setModel.
    ProtectionPairModel k = new ProtectionPairModel(ma.getTitle(),em,l,ma);
    k.setModel(
        new ProtectionPairHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            k
        )
    );

    return k;
  }

  private ChangeSource createMonitorProbe(NamedSource ma) {

    // DUCT is cast to the concrete ConcreteLocationContainer that createListener returns.
    // createExporter makes the same cast through SHARED.
    ConcreteLocationContainer ll = (ConcreteLocationContainer)this.create(CertificateKeys.DUCT);

    return new ConnectionRules(ma,ll);
  }

  /**
   * The sensor and the protection object share one GroupSource. The sensor is built first because
   * RadioProtection takes it as an argument. The handler gets defaultProvider rather than
   * getSettings().
   */
  private ChangeSource createRadioProtectionSensor(NamedSource ma) {

    PortalConfig gs = (PortalConfig)this.create(CertificateKeys.PROTECTION_UNIT);
    // The sensor's title is the fixed string set below, not ma's title. It polls with interval
    // 5000.
    ProtectionStatusPage ds = new ProtectionStatusPage(ma,this.getTimeSource(),defaultProvider,gs);
    ds.setTitle("RadioProtectionDiagnosticsSensor");
    ds.setRate(5000);
    // The last two arguments are passed as null.
    StatusPanel2 rp = new StatusPanel2(ma,gs,ds,null,null);
    rp.setModel(
        new ColumnLayoutModel(
            ma.getTitle(),
            this.getTimeSource(),
            defaultProvider,
            rp
        )
    );

    return rp;
  }

  private ChangeSource createScheduler(NamedSource ma) {

    PortalConfig gs = (PortalConfig)this.create(CertificateKeys.PROTECTION_UNIT);
    // The scheduler reads the PROTECTION_UNIT config through defaultProvider and polls with
    // interval 4000. createFallbackAggregator casts it to ConfigurationModel.
    ParameterSetPanel s = new ParameterSetPanel(ma,gs,this.getTimeSource(),defaultProvider);
    s.setRate(4000);

    return s;
  }

  /**
   * PROTECTION_CONFIG is the only type here requested through the GLOBAL binding. It has no branch
   * in build, so it must be produced by create itself.
   */
  private ChangeSource createFallbackAggregator(NamedSource ma) {

    ConfigurationModel z = (ConfigurationModel)this.create(CertificateKeys.SCHEDULER);
    StatusPanel2 rp = (StatusPanel2)this.create(CertificateKeys.RADIO_PROTECTION_SENSOR);
    DualComponentHolder pc = (DualComponentHolder)this.createWith(CertificateKeys.PROTECTION_CONFIG, BindingTypes.GLOBAL);
    FrameController fc = (FrameController)this.create(CertificateKeys.FILTER_CHAIN);

    // null is passed as the fifth argument. FILTER_CHAIN resolves to the EventStatusMonitor of
    // createFilterChain, cast here to FrameController.
    return new ConfigPanel2(ma,z,rp,pc,null,fc);
  }

  /**
   * The EXPORTER result is cast to ExportModel by most callers and to PropertyAccessor by the bridge,
   * so ExportModel must remain both.
   */
  private ChangeSource createExporter(NamedSource ma) {

    // DUCT comes through SHARED and MONITOR through plain create, so the registry depends on the
    // ProtectionManager of createMonitor.
    ConcreteLocationContainer ll = (ConcreteLocationContainer)this.createWith(CertificateKeys.DUCT, BindingTypes.SHARED);
    AbstractStateHolder m = (AbstractStateHolder)this.create(CertificateKeys.MONITOR);
    ComponentRegistry em = new ComponentRegistry(ma.getTitle(),ll,m,ma);
    // One ExportHandler instance is registered for loading and for updating. It must implement
    // both LoadHandler and UpdateHandler, or the casts below fail.
    PluginHandler eh = new PluginHandler(
        ma.getTitle(),
        this.getTimeSource(),
        this.getSettings(),
        em,
        this.config2
    );
    // the same handler serves both roles
    em.setResolver((OidTaskFactory)eh);
    // The registry exists before the handler so that the handler can take em. Both setters then
    // receive the same eh.
    em.setModel((StateOwner)eh);

    return em;
  }

  /**
   * One ModelSource serves both downloads. Each getProvider call returns a new LogValueListener.
   * The bundle order is CSV first, then the debug log.
   */
  private ChangeSource createCsvExporter(NamedSource ma) {

    ModelSource ms = new ModelSource(){
      @Override
      public ValueListener getProvider() {
        return new LogValueListener();
      }
    };
    Labelled l = (Labelled)this.create(CertificateKeys.SOURCE);
    // The report and the debug log share the provider ms and the SOURCE object l. Their names are
    // fixed strings, not ma's title.
    CsvReport csv = new CsvReport("AsBuiltCSVProducer",ms,l,ma);
    DebugLogDownload dl = new DebugLogDownload("DebugLogProducer",ms,l,ma);

    return new ReportSelector(ma.getTitle(),new NamedPanelView[]{csv,dl},ma);
  }

  private ChangeSource createScaler(NamedSource ma) {

    // CHANNEL_GROUP is shared by the scaler, filter pipeline and fusion builders, each casting it
    // to ChannelGroup.
    ChannelGroup t = (ChannelGroup)this.create(CertificateKeys.CHANNEL_GROUP);

    return new Scaler(ma.getTitle(),this.getTimeSource(),t,ma);
  }

  private ChangeSource createFilterPipeline(NamedSource ma) {

    Attributes at = (Attributes)this.create(CertificateKeys.SOURCE_CHAIN);
    // SOURCE goes through fetchSource to MODEL_PROVIDER, cast here to SourceModel.
    SourceModel sm = (SourceModel)this.create(CertificateKeys.SOURCE);
    Scaler sc = (Scaler)this.create(CertificateKeys.SCALER);
    ChannelGroup t = (ChannelGroup)this.create(CertificateKeys.CHANNEL_GROUP);

    return new FtpSoftwareLoader(ma.getTitle(),at,sm,sc,t,ma);
  }

  private ChangeSource createFusion(NamedSource ma) {

    ChannelGroup t = (ChannelGroup)this.create(CertificateKeys.CHANNEL_GROUP);
    // DELAY is cast to the ConnectionGroup that createDelay returns, and FILTER_PIPELINE to the
    // FtpSoftwareLoader of createFilterPipeline.
    ConnectionGroup ds = (ConnectionGroup)this.create(CertificateKeys.DELAY);
    FtpSoftwareLoader fp = (FtpSoftwareLoader)this.create(CertificateKeys.FILTER_PIPELINE);
    Toggleable2 w = (Toggleable2)this.create(CertificateKeys.DATA_WRITER);

    return new SoftwareLoadPanel(ma.getTitle(),fp,t,ds,w,ma);
  }

  private ChangeSource createChannelGroup(NamedSource ma) {

    Attributes at = (Attributes)this.create(CertificateKeys.SOURCE_CHAIN);
    // Channel group and connection group are built the same way: from SOURCE_CHAIN, with the title
    // taken from ma and interval 5000.
    ChannelGroup cg = new ChannelGroup(ma.getTitle(),this.getTimeSource(),this.getSettings(),at,ma);
    cg.setTitle(ma.getTitle());
    cg.setRate(5000);

    return cg;
  }

  private ChangeSource createDelay(NamedSource ma) {

    Attributes at = (Attributes)this.create(CertificateKeys.SOURCE_CHAIN);
    ConnectionGroup d = new ConnectionGroup(ma.getTitle(),this.getTimeSource(),this.getSettings(),at,ma);
    d.setTitle(ma.getTitle());
    d.setRate(5000);

    return d;
  }

  /**
   * The MODEL_PROVIDER result is cast to SourceModel here, to ModelView and ModelProvider
   * elsewhere, so it must be all three. The context argument is not used.
   */
  private ChangeSource fetchSource(NamedSource ma) {
    return (SourceModel)this.create(CertificateKeys.MODEL_PROVIDER);
  }

  private ChangeSource createPassthrough(NamedSource ma) {

    // ALARM_LOG resolves to the AlarmLog of createSwitch. EVENT_HISTORY is fetched through SHARED.
    AlarmLog sw = (AlarmLog)this.create(CertificateKeys.ALARM_LOG);
    HistoryPanel hs = (HistoryPanel)this.createWith(CertificateKeys.EVENT_HISTORY, BindingTypes.SHARED);

    return new Passthrough(sw,hs,ma);
  }

  /**
   * The two relay pipeline builders differ only in the handler class. Neither handler receives the
   * settings.
   */
  private ChangeSource createRelayPipeline(NamedSource ma) {

    RecordHolder rp = new RecordHolder(ma.getTitle(),ma);
    // RelayHandler is given no settings, only the title, time source and holder.
    rp.setModel(new RelayHandler(ma.getTitle(),this.getTimeSource(),rp));

    return rp;
  }

  private ChangeSource createRelayPipelineAlt(NamedSource ma) {

    RecordHolder rp = new RecordHolder(ma.getTitle(),ma);
    rp.setModel(new AltRelayHandler(ma.getTitle(),this.getTimeSource(),rp));

    return rp;
  }

  private ChangeSource createSwitch(NamedSource ma) {

    // EXPORTER and BRIDGE come through SHARED. SNMP_AGENT comes through plain create and is cast
    // to EditListenable.
    ComponentRegistry em = (ComponentRegistry)this.createWith(CertificateKeys.EXPORTER, BindingTypes.SHARED);
    NamedNodeComponent nn = (NamedNodeComponent)this.createWith(CertificateKeys.BRIDGE, BindingTypes.SHARED);
    EditListenable ss = (EditListenable)this.create(CertificateKeys.SNMP_AGENT);

    return new AlarmLog(ma,em,ss,nn);
  }

  private ChangeSource createBufferedRelay(NamedSource ma) {

    BufferedRelay br = new BufferedRelay(ma.getTitle(),ma);
    br.setModel(
        new BufferedRelayHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            br
        )
    );

    return br;
  }

  private ChangeSource createWrapperBuffer(NamedSource ma) {

    // BUFFERED_RELAY is fetched through DIRECT and cast to the BufferedRelay that
    // createBufferedRelay returns.
    BufferedRelay br = (BufferedRelay)this.createWith(CertificateKeys.BUFFERED_RELAY, BindingTypes.DIRECT);

    return new WrapperBuffer(ma.getTitle(),br,ma);
  }

  private ChangeSource createThreshold(NamedSource ma) {

    // GATEWAY is fetched through DIRECT and cast to InterfaceSource; createGateway returns a
    // RecordSet.
    InterfaceSource gw = (InterfaceSource)this.createWith(CertificateKeys.GATEWAY, BindingTypes.DIRECT);
    AddressedInterfaceManager x = new AddressedInterfaceManager(ma.getTitle(),gw,ma);
    x.setModel(
        new IpInterfaceTable(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            x
        )
    );

    return x;
  }

  private ChangeSource createEventBus(NamedSource ma) {

    // IP_ADDRESSING fetches THRESHOLD and BOOK_BUFFER with plain create, casting each to the class
    // its builder returns.
    AddressedInterfaceManager x = (AddressedInterfaceManager)this.create(CertificateKeys.THRESHOLD);
    BookBuffer bb = (BookBuffer)this.create(CertificateKeys.BOOK_BUFFER);

    return new InterfaceEventBus(ma.getTitle(),x,bb,ma);
  }

  private ChangeSource createCombinedGate(NamedSource ma) {

    InterfaceSource gw = (InterfaceSource)this.createWith(CertificateKeys.GATEWAY, BindingTypes.DIRECT);
    AddressedInterfaceManager x = (AddressedInterfaceManager)this.createWith(CertificateKeys.THRESHOLD, BindingTypes.DIRECT);
    // The route table takes GATEWAY and THRESHOLD, both through DIRECT, and then gets its
    // StaticRouteController through setModel.
    RouteTable t = new RouteTable(ma.getTitle(),gw,x,ma);
    t.setModel(
        new StaticRouteController(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            t
        )
    );

    return t;
  }

  private ChangeSource createRetryPolicy(NamedSource ma) {

    // RETRY_POLICY wraps the RouteTable of createCombinedGate in a panel.
    RouteTable t = (RouteTable)this.create(CertificateKeys.COMBINED_GATE);

    return new RouteTablePanel(ma.getTitle(),t,ma);
  }

  /**
   * The LISTENER result is cast to both LocationContainer and LocationListener by other builders,
   * so the object returned here must stay both.
   */
  private ChangeSource createListener(NamedSource ma) {

    // DUCT is cast to ConcreteLocationContainer by some builders and to LocationContainer by
    // others, so the object returned here must stay ConcreteLocationContainer.
    ConcreteLocationContainer ll = new ConcreteLocationContainer(ma.getTitle(),ma);
    ll.setModel(
        new NccConfigTask(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            ll
        )
    );

    return ll;
  }

  private ChangeSource createHealthCheck(NamedSource ma) {

    // The health check polls with interval 1000, the shortest here besides the queue's 500.
    // createGroupSink casts it to KeyProvider.
    KeyAssignmentView hc = new KeyAssignmentView(this.getTimeSource(),defaultProvider,ma);
    hc.setTitle(ma.getTitle());
    hc.setRate(1000);

    return hc;
  }

  private ChangeSource createGroupSink(NamedSource ma) {

    // PROTECTION_UNIT needs SINK (as ProtectionProvider), HEALTH_CHECK and DUCT. Its
    // RedundancyPanel is cast to PortalConfig by the radio protection sensor and scheduler
    // builders.
    ProtectionProvider ss = (ProtectionProvider)this.create(CertificateKeys.SINK);
    KeyProvider hs = (KeyProvider)this.create(CertificateKeys.HEALTH_CHECK);
    LocationContainer l = (LocationContainer)this.create(CertificateKeys.DUCT);
    RedundancyPanel gs = new RedundancyPanel(ma.getTitle(),this.getTimeSource(),ss,hs,l,ma);
    gs.setModel(
        new ProtectionModeItem(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            gs
        )
    );

    return gs;
  }

  private ChangeSource createBookBuffer(NamedSource ma) {

    // The book buffer has no dependencies, and IP_ADDRESSING fetches it with plain create.
    BookBuffer bb = new BookBuffer(ma.getTitle(),ma);
    bb.setModel(
        new BookBufferHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            bb
        )
    );

    return bb;
  }

  private ChangeSource createSnmpAgent(NamedSource ma) {

    // encoded object identifier; only the last arc depends on the configuration
    byte[] bs;
    // IDU terminals get the array ending in 4 and all others the one ending in 3. All earlier
    // bytes are the same.
    if(this.getConfig().isIdu()) {
      bs = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 4};
    }else {
      bs = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 3};
    }

    // A new array is made on each call, so every agent built here gets its own.
    return new TrapRegistration(ma,bs,this.getTimeSource(),this.getSettings());
  }

  /**
   * The trap destination table of the terminal (objects 75 to 79 and 604), read and written by
   * TrapDestinationCommand.
   */
  private ChangeSource createTrapConfig(NamedSource ma) {
    ChannelList list = new ChannelList(ma.getTitle(), ma);
    list.setModel(new TrapDestinationCommand(ma.getTitle(), this.getTimeSource(), this.getSettings(), list));
    return list;
  }

  private ChangeSource createTrapDestinations(NamedSource ma) {
    // TRAP_CONFIG is cast to the ChannelList that createTrapConfig returns, and the panel shows
    // that same list.
    ChannelList list = (ChannelList)this.create(CertificateKeys.TRAP_CONFIG);
    return new TrapDestinationPanel2(ma.getTitle(), list, ma);
  }

  private ChangeSource createAnalyzer(NamedSource ma) {

    // The alarm controller gets the session tracker and polls with interval 4000.
    AlarmController an = new AlarmController(this.getTimeSource(),this.getSettings(),this.getTracker(),ma);
    an.setTitle(ma.getTitle());
    an.setRate(4000);

    return an;
  }

  private ChangeSource createRouter(NamedSource ma) {

    // Each of the router, router port, generator and watchdog builders makes its own
    // RequestRunner, so none of them shares one.
    MuteController r = new MuteController(
        ma.getTitle(),
        new RequestRunner(this.getTimeSource(),this.getSettings()),
        ma
    );
    r.setModel(
        new RouterHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            r
        )
    );

    return r;
  }

  /**
   * ROUTER is requested before GENERATOR, but DataWriter takes the generator source first.
   */
  private ChangeSource createDataWriter(NamedSource ma) {

    FlagSetting rs = (FlagSetting)this.create(CertificateKeys.SECURITY_SETTING);
    LoginSession gs = (LoginSession)this.create(CertificateKeys.SECURITY_MODE);

    // The constructor takes the SECURITY_MODE session gs before the SECURITY_SETTING flag rs.
    return new PredicateRule(ma.getTitle(),gs,rs,ma);
  }

  private ChangeSource createGenerator(NamedSource ma) {

    return new TerminalSession(
        ma.getTitle(),
        new RequestRunner(this.getTimeSource(),this.getSettings()),
        ma
    );
  }

  private ChangeSource createWatchdog(NamedSource ma) {

    return new PluginStateCommand(
        ma.getTitle(),
        new RequestRunner(this.getTimeSource(),this.getSettings()),
        ma
    );
  }

  private ChangeSource createMeter(NamedSource ma) {

    // MODEL_PROVIDER is fetched with plain create here, but through SHARED in createWrapper and
    // createSourceChain.
    SessionManager mp = (SessionManager)this.create(CertificateKeys.MODEL_PROVIDER);

    return new Meter(ma.getTitle(),this.getFactory(),mp,this.getSettings(),ma);
  }

  private ChangeSource createPipeline(NamedSource ma) {

    ModuleInitializer ps = new ModuleInitializer(ma,this.getSettings(),this.getTimeSource());
    // The initializer is built from the source, settings and time source. createThrottle casts
    // this PIPELINE panel to ItemListPanel.
    ItemListPanel p = new ItemListPanel(ma,ps);
    p.setModel(
        new SntpConfigHandler(
            ma.getTitle(),
            this.getTimeSource(),
            this.getSettings(),
            p
        )
    );

    return p;
  }

  private ChangeSource createNotifier(NamedSource ma) {

    // NTP_STATUS polls with interval 5000, and its title is taken from ma after construction.
    PollingSession n = new PollingSession(ma,this.getTimeSource(),this.getSettings());
    n.setTitle(ma.getTitle());
    n.setRate(5000);

    return n;
  }

  private ChangeSource createThrottle(NamedSource ma) {

    ItemListPanel p = (ItemListPanel)this.create(CertificateKeys.PIPELINE);

    return new ServerAddressTable(ma,p);
  }

  private ChangeSource createSourceChain(NamedSource ma) {

    // The entry table is fetched the same way as in createWrapper: MODEL_PROVIDER through SHARED,
    // cast to SessionManager.
    ModelFactory et = ((SessionManager)this.createWith(CertificateKeys.MODEL_PROVIDER, BindingTypes.SHARED)).getEntryTable();
    ComponentRegistry em = (ComponentRegistry)this.createWith(CertificateKeys.EXPORTER, BindingTypes.SHARED);

    // The same ExportModel instance fills two consecutive parameters.
    return new ManagedCards(ma.getTitle(),et,em,em,this.getTimeSource(),this.getFactory(),ma);
  }
}
