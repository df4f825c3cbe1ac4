/*
 * Maps each CertificateKeys value to a builder that assembles a view component and returns it as a
 * ChangeSource, and passes any key without a branch to the inherited create. Many builders first
 * construct a view and then attach a controller through setModel. The controller is made from the
 * base factory's time source and settings and points back at that view. Composite builders fetch
 * their parts with create or createWith and cast the result, so each cast must match the type that
 * the other key's builder returns. Three builders pick a variant from the same IDU config flag and
 * first-child card type.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Builds components per key. Many builders fetch other keys' components through create, so
 * those keys must resolve first. For example, TIMER_VIEW needs FORM_PANEL, which needs TREE_PANEL,
 * which needs LIST_PANEL.
 */
public class ComponentFactory7 extends ComponentFactory4 {

    /**
     * Passes every collaborator unchanged to ComponentFactory4. This class declares no fields, so
     * the tracker, config, time source and settings used below all come from the base.
     */
    public ComponentFactory7(
            Session session,
            TerminalType terminalType,
            Context context,
            Binding binding,
            TreeNode2 node,
            ConfigurationSink listener
    ) {
        super(session, terminalType, context, binding, node, listener);
    }

    // Keys without a builder here are passed on to the base factory.
    public ChangeSource build(CertificateKeys key, NamedSource source) {
        // Each key is compared by identity against one branch, and only PORT_SETTINGS and Y share
        // a builder. The result is returned as built, with no caching or null check in this
        // method.
        ChangeSource r;
        if (key == CertificateKeys.ITEM_REGISTRY) {
            r = buildPrimaryPanel(source);
        } else if (key == CertificateKeys.EVENT_STATUS) {
            r = buildEventPanel(source);
        } else if (key == CertificateKeys.COMPONENT_CONTAINER) {
            r = buildTimerView(source);
        } else if (key == CertificateKeys.DEVICE_WINDOW) {
            r = buildDeviceWindow(source);
        } else if (key == CertificateKeys.RECORD_SET) {
            r = buildGlView(source);
        } else if (key == CertificateKeys.TREE_PANEL) {
            r = buildTreePanel(source);
        } else if (key == CertificateKeys.LIST_PANEL) {
            r = buildListPanel(source);
        } else if (key == CertificateKeys.FORM_PANEL) {
            r = buildFormPanel(source);
        } else if (key == CertificateKeys.CAPACITY_CONFIG) {
            r = buildGridPanel(source);
        } else if (key == CertificateKeys.TAB_PANEL) {
            r = buildTabPanel(source);
        } else if (key == CertificateKeys.CHART_PANEL) {
            r = buildChartPanel(source);
        } else if (key == CertificateKeys.FRAME_SIZE) {
            r = buildMenuPanel(source);
        } else if (key == CertificateKeys.TOOLBAR) {
            r = buildToolbar(source);
        } else if (key == CertificateKeys.AGGREGATION) {
            r = buildSplitPanel(source);
        } else if (key == CertificateKeys.TABLE_PANEL) {
            r = buildTablePanel(source);
        } else if (key == CertificateKeys.LOG_PANEL) {
            r = buildLogPanel(source);
        } else if (key == CertificateKeys.STATUS_PANEL) {
            r = buildStatusPanel(source);
        } else if (key == CertificateKeys.am) {
            r = buildWrapperPanel(source);
        } else if (key == CertificateKeys.bK) {
            r = buildSidePanel(source);
        } else if (key == CertificateKeys.PORT_SELECTION) {
            r = buildNavPanel(source);
        } else if (key == CertificateKeys.VIEWER_PANEL) {
            r = buildViewerPanel(source);
        } else if (key == CertificateKeys.DIALOG_PANEL) {
            r = buildDialogPanel(source);
        } else if (key == CertificateKeys.PORT_SETTINGS || key == CertificateKeys.Y) {
            r = buildEditorPanel(source);
        } else if (key == CertificateKeys.PROGRESS_PANEL) {
            r = buildProgressPanel(source);
        } else if (key == CertificateKeys.HEADER_PANEL) {
            r = buildHeaderPanel(source);
        } else if (key == CertificateKeys.SEARCH_PANEL) {
            r = buildSearchPanel(source);
        } else if (key == CertificateKeys.MIX_PANEL) {
            r = buildMixPanel(source);
        } else if (key == CertificateKeys.PORT_STATUS) {
            r = buildLinkPanel(source);
        } else if (key == CertificateKeys.SELECT_PANEL) {
            r = buildSelectPanel(source);
        } else {
            // This branch calls the two-argument create with the caller's source. The builders
            // fetch their dependencies through the one-argument create, which is not given a
            // source.
            r = create(key, source);
        }
        return r;
    }

    private ChangeSource buildPrimaryPanel(NamedSource source) {
        // The panel is made first because each alarm view variant takes it as a constructor
        // argument, and setModel then links the chosen view back into the panel.
        ItemRegistry panel = new ItemRegistry(source.getTitle(), getTracker(), source);
        AlarmBase view;
        // The order of the tests matters: an IDU config wins even when the first child is
        // ETHERNET_DATA_ACCESS_CARD, and that card only decides the second branch. buildEventPanel
        // and buildLinkPanel repeat this three-way choice, so a new variant has to be added in all
        // three.
        if (getConfig().isIdu()) {
            view = new EthernetAlarmRegistry(source.getTitle(), panel);
        } else if (getTracker().getFirstChild().equals(ComponentType2.ETHERNET_DATA_ACCESS_CARD)) {
            view = new ExtendedAlarm(source.getTitle(), panel);
        } else {
            view = new EventOidTable(source.getTitle(), panel);
        }
        panel.setModel(view);
        return panel;
    }

    private ChangeSource buildEventPanel(NamedSource source) {
        EventOID trapOid;
        if (getConfig().isIdu()) {
            // The OID strings picked here must stay the same as those in buildLinkPanel, which
            // builds the PORT_STATUS handler that this monitor reads.
            trapOid = new EventOID("7.4.1.7");
        } else if (getTracker().getFirstChild().equals(ComponentType2.ETHERNET_DATA_ACCESS_CARD)) {
            trapOid = new EventOID("7.3.1.7");
        } else {
            trapOid = new EventOID("7.3.1.12");
        }
        // This looks up PORT_STATUS with the LOCAL binding. buildLinkPanel in turn needs
        // ITEM_REGISTRY, ALARM_CONTROLLER and an external EXPORTER.
        ValueSource settings = (ValueSource) createWith(
                CertificateKeys.PORT_STATUS,
                BindingTypes.LOCAL
        );
        EventStatusMonitor monitor = new EventStatusMonitor(
                getTimeSource(),
                getSettings(),
                settings,
                trapOid,
                source
        );
        // 4000 is the same rate given to PortStatusMonitor and PortStatsModel, while
        // buildDeviceWindow uses 1500.
        monitor.setRate(4000);
        monitor.setTitle(source.getTitle());
        return monitor;
    }

    /**
     * build calls this for COMPONENT_CONTAINER. The cast matches the ViewHost that buildFormPanel
     * builds, and it throws ClassCastException if that builder ever returns another type.
     */
    private ChangeSource buildTimerView(NamedSource source) {
        ViewHost editor = (ViewHost) create(CertificateKeys.FORM_PANEL);
        return new EthernetTributaryPort(source.getTitle(), editor, source);
    }

    private ChangeSource buildDeviceWindow(NamedSource source) {
        // The card type is read once from the tracker's first child and handed to the collector,
        // which runs at rate 1500.
        ComponentType2 type = getTracker().getFirstChild();
        RmonCollector sample = new RmonCollector(
    		source.getTitle(),
                getTimeSource(),
                getSettings(),
                type,
                source
        );
        sample.setRate(1500);
        return sample;
    }

    private ChangeSource buildGlView(NamedSource source) {
        // RECORD_SET wraps the DEVICE_WINDOW collector. The cast fails at run time if
        // buildDeviceWindow stops returning an RmonCollector.
        RmonCollector timerView = (RmonCollector) create(CertificateKeys.DEVICE_WINDOW);
        return new PortTablePanel(source.getTitle(), timerView, source);
    }

    private ChangeSource buildListPanel(NamedSource source) {
        ItemList view = new ItemList(source.getTitle(), source);
        // The controller is built with the view and then set as its model, so view and controller
        // refer to each other. buildChartPanel, buildToolbar, buildTablePanel and other leaf
        // builders use the same two steps.
        view.setModel(new ItemSink(source.getTitle(), getTimeSource(), getSettings(), view));
        return view;
    }

    private ChangeSource buildTreePanel(NamedSource source) {
        // TREE_PANEL sits in the middle of the chain LIST_PANEL, TREE_PANEL, FORM_PANEL. The
        // fetched list must be the ItemList that buildListPanel returns.
        ItemList listView = (ItemList) create(CertificateKeys.LIST_PANEL);
        ModeSelector view = new ModeSelector(source.getTitle(), listView, source);
        view.setModel(new TimeslotTypeCommand(source.getTitle(), getTimeSource(), getSettings(), view));
        return view;
    }

    private ChangeSource buildFormPanel(NamedSource source) {
        // Depends on TREE_PANEL, plus an external LOCATION_CONTAINER. TIMER_VIEW, CAPACITY_CONFIG and
        // MIX_PANEL all depend on this panel.
        ModeSelector listView = (ModeSelector) create(CertificateKeys.TREE_PANEL);
        LocationContainer tableModel = (LocationContainer) createWith(
                CertificateKeys.DUCT,
                BindingTypes.EXTERNAL
        );
        // The externally bound table and the tree from TREE_PANEL become the two parts of one
        // ViewHost, and its CapacityReporter controller is attached last.
        QueueLimitTable tableView = new QueueLimitTable(source, tableModel);
        ViewHost panel = new ViewHost(source, listView, tableView);
        panel.setModel(new CapacityReporter(source.getTitle(), getTimeSource(), getSettings(), panel));
        return panel;
    }

    private ChangeSource buildGridPanel(NamedSource source) {
        // CAPACITY_CONFIG reuses the FORM_PANEL host and an externally bound SPLITTER filter, and
        // it attaches no controller of its own.
        ViewHost instanceEditor = (ViewHost) create(CertificateKeys.FORM_PANEL);
        CompatibilityFilter resourceFilter = (CompatibilityFilter) createWith(
                CertificateKeys.SPLITTER,
                BindingTypes.EXTERNAL
        );
        return new LinkRateSelector(source.getTitle(), instanceEditor, resourceFilter, source);
    }

    private ChangeSource buildChartPanel(NamedSource source) {
        LinkAggregationModel model = new LinkAggregationModel(source.getTitle(), source);
        model.setModel(new LinkAggregationSettings(
            source.getTitle(),
            getTimeSource(),
            getSettings(),
            model
        ));
        return model;
    }

    private ChangeSource buildMenuPanel(NamedSource source) {
        // FRAME_SIZE depends on TOOLBAR, whose builder returns the PacketLimits that this cast
        // expects.
        PacketLimits settings = (PacketLimits) create(CertificateKeys.TOOLBAR);
        ValueSpinnerModel model = new ValueSpinnerModel(source.getTitle(), settings, source);
        model.setModel(new EthernetMaxPacketSizeTest(source.getTitle(), getTimeSource(), getSettings(), model));
        return model;
    }

    private ChangeSource buildToolbar(NamedSource source) {
        PacketLimits controls = new PacketLimits(source.getTitle(), source);
        controls.setModel(new EthernetPortController(source.getTitle(), getTimeSource(), getSettings(), controls));
        return controls;
    }

    private ChangeSource buildSplitPanel(NamedSource source) {
        // AGGREGATION combines the TAB_PANEL and CHART_PANEL models. Neither of those builders
        // calls create, so this key pulls in no deeper chain.
        VlanPortModel model = (VlanPortModel) create(CertificateKeys.TAB_PANEL);
        LinkAggregationModel mgmtSettings = (LinkAggregationModel) create(CertificateKeys.CHART_PANEL);
        return new LinkedProtectionSetting(source.getTitle(), model, mgmtSettings, source);
    }

    private ChangeSource buildTablePanel(NamedSource source) {
        ToggleOption model = new ToggleOption(source.getTitle(), source);
        model.setModel(new ToggleListener(source.getTitle(), getTimeSource(), getSettings(), model));
        return model;
    }

    /**
     * LOG_PANEL and STATUS_PANEL are both SlotGroups and differ only in the attached controller.
     * am (DiffServ) and bK (802.1p) each wrap one of them.
     */
    private ChangeSource buildLogPanel(NamedSource source) {
        SlotGroup model = new SlotGroup(source.getTitle(), source);
        model.setModel(new LogPanelController(source.getTitle(), getTimeSource(), getSettings(), model));
        return model;
    }

    private ChangeSource buildStatusPanel(NamedSource source) {
        SlotGroup model = new SlotGroup(source.getTitle(), source);
        model.setModel(new PriorityEncoder(source.getTitle(), getTimeSource(), getSettings(), model));
        return model;
    }

    private ChangeSource buildWrapperPanel(NamedSource source) {
        SlotGroup table = (SlotGroup) create(CertificateKeys.LOG_PANEL);
        return new ItemTablePanel(table, source);
    }

    private ChangeSource buildSidePanel(NamedSource source) {
        SlotGroup table = (SlotGroup) create(CertificateKeys.STATUS_PANEL);
        return new ItemTablePanel(table, source);
    }

    private ChangeSource buildNavPanel(NamedSource source) {
        // TAB_PANEL is cast to TreeSource here but to VlanPortModel in buildSplitPanel. The
        // VlanPortModel that buildTabPanel returns therefore has to satisfy both types.
        ConfigTableModel editSettings = (ConfigTableModel) create(CertificateKeys.DIALOG_PANEL);
        TreeSource tableView = (TreeSource) create(CertificateKeys.TAB_PANEL);
        return new PortTablePanel2(source, editSettings, tableView);
    }

    private ChangeSource buildViewerPanel(NamedSource source) {
        // PROGRESS_PANEL is built as a PortStatusMonitor, which is an EntryHolder.
        // DIALOG_PANEL is shared with PORT_SELECTION and PORT_SETTINGS.
        EntryHolder tableModel = (EntryHolder) create(CertificateKeys.PROGRESS_PANEL);
        ConfigTableModel tableSettings = (ConfigTableModel) create(CertificateKeys.DIALOG_PANEL);
        return new PortTableModel2(source.getTitle(), tableModel, tableSettings, source);
    }

    /**
     * Needs TABLE_PANEL. PORT_SELECTION, VIEWER_PANEL and PORT_SETTINGS all read this panel.
     */
    private ChangeSource buildDialogPanel(NamedSource source) {
        ToggleOption annotatingView = (ToggleOption) create(CertificateKeys.TABLE_PANEL);
        ConfigTableModel panel = new ConfigTableModel(source, annotatingView);
        panel.setModel(new TableListener(source.getTitle(), getTimeSource(), getSettings(), panel));
        return panel;
    }

    /**
     * VIEWER_PANEL, PORT_SETTINGS and MIX_PANEL all read this monitor through create.
     */
    private ChangeSource buildProgressPanel(NamedSource source) {
        PortStatusMonitor panel = new PortStatusMonitor(source.getTitle(), getTimeSource(), getSettings(), source);
        panel.setRate(4000);
        return panel;
    }

    private ChangeSource buildEditorPanel(NamedSource source) {
        // This takes the same inputs as buildViewerPanel, PROGRESS_PANEL and DIALOG_PANEL, but
        // builds a PortTableModel instead of a PortTableModel2. Both PORT_SETTINGS and Y land
        // here.
        EntryHolder tableModel = (EntryHolder) create(CertificateKeys.PROGRESS_PANEL);
        ConfigTableModel tableSettings = (ConfigTableModel) create(CertificateKeys.DIALOG_PANEL);
        return new PortTableModel(source.getTitle(), tableModel, tableSettings, source);
    }

    private ChangeSource buildHeaderPanel(NamedSource source) {
        SelectableItem panel = new SelectableItem(source.getTitle(), source);
        panel.setModel(new TcCapabilityProperty(source.getTitle(), getTimeSource(), getSettings(), panel));
        return panel;
    }

    private ChangeSource buildSearchPanel(NamedSource source) {
        // Declared as Task because buildMixPanel casts SEARCH_PANEL to Task. It runs at the same
        // rate, 4000, as the progress monitor.
        Task sample = new PortStatsModel(
    		source.getTitle(),
                getTimeSource(),
                getSettings(),
                source
        );
        sample.setRate(4000);
        return sample;
    }

    private ChangeSource buildMixPanel(NamedSource source) {
        // MIX_PANEL needs FORM_PANEL, which brings in TREE_PANEL, LIST_PANEL and external DUCT,
        // and it also needs PROGRESS_PANEL, SEARCH_PANEL and HEADER_PANEL. The StatsTablePanel
        // constructor takes these in a different order from the fetches, so argument positions
        // need checking when either side changes.
        ViewHost instanceEditor = (ViewHost) create(CertificateKeys.FORM_PANEL);
        EntryHolder timeSlotMap = (EntryHolder) create(CertificateKeys.PROGRESS_PANEL);
        Task trafficSample = (Task) create(CertificateKeys.SEARCH_PANEL);
        SelectableItem protectionMonitor = (SelectableItem) create(CertificateKeys.HEADER_PANEL);
        return new StatsTablePanel(
                source.getTitle(),
                source,
                trafficSample,
                protectionMonitor,
                instanceEditor,
                timeSlotMap
        );
    }

    private ChangeSource buildTabPanel(NamedSource source) {
        VlanPortModel model = new VlanPortModel(source.getTitle(), source);
        model.setModel(new RuleListProperty(source.getTitle(), getTimeSource(), getSettings(), model));
        return model;
    }

    /**
     * ITEM_REGISTRY is built as an ItemRegistry and is cast here to OidLookup.
     */
    private ChangeSource buildLinkPanel(NamedSource source) {
        // ITEM_REGISTRY fetches no other key, so the chain EVENT_STATUS, PORT_STATUS,
        // ITEM_REGISTRY ends there. ALARM_CONTROLLER has no branch in this class's build.
        OidLookup identity = (OidLookup) create(CertificateKeys.ITEM_REGISTRY);
        ViewContainer plan = (ViewContainer) create(CertificateKeys.ALARM_CONTROLLER);
        PortTableService resolver = (PortTableService) createWith(
                CertificateKeys.EXPORTER,
                BindingTypes.EXTERNAL
        );
        // The cast requires the tracker's location to be a PhysicalLocation and throws
        // ClassCastException otherwise. The OID below stays a String, unlike the EventOID that
        // buildEventPanel builds from the same choice.
        PhysicalLocation loc = (PhysicalLocation) getTracker().getLocation();
        String oid;
        if (getConfig().isIdu()) {
            oid = "7.4.1.7";
        } else if (getTracker().getFirstChild().equals(ComponentType2.ETHERNET_DATA_ACCESS_CARD)) {
            oid = "7.3.1.7";
        } else {
            oid = "7.3.1.12";
        }
        return new SessionEventHandler(source.getTitle(), identity, plan, resolver, loc, oid, getTracker(), source);
    }

    private ChangeSource buildSelectPanel(NamedSource source) {
        // SELECT_PANEL depends only on an externally bound MODEL_PROVIDER and the factory from
        // getFactory, not on any other key handled in this class.
        ModelView catalogView = (ModelView) createWith(
                CertificateKeys.MODEL_PROVIDER,
                BindingTypes.EXTERNAL
        );
        return new SensorManager(
    		source.getTitle(),
                getFactory(),
                catalogView,
                getSettings(),
                source
        );
    }
}
