package unnamed;

public class ComponentFactory4 extends ComponentFactory5 {

  private TerminalHandler config2;

  /**
   * Shared by the radio protection sensor, scheduler and health check, which get this fixed Config
   * instead of getSettings(), so their default key is always ContextId.PROT0 whatever the session
   * settings hold.
   */
  public static final Config defaultProvider = new Config() {
    @Override
    public ObjectKey getDefaultKey() {
      return ContextId.PROT0;
    }
  };

  public ComponentFactory4(
      Session session,
      TerminalType type,
      TerminalHandler contader,
      NodeInfo info,
      Config configurador,
      NodeListener listener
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
  public View build(ComponentTypes v, Context ma) {

    View c = null;

    if(v== ComponentTypes.SAMPLER) {
      c = this.createSampler(ma);
    }else if(v == ComponentTypes.PRIMARY_INPUT) {
      c = this.createPrimaryInput(ma);
    }else if(v == ComponentTypes.SECONDARY_INPUT) {
      c = this.createSecondaryInput(ma);
    }else if(v == ComponentTypes.MEASUREMENT_SINK) {
      c = this.createMeasurementSink(ma);
    }else if(v == ComponentTypes.OUTPUT_CHANNEL) {
      c = this.createOutputChannel(ma);
    }else if(v == ComponentTypes.COMBINER) {
      c = this.createCombiner(ma);
    }else if(v == ComponentTypes.EVENT_SINK) {
      c = this.createEventSink(ma);
    }else if(v == ComponentTypes.SNMP_AGENT) {
      c = this.createSnmpAgent(ma);
    }else if(v == ComponentTypes.ANALYZER) {
      c = this.createAnalyzer(ma);
    }else if(v == ComponentTypes.FILTER_CHAIN) {
      c = this.createFilterChain(ma);
    }else if(v == ComponentTypes.ALARM_SINK) {
      c = this.createAlarmSink(ma);
    }else if(v == ComponentTypes.CHANNEL_READER) {
      c = this.createChannelReader(ma);
    }else if(v == ComponentTypes.PROBE) {
      c = this.createProbe(ma);
    }else if(v == ComponentTypes.COMPOSITE_SOURCE_ALT) {
      c = this.createCompositeSourceAlt(ma);
    }else if(v == ComponentTypes.BATCH_SINK) {
      c = this.createBatchSink(ma);
    }else if(v == ComponentTypes.FILTER) {
      c = this.createFilter(ma);
    }else if(v == ComponentTypes.MIXER) {
      c = this.createMixer(ma);
    }else if(v == ComponentTypes.GATE) {
      c = this.createGate(ma);
    }else if(v == ComponentTypes.LINKER) {
      c = this.createLinker(ma);
    }else if(v == ComponentTypes.RELAY) {
      c = this.createRelay(ma);
    }else if(v == ComponentTypes.SPLITTER) {
      c = this.createSplitter(ma);
    }else if(v == ComponentTypes.REPORTER) {
      c = this.createReporter(ma);
    }else if(v == ComponentTypes.COMPOSITE_SOURCE) {
      c = this.createCompositeSource(ma);
    }else if(v == ComponentTypes.TIMER) {
      c = this.createTimer(ma);
    }else if(v == ComponentTypes.AGGREGATOR) {
      c = this.createAggregator(ma);
    }else if(v == ComponentTypes.TAP) {
      c = this.createTap(ma);
    }else if(v == ComponentTypes.BUFFER) {
      c = this.createBuffer(ma);
    }else if(v == ComponentTypes.QUEUE) {
      c = this.createQueue(ma);
    }else if(v == ComponentTypes.MONITOR) {
      c = this.createMonitor(ma);
    }else if(v == ComponentTypes.PERIODIC_TASK) {
      c = this.createPeriodicTask(ma);
    }else if(v == ComponentTypes.GATEWAY) {
      c = this.createGateway(ma);
    }else if(v == ComponentTypes.SERIALIZER) {
      c = this.createSerializer(ma);
    }else if(v == ComponentTypes.RECORDER) {
      c = this.createRecorder(ma);
    }else if(v == ComponentTypes.HISTORY) {
      c = this.createHistory(ma);
    }else if(v == ComponentTypes.PLOTTER) {
      c = this.createPlotter(ma);
    }else if(v == ComponentTypes.WRAPPER) {
      c = this.createWrapper(ma);
    }else if(v == ComponentTypes.BROADCASTER) {
      c = this.createBroadcaster(ma);
    }else if(v == ComponentTypes.BRIDGE) {
      c = this.createBridge(ma);
    }else if(v == ComponentTypes.DIAGNOSTIC_SINK) {
      c = this.createDiagnosticSink(ma);
    }else if(v == ComponentTypes.CACHE) {
      c = this.createCache(ma);
    }else if(v == ComponentTypes.COUNTER) {
      c = this.createCounter(ma);
    }else if(v == ComponentTypes.DISPATCHER) {
      c = this.createDispatcher(ma);
    }else if(v == ComponentTypes.SINK) {
      c = this.createSink(ma);
    }else if(v == ComponentTypes.MONITOR_PROBE) {
      c = this.createMonitorProbe(ma);
    }else if(v == ComponentTypes.RADIO_PROTECTION_SENSOR) {
      c = this.createRadioProtectionSensor(ma);
    }else if(v == ComponentTypes.SCHEDULER) {
      c = this.createScheduler(ma);
    }else if(v == ComponentTypes.FALLBACK_AGGREGATOR) {
      c = this.createFallbackAggregator(ma);
    }else if(v == ComponentTypes.EXPORTER) {
      c = this.createExporter(ma);
    }else if(v == ComponentTypes.CSV_EXPORTER) {
      c = this.createCsvExporter(ma);
    }else if(v == ComponentTypes.ROUTER_PORT) {
      c = this.createRouterPort(ma);
    }else if(v == ComponentTypes.ROUTER) {
      c = this.createRouter(ma);
    }else if(v == ComponentTypes.DATA_WRITER) {
      c = this.createDataWriter(ma);
    }else if(v == ComponentTypes.GENERATOR) {
      c = this.createGenerator(ma);
    }else if(v == ComponentTypes.WATCHDOG) {
      c = this.createWatchdog(ma);
    }else if(v == ComponentTypes.METER) {
      c = this.createMeter(ma);
    }else if(v == ComponentTypes.PIPELINE) {
      c = this.createPipeline(ma);
    }else if(v == ComponentTypes.NOTIFIER) {
      c = this.createNotifier(ma);
    }else if(v == ComponentTypes.THROTTLE) {
      c = this.createThrottle(ma);
    }else if(v == ComponentTypes.SOURCE_CHAIN) {
      c = this.createSourceChain(ma);
    }else if(v == ComponentTypes.SCALER) {
      c = this.createScaler(ma);
    }else if(v == ComponentTypes.FILTER_PIPELINE) {
      c = this.createFilterPipeline(ma);
    }else if(v == ComponentTypes.FUSION) {
      c = this.createFusion(ma);
    }else if(v == ComponentTypes.CHANNEL_GROUP) {
      c = this.createChannelGroup(ma);
    }else if(v == ComponentTypes.DELAY) {
      c = this.createDelay(ma);
    }else if(v == ComponentTypes.SOURCE) {
      // SOURCE has no builder of its own. fetchSource hands back the MODEL_PROVIDER component, so
      // both types resolve to the same kind of object.
      c = this.fetchSource(ma);
    }else if(v == ComponentTypes.PASSTHROUGH) {
      c = this.createPassthrough(ma);
    }else if(v == ComponentTypes.RELAY_PIPELINE) {
      c = this.createRelayPipeline(ma);
    }else if(v == ComponentTypes.RELAY_PIPELINE_ALT) {
      c = this.createRelayPipelineAlt(ma);
    }else if(v == ComponentTypes.SWITCH) {
      c = this.createSwitch(ma);
    }else if(v == ComponentTypes.DEBUG_LOG_PRODUCER) {
      c = this.createDebugLogProducer(ma);
    }else if(v == ComponentTypes.BUFFERED_RELAY) {
      c = this.createBufferedRelay(ma);
    }else if(v == ComponentTypes.WRAPPER_BUFFER) {
      c = this.createWrapperBuffer(ma);
    }else if(v == ComponentTypes.THRESHOLD) {
      c = this.createThreshold(ma);
    }else if(v == ComponentTypes.EVENT_BUS) {
      c = this.createEventBus(ma);
    }else if(v == ComponentTypes.COMBINED_GATE) {
      c = this.createCombinedGate(ma);
    }else if(v == ComponentTypes.RETRY_POLICY) {
      c = this.createRetryPolicy(ma);
    }else if(v == ComponentTypes.LISTENER) {
      c = this.createListener(ma);
    }else if(v == ComponentTypes.HEALTH_CHECK) {
      c = this.createHealthCheck(ma);
    }else if(v == ComponentTypes.GROUP_SINK) {
      c = this.createGroupSink(ma);
    }else if(v == ComponentTypes.BOOK_BUFFER) {
      c = this.createBookBuffer(ma);
    }

    return c;
  }

  /**
   * CHANNEL_READER produces a ChannelSource, which is cast to ConfigSource here, so ChannelSource
   * must keep that type too.
   */
  private View createMeasurementSink(Context ma) {

    ConfigSource p = (ConfigSource)this.create(ComponentTypes.CHANNEL_READER);
    VlanEntryMap f = new VlanEntryMap(ma, p, this.getConfig().getOptions());
    f.setHandler(
        new AlarmSettingsHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            f
        )
    );

    return f;
  }

  private View createBridge(Context ma) {

    // The SINK and EXPORTER results are both cast to TextHandler. The PERIODIC_TASK result is cast
    // to TextSource.
    TextHandler b = (TextHandler)this.create(ComponentTypes.SINK);
    TextHandler d = (TextHandler)this.create(ComponentTypes.EXPORTER);
    TextSource c = (TextSource)this.create(ComponentTypes.PERIODIC_TASK);
    return new NamedNodeComponent(ma.getHost(),ma,b,d,c);

  }

  private View createDiagnosticSink(Context ma) {

    ByteArrayStore b = new ByteArrayStore(ma);
    b.setHandler(
        new TableWalker(
            ma.getHost(),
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
  private View createDebugLogProducer(Context ma) {

    Attributes at = (Attributes)this.createWith(ComponentTypes.SOURCE_CHAIN, BindingTypes.DIRECT);
    Labelled l = (Labelled)this.create(ComponentTypes.SOURCE);
    ModelSource ms = new ModelSource(){
      @Override
      public ValueListener getProvider() {
        return new LogValueListener();
      }
    };
    DebugLogDownload dl = new DebugLogDownload("DebugLogProducer",ms,l,ma);
    SelectableState f = (SelectableState)this.createWith(ComponentTypes.ROUTER_PORT, BindingTypes.DIRECT);

    return new HelpdeskDataSaver(ma.getHost(),at,dl,f,ma);
  }

  private View createRouterPort(Context ma) {

    Toggleable2 w = (Toggleable2)this.create(ComponentTypes.DATA_WRITER);

    return new SelectablePanel(
        ma.getHost(),
        new SessionSettings(this.getTimeSource(),this.getSettings()),
        w
        ,ma
    );
  }

  private View createBroadcaster(Context ma) {

    return new TributaryGroupModel(
        ma.getHost(),
        this.getTimeSource(),
        this.getSettings(),
        this.getTracker(),
        null,
        ma
    );
  }

  private View createTimer(Context ma) {

    return new PeriodicStatus(ma.getHost(),this.getTimeSource(),ma);
  }

  private View createAggregator(Context ma) {

    // COMBINED_GATE itself requests THRESHOLD through the DIRECT binding, while this builder uses
    // plain create for it.
    AddressedInterfaceManager x = (AddressedInterfaceManager)this.create(ComponentTypes.THRESHOLD);
    RouteTable t = (RouteTable)this.create(ComponentTypes.COMBINED_GATE);

    return new CompositeCommand(ma.getHost(),x,t,ma);
  }

  private View createBatchSink(Context ma) {

    CircuitModel s = (CircuitModel)this.createWith(ComponentTypes.GATE, BindingTypes.DIRECT) ;
    LocationContainer l = (LocationContainer)this.createWith(ComponentTypes.LISTENER, BindingTypes.DIRECT);
    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);

    return new NccConnectionPanel(ma.getHost(),s,l,h,ma);
  }

  /**
   * Final and empty: starting this factory does nothing further, and subclasses cannot add work
   * here.
   */
  @Override
  public final void onStart() {}

  private View createSampler(Context ma) {

    NamedEntity w = (NamedEntity)this.create(ComponentTypes.SECONDARY_INPUT);
    TypedArrayNode r = (TypedArrayNode)this.create(ComponentTypes.PRIMARY_INPUT);
    PortListModel pa = (PortListModel)this.create(ComponentTypes.RECORDER);
    ModuleLink ml = new ModuleLink(ma.getHost(),w,r,pa,ma);
    ml.setHandler(
        new ModuleLinkListener(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            ml
        )
    );

    return ml;
  }

  private View createPrimaryInput(Context ma) {

    // createSampler casts PRIMARY_INPUT to TypedArrayNode and SECONDARY_INPUT to NamedEntity. The
    // declared types in these two builders are the contract those casts rely on.
    TypedArrayNode tn = new ProfileCommand(ma.getHost(),this.getTimeSource(),this.getSettings(),ma);
    tn.setInterval(5000);

    return tn;
  }

  private View createSecondaryInput(Context ma) {

    NamedEntity mt = new CircuitStatusNode(ma.getHost(),this.getTimeSource(),this.getSettings(),ma);
    mt.setInterval(5000);

    return mt;
  }

  private View createOutputChannel(Context ma) {
    AlarmBase b;
    // The registry starts with a null handler because each handler takes the registry in its
    // constructor. setHandler closes that loop, so the registry has no handler until it runs. The
    // same two-step pattern is used by most builders below.
    ItemRegistry it = new ItemRegistry(ma.getHost(),null,ma);
    if(this.getConfig().isAlternate()) {
      b = new EventRegistry(ma.getHost(),it);
    }else {
      b = new SystemEventRegistry(ma.getHost(),it);
    }

    it.setHandler(b);

    return it;
  }

  /**
   * Both dependencies are requested through the SHARED binding.
   */
  private View createCombiner(Context ma) {

    ByteStore k = (ByteStore)this.createWith(ComponentTypes.DIAGNOSTIC_SINK,BindingTypes.SHARED);
    MonitorConfig e = (MonitorConfig)this.createWith(ComponentTypes.BUFFER, BindingTypes.SHARED);

    return new HistoryPanel(ma,k,e);
  }

  private View createEventSink(Context ma) {

    AlarmStateTracker tr = new AlarmStateTracker(ma.getHost(),null,ma);
    tr.setHandler(new AlarmUsedHandler(
        ma.getHost(),
        this.getTimeSource(),
        this.getSettings(),
        tr
    ));

    return tr;
  }

  private View createAlarmSink(Context ma) {

    ChannelSource cs = (ChannelSource)this.create(ComponentTypes.CHANNEL_READER);
    ColumnSet lt = (ColumnSet)this.create(ComponentTypes.ANALYZER);

    return new HelpTreePanel(ma.getHost(),cs,lt,ma);
  }

  private View createChannelReader(Context ma) {

    ItemRegistry ir = (ItemRegistry)this.create(ComponentTypes.OUTPUT_CHANNEL);
    AlarmStateTracker st = (AlarmStateTracker)this.create(ComponentTypes.EVENT_SINK);

    return new ChannelSource(ma.getHost(),ir,st,ma);
  }

  private View createProbe(Context ma) {

    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);
    ModelView w = (ModelView)this.create(ComponentTypes.MODEL_PROVIDER);
    PortResolver sn = (PortResolver)this.createWith(ComponentTypes.MEASUREMENT_SINK, BindingTypes.SHARED);

    return new ProbeRunner(ma.getHost(),h,w,sn,ma);
  }

  private View createFilterChain(Context ma) {

    FilterChainModel fc = new FilterChainModel(
        this.getTimeSource(),
        this.getSettings(),
        null,
        this.getConfig().getOptions(),
        ma
    );
    fc.setInterval(4000);
    fc.setHost(ma.getHost());

    return fc;
  }

  /**
   * Identical to createCompositeSource except for SourceMode.ALTERNATE. Note that the constructor
   * takes the port list before the circuit summary.
   */
  private View createCompositeSourceAlt(Context ma) {

    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);
    CircuitModel s = (CircuitModel)this.create(ComponentTypes.GATE);
    CompatibilityFilter c = (CompatibilityFilter)this.create(ComponentTypes.SPLITTER);
    CircuitSummary cs = (CircuitSummary)this.create(ComponentTypes.RELAY);
    PortListModel pl = (PortListModel)this.create(ComponentTypes.RECORDER);
    CircuitTypeRegistry ct = (CircuitTypeRegistry)this.create(ComponentTypes.REPORTER);
    ModelView mv = (ModelView)this.create(ComponentTypes.MODEL_PROVIDER);

    return new CompositeSource(ma.getHost(),h,s,c,pl,cs,ct,mv,SourceMode.ALTERNATE,ma);
  }

  private View createFilter(Context ma) {

    LabeledModelPanel lm = new LabeledModelPanel(ma.getHost(),ma);
    lm.setHandler(
        new LoopbackParameter(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            lm
        )
    );

    return lm;
  }

  private View createMixer(Context ma) {

    TimerControl tc = (TimerControl)this.createWith(ComponentTypes.FILTER, BindingTypes.DIRECT);
    ValueLookup vl = (ValueLookup)this.createWith(ComponentTypes.GATE, BindingTypes.DIRECT);

    return new LoopbackPanel(ma.getHost(),tc,vl,ma);
  }

  private View createGate(Context ma) {

    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);
    CompatibilityFilter s = (CompatibilityFilter)this.create(ComponentTypes.SPLITTER);
    RouteSet hs = (RouteSet)this.create(ComponentTypes.SINK);
    LocationContainer l = (LocationContainer)this.create(ComponentTypes.LISTENER);
    CircuitModel b = new CircuitModel(ma.getHost(),h,s,hs,l,ma);
    b.setHandler(new CircuitConnectionRow(
        ma.getHost(),
        this.getTimeSource(),
        this.getSettings(),
        b
    ));

    return b;
  }

  private View createLinker(Context ma) {

    CompatibilityFilter s = (CompatibilityFilter)this.create(ComponentTypes.SPLITTER);
    CircuitModel b = (CircuitModel)this.create(ComponentTypes.GATE);
    LocationContainer l = (LocationContainer)this.create(ComponentTypes.LISTENER);

    return new BandwidthModel(ma,l,s,b);
  }

  private View createRelay(Context ma) {

    CircuitModel b = (CircuitModel)this.create(ComponentTypes.GATE);
    return new CircuitSummary(ma.getHost(),b,ma);
  }

  private View createSplitter(Context ma) {
    CompatibilityFilter cf = new CompatibilityFilter(ma);
    cf.setHandler(
        new ConnectionRules(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            cf
        )
    );

    return cf;
  }

  private View createReporter(Context ma) {
    CircuitTypeRegistry jv = new CircuitTypeRegistry(ma);
    jv.setHandler(
        new CircuitTypeReporter(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            jv
        )
    );
    return jv;
  }

  private View createCompositeSource(Context ma) {

    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);
    CircuitModel s = (CircuitModel)this.create(ComponentTypes.GATE);
    CompatibilityFilter c = (CompatibilityFilter)this.create(ComponentTypes.SPLITTER);
    CircuitSummary cs = (CircuitSummary)this.create(ComponentTypes.RELAY);
    PortListModel pl = (PortListModel)this.create(ComponentTypes.RECORDER);
    CircuitTypeRegistry ct = (CircuitTypeRegistry)this.create(ComponentTypes.REPORTER);
    ModelView mv = (ModelView)this.create(ComponentTypes.MODEL_PROVIDER);

    return new CompositeSource(ma.getHost(),h,s,c,pl,cs,ct,mv,SourceMode.PRIMARY,ma);
  }

  private View createTap(Context ma) {

    TapModel t = new TapModel(ma.getHost(),ma);
    t.setHandler(
        new TapHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            t
        )
    );

    return t;
  }

  private View createBuffer(Context ma) {

    QueueModel q = (QueueModel)this.create(ComponentTypes.QUEUE);
    BufferModel x = new BufferModel(q,ma);
    x.setHandler(
        new BufferHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            x
        )
    );

    return x;
  }

  private View createQueue(Context ma) {

    // The queue polls with interval 500, a tenth of the 5000 used by most polled components here.
    QueueModel q = new QueueModel(this.getTimeSource(),this.getSettings(),ma);
    q.setHost(ma.getHost());
    q.setInterval(500);

    return q;
  }

  private View createMonitor(Context ma) {

    LocationContainer l = (LocationContainer)this.createWith(ComponentTypes.LISTENER, BindingTypes.SHARED);
    Monitor m = new LocationMonitor(
        ma.getHost(),
        l,
        this.getTimeSource(),
        this.getSettings(),
        this.config2,
        ma
    );
    m.setHost(ma.getHost());
    m.setInterval(5000);

    return m;
  }

  private View createPeriodicTask(Context ma) {

    PeriodicTask t = new PeriodicTask(ma.getHost(),ma);
    t.setHandler(
        new PeriodicTaskHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            t
        )
    );

    return t;
  }

  private View createGateway(Context ma) {

    NccConnection nc = (NccConnection)this.create(ComponentTypes.BATCH_SINK);
    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);

    return new GatewayModel(ma.getHost(),nc,h,ma);
  }

  private View createSerializer(Context ma) {

    ExportModel em = (ExportModel)this.createWith(ComponentTypes.EXPORTER, BindingTypes.SHARED);
    MonitorSource ms = (MonitorSource)this.create(ComponentTypes.MONITOR);

    return new Serializer(ma.getHost(),em,ms,ma);
  }

  /**
   * Both branches must yield a PortListModel, because the sampler, history and composite source
   * builders cast the RECORDER result to it. Alternate without extended gets the static list,
   * which has no polling interval. Every other configuration polls with interval 5000.
   */
  private View createRecorder(Context ma) {

    ExportModel em = (ExportModel)this.createWith(ComponentTypes.EXPORTER, BindingTypes.SHARED);
    if(this.getConfig().isAlternate() && !this.getConfig().isExtended()) {
      return new StaticPortList(ma.getHost(),em,ma);
    }
    PortListModel pl = new PolledPortList(ma.getHost(),this.getTimeSource(),this.getSettings(),em,ma);
    pl.setInterval(5000);

    return pl;
  }

  private View createHistory(Context ma) {

    ModuleLink ml = (ModuleLink)this.create(ComponentTypes.SAMPLER);
    PortListModel pl = (PortListModel)this.create(ComponentTypes.RECORDER);
    LocationContainer l = (LocationContainer)this.create(ComponentTypes.LISTENER);

    return new HistoryModel(ma.getHost(),ml,pl,l,ma);
  }

  private View createPlotter(Context ma) {

    ModuleLink ml = (ModuleLink)this.create(ComponentTypes.SAMPLER);

    return new Plotter(ma.getHost(),ml,ma);
  }

  private View createWrapper(Context ma) {

    SourceChain sc = (SourceChain)this.create(ComponentTypes.SOURCE_CHAIN);
    SinkModel k = (SinkModel)this.create(ComponentTypes.SINK);
    ProbeSource z = (ProbeSource)this.create(ComponentTypes.MONITOR_PROBE);
    // The entry table comes from the MODEL_PROVIDER component requested through the SHARED
    // binding, not from the one requested with plain create in other builders.
    EntryTable et = ((ModelProvider)this.createWith(ComponentTypes.MODEL_PROVIDER, BindingTypes.SHARED)).getEntryTable();
    // The same SinkModel instance fills both of the first two model parameters.
    WrapperModel wm = new WrapperModel(
        ma.getHost(),
        k,
        k,
        z,
        this.config2,
        this.getTimeSource(),
        et,
        this.getOwner(),
        ma
    );

    return new Wrapper(ma.getHost(),sc,k,wm,ma);
  }

  private View createCache(Context ma) {

    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);
    ModelView mv = (ModelView)this.create(ComponentTypes.MODEL_PROVIDER);

    return new CacheModel(ma.getHost(),h,mv,ma);
  }

  private View createCounter(Context ma) {

    CacheModel c = (CacheModel)this.create(ComponentTypes.CACHE);

    return new CounterModel(ma.getHost(),c,ma);
  }

  private View createDispatcher(Context ma) {

    RouteSet rs = (RouteSet)this.create(ComponentTypes.SINK);
    TributaryHost h = (TributaryHost)this.create(ComponentTypes.WRAPPER);
    CircuitModel b = (CircuitModel)this.create(ComponentTypes.GATE);

    return new Dispatcher(ma.getHost(),rs,h,b,ma);
  }

  /**
   * Other builders cast the SINK result to SinkModel, TextHandler, RouteSet and SinkSource.
   * Whatever is built here must keep all of those types, or those casts throw ClassCastException.
   */
  private View createSink(Context ma) {

    ExportModel em = (ExportModel)this.createWith(ComponentTypes.EXPORTER, BindingTypes.SHARED);
    LocationContainer l = (LocationContainer)this.create(ComponentTypes.LISTENER);
    SinkModel k = new SinkModel(ma.getHost(),em,l,ma);
    k.setHandler(
        new SinkHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            k
        )
    );

    return k;
  }

  private View createMonitorProbe(Context ma) {

    LocationListener ll = (LocationListener)this.create(ComponentTypes.LISTENER);

    return new MonitorProbe(ma,ll);
  }

  /**
   * The sensor and the protection object share one GroupSource. The sensor is built first because
   * RadioProtection takes it as an argument. The handler gets defaultProvider rather than
   * getSettings().
   */
  private View createRadioProtectionSensor(Context ma) {

    GroupSource gs = (GroupSource)this.create(ComponentTypes.GROUP_SINK);
    DiagnosticsSensor ds = new DiagnosticsSensor(ma,this.getTimeSource(),defaultProvider,gs);
    ds.setName("RadioProtectionDiagnosticsSensor");
    ds.setInterval(5000);
    // The last two arguments are passed as null.
    RadioProtection rp = new RadioProtection(ma,gs,ds,null,null);
    rp.setHandler(
        new RadioProtectionHandler(
            ma.getHost(),
            this.getTimeSource(),
            defaultProvider,
            rp
        )
    );

    return rp;
  }

  private View createScheduler(Context ma) {

    GroupSource gs = (GroupSource)this.create(ComponentTypes.GROUP_SINK);
    Scheduler s = new Scheduler(ma,gs,this.getTimeSource(),defaultProvider);
    s.setInterval(4000);

    return s;
  }

  /**
   * PROTECTION_CONFIG is the only type here requested through the GLOBAL binding. It has no branch
   * in build, so it must be produced by create itself.
   */
  private View createFallbackAggregator(Context ma) {

    ScheduleSource z = (ScheduleSource)this.create(ComponentTypes.SCHEDULER);
    RadioProtection rp = (RadioProtection)this.create(ComponentTypes.RADIO_PROTECTION_SENSOR);
    ProtectionConfig pc = (ProtectionConfig)this.createWith(ComponentTypes.PROTECTION_CONFIG, BindingTypes.GLOBAL);
    FilterChain fc = (FilterChain)this.create(ComponentTypes.FILTER_CHAIN);

    return new FallbackAggregator(ma,z,rp,pc,null,fc);
  }

  /**
   * The EXPORTER result is cast to ExportModel by most callers and to TextHandler by the bridge,
   * so ExportModel must remain both.
   */
  private View createExporter(Context ma) {

    LocationListener ll = (LocationListener)this.createWith(ComponentTypes.LISTENER, BindingTypes.SHARED);
    Monitor m = (Monitor)this.create(ComponentTypes.MONITOR);
    ExportModel em = new ExportModel(ma.getHost(),ll,m,ma);
    // One ExportHandler instance is registered for loading and for updating. It must implement
    // both LoadHandler and UpdateHandler, or the casts below fail.
    ExportHandler eh = new ExportHandler(
        ma.getHost(),
        this.getTimeSource(),
        this.getSettings(),
        em,
        this.config2
    );
    // the same handler serves both roles
    em.setLoadHandler((LoadHandler)eh);
    em.setUpdateHandler((UpdateHandler)eh);

    return em;
  }

  /**
   * One ModelSource serves both downloads. Each getProvider call returns a new LogValueListener.
   * The bundle order is CSV first, then the debug log.
   */
  private View createCsvExporter(Context ma) {

    ModelSource ms = new ModelSource(){
      @Override
      public ValueListener getProvider() {
        return new LogValueListener();
      }
    };
    Labelled l = (Labelled)this.create(ComponentTypes.SOURCE);
    CsvDownload csv = new CsvDownload("AsBuiltCSVProducer",ms,l,ma);
    DebugLogDownload dl = new DebugLogDownload("DebugLogProducer",ms,l,ma);

    return new DownloadBundle(ma.getHost(),new Download[]{csv,dl},ma);
  }

  private View createScaler(Context ma) {

    ChannelGroupSource t = (ChannelGroupSource)this.create(ComponentTypes.CHANNEL_GROUP);

    return new Scaler(ma.getHost(),this.getTimeSource(),t,ma);
  }

  private View createFilterPipeline(Context ma) {

    Attributes at = (Attributes)this.create(ComponentTypes.SOURCE_CHAIN);
    SourceModel sm = (SourceModel)this.create(ComponentTypes.SOURCE);
    Scaler sc = (Scaler)this.create(ComponentTypes.SCALER);
    ChannelGroupSource t = (ChannelGroupSource)this.create(ComponentTypes.CHANNEL_GROUP);

    return new FilterPipeline(ma.getHost(),at,sm,sc,t,ma);
  }

  private View createFusion(Context ma) {

    ChannelGroupSource t = (ChannelGroupSource)this.create(ComponentTypes.CHANNEL_GROUP);
    DelaySource ds = (DelaySource)this.create(ComponentTypes.DELAY);
    FilterPipeline fp = (FilterPipeline)this.create(ComponentTypes.FILTER_PIPELINE);
    Toggleable2 w = (Toggleable2)this.create(ComponentTypes.DATA_WRITER);

    return new Fusion(ma.getHost(),fp,t,ds,w,ma);
  }

  private View createChannelGroup(Context ma) {

    Attributes at = (Attributes)this.create(ComponentTypes.SOURCE_CHAIN);
    ChannelGroup cg = new ChannelGroup(ma.getHost(),this.getTimeSource(),this.getSettings(),at,ma);
    cg.setHost(ma.getHost());
    cg.setInterval(5000);

    return cg;
  }

  private View createDelay(Context ma) {

    Attributes at = (Attributes)this.create(ComponentTypes.SOURCE_CHAIN);
    Delay d = new Delay(ma.getHost(),this.getTimeSource(),this.getSettings(),at,ma);
    d.setHost(ma.getHost());
    d.setInterval(5000);

    return d;
  }

  /**
   * The MODEL_PROVIDER result is cast to SourceModel here, to ModelView and ModelProvider
   * elsewhere, so it must be all three. The context argument is not used.
   */
  private View fetchSource(Context ma) {
    return (SourceModel)this.create(ComponentTypes.MODEL_PROVIDER);
  }

  private View createPassthrough(Context ma) {

    SwitchModel sw = (SwitchModel)this.create(ComponentTypes.SWITCH);
    HistorySource hs = (HistorySource)this.createWith(ComponentTypes.COMBINER, BindingTypes.SHARED);

    return new Passthrough(sw,hs,ma);
  }

  /**
   * The two relay pipeline builders differ only in the handler class. Neither handler receives the
   * settings.
   */
  private View createRelayPipeline(Context ma) {

    RelayPipeline rp = new RelayPipeline(ma.getHost(),ma);
    rp.setHandler(new RelayHandler(ma.getHost(),this.getTimeSource(),rp));

    return rp;
  }

  private View createRelayPipelineAlt(Context ma) {

    RelayPipeline rp = new RelayPipeline(ma.getHost(),ma);
    rp.setHandler(new AltRelayHandler(ma.getHost(),this.getTimeSource(),rp));

    return rp;
  }

  private View createSwitch(Context ma) {

    ExportModel em = (ExportModel)this.createWith(ComponentTypes.EXPORTER, BindingTypes.SHARED);
    NamedNodeComponent nn = (NamedNodeComponent)this.createWith(ComponentTypes.BRIDGE, BindingTypes.SHARED);
    SnmpSource ss = (SnmpSource)this.create(ComponentTypes.SNMP_AGENT);

    return new SwitchModel(ma,em,ss,nn);
  }

  private View createBufferedRelay(Context ma) {

    BufferedRelay br = new BufferedRelay(ma.getHost(),ma);
    br.setHandler(
        new BufferedRelayHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            br
        )
    );

    return br;
  }

  private View createWrapperBuffer(Context ma) {

    BufferedRelay br = (BufferedRelay)this.createWith(ComponentTypes.BUFFERED_RELAY, BindingTypes.DIRECT);

    return new WrapperBuffer(ma.getHost(),br,ma);
  }

  private View createThreshold(Context ma) {

    GatewaySource gw = (GatewaySource)this.createWith(ComponentTypes.GATEWAY, BindingTypes.DIRECT);
    AddressedInterfaceManager x = new AddressedInterfaceManager(ma.getHost(),gw,ma);
    x.setHandler(
        new InterfaceHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            x
        )
    );

    return x;
  }

  private View createEventBus(Context ma) {

    AddressedInterfaceManager x = (AddressedInterfaceManager)this.create(ComponentTypes.THRESHOLD);
    BookBuffer bb = (BookBuffer)this.create(ComponentTypes.BOOK_BUFFER);

    return new InterfaceEventBus(ma.getHost(),x,bb,ma);
  }

  private View createCombinedGate(Context ma) {

    GatewaySource gw = (GatewaySource)this.createWith(ComponentTypes.GATEWAY, BindingTypes.DIRECT);
    AddressedInterfaceManager x = (AddressedInterfaceManager)this.createWith(ComponentTypes.THRESHOLD, BindingTypes.DIRECT);
    RouteTable t = new RouteTable(ma.getHost(),gw,x,ma);
    t.setHandler(
        new RouteTableHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            t
        )
    );

    return t;
  }

  private View createRetryPolicy(Context ma) {

    RouteTable t = (RouteTable)this.create(ComponentTypes.COMBINED_GATE);

    return new RetryPolicy(ma.getHost(),t,ma);
  }

  /**
   * The LISTENER result is cast to both LocationContainer and LocationListener by other builders,
   * so the object returned here must stay both.
   */
  private View createListener(Context ma) {

    LocationListener ll = new LocationListener(ma.getHost(),ma);
    ll.setHandler(
        new LocationListenerHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            ll
        )
    );

    return ll;
  }

  private View createHealthCheck(Context ma) {

    HealthCheck hc = new HealthCheck(this.getTimeSource(),defaultProvider,ma);
    hc.setHost(ma.getHost());
    hc.setInterval(1000);

    return hc;
  }

  private View createGroupSink(Context ma) {

    SinkSource ss = (SinkSource)this.create(ComponentTypes.SINK);
    HealthSource hs = (HealthSource)this.create(ComponentTypes.HEALTH_CHECK);
    LocationContainer l = (LocationContainer)this.create(ComponentTypes.LISTENER);
    GroupSink gs = new GroupSink(ma.getHost(),this.getTimeSource(),ss,hs,l,ma);
    gs.setHandler(
        new GroupSinkHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            gs
        )
    );

    return gs;
  }

  private View createBookBuffer(Context ma) {

    BookBuffer bb = new BookBuffer(ma.getHost(),ma);
    bb.setHandler(
        new BookBufferHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            bb
        )
    );

    return bb;
  }

  private View createSnmpAgent(Context ma) {

    // encoded object identifier; only the last arc depends on the configuration
    byte[] bs;
    if(this.getConfig().isAlternate()) {
      bs = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 4};
    }else {
      bs = new byte[]{1, 3, 6, 1, 4, 1, -109, 77, 7, 3};
    }

    // A new array is made on each call, so every agent built here gets its own.
    return new SnmpAgent(ma,bs,this.getTimeSource(),this.getSettings());
  }

  private View createAnalyzer(Context ma) {

    Analyzer an = new Analyzer(this.getTimeSource(),this.getSettings(),this.getTracker(),ma);
    an.setHost(ma.getHost());
    an.setInterval(4000);

    return an;
  }

  private View createRouter(Context ma) {

    Router r = new Router(
        ma.getHost(),
        new SessionSettings(this.getTimeSource(),this.getSettings()),
        ma
    );
    r.setHandler(
        new RouterHandler(
            ma.getHost(),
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
  private View createDataWriter(Context ma) {

    RouterSource rs = (RouterSource)this.create(ComponentTypes.ROUTER);
    GeneratorSource gs = (GeneratorSource)this.create(ComponentTypes.GENERATOR);

    return new DataWriter(ma.getHost(),gs,rs,ma);
  }

  private View createGenerator(Context ma) {

    return new Generator(
        ma.getHost(),
        new SessionSettings(this.getTimeSource(),this.getSettings()),
        ma
    );
  }

  private View createWatchdog(Context ma) {

    return new Watchdog(
        ma.getHost(),
        new SessionSettings(this.getTimeSource(),this.getSettings()),
        ma
    );
  }

  private View createMeter(Context ma) {

    ModelProvider mp = (ModelProvider)this.create(ComponentTypes.MODEL_PROVIDER);

    return new Meter(ma.getHost(),this.getOwner(),mp,this.getSettings(),ma);
  }

  private View createPipeline(Context ma) {

    PipelineSource ps = new PipelineSource(ma,this.getSettings(),this.getTimeSource());
    Pipeline p = new Pipeline(ma,ps);
    p.setHandler(
        new PipelineHandler(
            ma.getHost(),
            this.getTimeSource(),
            this.getSettings(),
            p
        )
    );

    return p;
  }

  private View createNotifier(Context ma) {

    Notifier n = new Notifier(ma,this.getTimeSource(),this.getSettings());
    n.setHost(ma.getHost());
    n.setInterval(5000);

    return n;
  }

  private View createThrottle(Context ma) {

    Pipeline p = (Pipeline)this.create(ComponentTypes.PIPELINE);

    return new Throttle(ma,p);
  }

  private View createSourceChain(Context ma) {

    EntryTable et = ((ModelProvider)this.createWith(ComponentTypes.MODEL_PROVIDER, BindingTypes.SHARED)).getEntryTable();
    ExportModel em = (ExportModel)this.createWith(ComponentTypes.EXPORTER, BindingTypes.SHARED);

    // The same ExportModel instance fills two consecutive parameters.
    return new SourceChain(ma.getHost(),et,em,em,this.getTimeSource(),this.getOwner(),ma);
  }
}
