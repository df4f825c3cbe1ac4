/*
 * Builds views for CertificateKeys types, mostly by combining other views requested by key, so
 * views form chains. For example, COMBINED_TABLE takes TRACE_VIEW, which takes DETAIL_VIEW and
 * EVENT_VIEW, and DETAIL_VIEW in turn takes SCROLL_VIEW, BOX_VIEW and VALUE_VIEW. Several leaf
 * builders create a view, construct a handler around that view with the time source and settings,
 * then attach the handler with setModel. This class keeps no cache, so whether two requests for
 * one key give the same instance depends on create and createWith.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 * Maps each CertificateKeys view type to its builder. Many builders fetch other views by key
 * through create or createWith, so a view's parts are whatever is bound under those keys.
 */
public class ViewFactory2 extends ComponentFactory4 {

	/**
	 * All collaborators are handed to the base factory; this class keeps no state of its own.
	 */
	public ViewFactory2(Session listingProvider,
			TerminalType statusTracker, Context selection, Binding receiver,
			TreeNode2 holder, ConfigurationSink sink) {
		super(listingProvider, statusTracker, selection, receiver, holder, sink);
	}

	/**
	 * Types are compared by reference. Any type not listed here, including the lookup-only keys
	 * such as CHANNEL, goes to create with the same arguments.
	 */
	public ChangeSource build(CertificateKeys type, NamedSource source) {
		// Every listed branch assigns result, so null comes back only if the fallback create
		// returns it.
		ChangeSource result = null;
		
		if (type == CertificateKeys.ITEM_REGISTRY) {
			result = createListView(source);
		} else if (type == CertificateKeys.EVENT_STATUS) {
			result = createTestRunView(source);
		} else if (type == CertificateKeys.SENSOR_VIEW) {
			result = createSensorView(source);
		} else if (type == CertificateKeys.SPLIT_VIEW) {
			result = createSplitView(source);
		} else if (type == CertificateKeys.DATA_VIEW) {
			result = createDataView2(source);
		} else if (type == CertificateKeys.CHART_VIEW) {
			result = createChartView(source);
		} else if (type == CertificateKeys.GRID_VIEW) {
			result = createGridView(source);
		} else if (type == CertificateKeys.COMPONENT_CONTAINER) {
			result = createCompositeView(source);
		} else if (type == CertificateKeys.MODEL_VIEW) {
			result = createMixedView(source);
		} else if (type == CertificateKeys.TREE_VIEW) {
			result = createTreeView(source);
		} else if (type == CertificateKeys.TEXT_VIEW) {
			result = createTextView(source);
		} else if (type == CertificateKeys.PORT_STATUS) {
			result = createResultView(source);
		} else if (type == CertificateKeys.COMBINED_TABLE) {
			result = createCombinedTable(source);
		} else if (type == CertificateKeys.SUMMARY_VIEW) {
			result = createSummaryView(source);
		} else if (type == CertificateKeys.TABLE_VIEW) {
			result = createTableView(source);
		} else if (type == CertificateKeys.COMPONENT_TITLED) {
			result = createDualCombo(source);
		} else if (type == CertificateKeys.SCROLL_VIEW) {
			result = createScrollView(source);
		} else if (type == CertificateKeys.BOX_VIEW) {
			result = createBoxView(source);
		} else if (type == CertificateKeys.DETAIL_VIEW) {
			result = createDetailView(source);
		} else if (type == CertificateKeys.VALUE_VIEW) {
			result = createValueView(source);
		} else if (type == CertificateKeys.SENSOR_PANEL) {
			result = createSensorPanel(source);
		} else if (type == CertificateKeys.ALT_SPLIT_VIEW) {
			result = createAltSplitView(source);
		} else if (type == CertificateKeys.EVENT_VIEW) {
			result = createEventView(source);
		} else if (type == CertificateKeys.TRACE_VIEW) {
			result = createTraceView(source);
		} else {
            result = create(type, source);
		}
		
		return result;
	}
	
	/**
	 * The registry is built with the tracker, then given a list handler that is constructed around
	 * the registry itself.
	 */
	private ChangeSource createListView(NamedSource source) {
		ItemRegistry listing = new ItemRegistry(source.getTitle(), getTracker(), source);
		listing.setModel(new ListHandler(source.getTitle(), listing));
		return listing;
	}
	/**
	 * Monitors one fixed event OID. Its adapter is the PORT_STATUS view, fetched through
	 * createWith under the shared binding type.
	 */
	private ChangeSource createTestRunView(NamedSource source) {
		ValueSource adapter = (ValueSource) createWith(CertificateKeys.PORT_STATUS, BindingTypes.SHARED);
		EventOID oid = new EventOID("7.3.1.10");
		EventStatusMonitor monitor = new EventStatusMonitor(getTimeSource(), getSettings(), adapter, oid, source);
		monitor.setRate(4000);
		monitor.setTitle(source.getTitle());
		return monitor;
	}
	/**
	 * Differs from createSensorPanel only in the flag passed to both panels and the number passed
	 * to LoopbackPanel3. The command panel's name is the title with "Sensor" appended, and it
	 * starts inactive.
	 */
	private ChangeSource createSensorView(NamedSource source) {
		RenderedCommandPanel c = new RenderedCommandPanel(source.getTitle() + "Sensor", true, getTimeSource(), getSettings(), source);
		c.setActive(false);
		c.setRate(5000);
		
		LoopbackPanel3 panel = new LoopbackPanel3(source.getTitle(), true, c, 84, source);
		SensorListener listener = new SensorListener(source.getTitle(), getTimeSource(), getSettings(), panel);
		// The listener needs the panel in its constructor, so the handler can only be attached
		// after the panel exists. The other builders that call setModel follow the same order.
		panel.setModel(listener);
		return panel;
	}
	/**
	 * Combines the data, grid and sensor views; the three trailing constructor slots are left
	 * null.
	 */
	private ChangeSource createSplitView(NamedSource source) {
		DataModel model = (DataModel) create(CertificateKeys.DATA_VIEW);
		AlarmMonitor monitor = (AlarmMonitor) create(CertificateKeys.GRID_VIEW);
		LoopbackPanel3 panel = (LoopbackPanel3) create(CertificateKeys.SENSOR_VIEW);
		return new CompositeMonitor(source.getTitle(), model, monitor, panel, null, null, null, source);
	}
	/**
	 * The command handler needs the model in its constructor, so it is attached after the model is
	 * built.
	 */
	private ChangeSource createDataView2(NamedSource source) {
		DataModel model = new DataModel(source.getTitle(), source);
		model.setModel(new SdhTributaryCommand(source.getTitle(), getTimeSource(), getSettings(), model));
		return model;
	}
	
	/**
	 * Reuses DATA_VIEW and pairs it with a filter from the SPLITTER key under the instance binding
	 * type.
	 */
	private ChangeSource createChartView(NamedSource source) {
		DataModel model = (DataModel) create(CertificateKeys.DATA_VIEW);
		CompatibilityFilter filter = (CompatibilityFilter)createWith(CertificateKeys.SPLITTER, BindingTypes.INSTANCE);
		return new TributaryTablePanel(source.getTitle(), model, filter, source);
	}
	/**
	 * Takes the same two inputs as createEventView and differs only in the class it builds.
	 */
	private ChangeSource createGridView(NamedSource source) {
		ChannelSource channels = (ChannelSource)create(CertificateKeys.CHANNEL);
		ViewContainer container = (ViewContainer)create(CertificateKeys.ALARM_CONTROLLER);
		return new AlarmEventOids(source.getTitle(), channels, container, source);
	}
	
	/**
	 * Combines the detail, data and table views.
	 */
	private ChangeSource createCompositeView(NamedSource source) {
		ChannelRelay cloner = (ChannelRelay)create(CertificateKeys.DETAIL_VIEW);
		DataModel pointModel = (DataModel)create(CertificateKeys.DATA_VIEW);
		StmSettings view = (StmSettings)create(CertificateKeys.TABLE_VIEW);

		return new CompositeView(source.getTitle(), cloner, pointModel, view, source);
	}
	
	/**
	 * Asks for ALT_SPLIT_VIEW first and SPLIT_VIEW second. createDualCombo asks for them in the
	 * reverse order, so the two holders reach their constructors swapped.
	 */
	private ChangeSource createMixedView(NamedSource source) {
		SwingComponentHolder holder1 = (SwingComponentHolder)create(CertificateKeys.ALT_SPLIT_VIEW);
		SwingComponentHolder holder2 = (SwingComponentHolder)create(CertificateKeys.SPLIT_VIEW);
		return new DualTargetPanel(source, holder1, holder2);
	}
	private ChangeSource createTreeView(NamedSource source) {
		ItemSelectionList list = new ItemSelectionList(source.getTitle(), source);
		TributaryPrbsHandler listener = new TributaryPrbsHandler(source.getTitle(), getTimeSource(), getSettings(), list);
		list.setModel(listener);
		return list;
	}
	/**
	 * The only builder here that uses no sub-view and attaches no handler.
	 */
	private ChangeSource createTextView(NamedSource source) {
		return new DslStatsMonitor(source.getTitle(), getTimeSource(), getSettings(), source);
	}
	/**
	 * The registry view is passed on as an OidLookup. The physical location comes from the
	 * tracker, which is also passed in.
	 */
	private ChangeSource createResultView(NamedSource source) {
		OidLookup test = (OidLookup)create(CertificateKeys.ITEM_REGISTRY);
		ViewContainer container = (ViewContainer)create(CertificateKeys.ALARM_CONTROLLER);
		PortTableService lookup = (PortTableService)createWith(CertificateKeys.EXPORTER, BindingTypes.INSTANCE);
		PhysicalLocation physicalFinder = (PhysicalLocation) getTracker().getLocation();
		return new ResultView(source.getTitle(), test, container, lookup, physicalFinder, getTracker(), source);
	}
	
	/**
	 * Only the primary set is supplied, so the resulting CombinedTableModel has no secondary and
	 * usePrimary always picks the primary. All three parts come through createWith under the
	 * shared binding type.
	 */
	private ChangeSource createCombinedTable(NamedSource source) {
		PortModel primary = (PortModel)createWith(CertificateKeys.TRACE_VIEW, BindingTypes.SHARED);
		PortModelView primaryList = (PortModelView)createWith(CertificateKeys.CHART_VIEW, BindingTypes.SHARED);
		Metrics primaryOptions = (Metrics)createWith(CertificateKeys.TABLE_VIEW, BindingTypes.SHARED);

		return new CombinedTableModel(source.getTitle(), primary, null, primaryList, null, 
				primaryOptions, null, source);
	}
	
	/**
	 * Passes on the base factory from getFactory, with a ModelView taken from the MODEL_PROVIDER
	 * key under the instance binding type.
	 */
	private ChangeSource createSummaryView(NamedSource source) {
		ModelView model = (ModelView)createWith(CertificateKeys.MODEL_PROVIDER, BindingTypes.INSTANCE);
		return new SensorManager(source.getTitle(), getFactory(), model, getSettings(), source);
	}
	
	private ChangeSource createDualCombo(NamedSource source) {
		SwingComponentHolder holder1 = (SwingComponentHolder)create(CertificateKeys.SPLIT_VIEW);
		SwingComponentHolder holder2 = (SwingComponentHolder)create(CertificateKeys.ALT_SPLIT_VIEW);
		return new DualCombo(source.getTitle(), holder1, holder2, getTracker(), source);
	}
	
	private ChangeSource createTableView(NamedSource source) {
		StmSettings view = new StmSettings(source.getTitle(), source);
		view.setModel(new ViewListener(source.getTitle(), getTimeSource(), getSettings(), view));
		return view;
	}
	
	/**
	 * As in createTableView and createBoxView, the handler is built around the model it is then
	 * attached to.
	 */
	private ChangeSource createScrollView(NamedSource source) {
		SelectedTributaryModel model = new SelectedTributaryModel(source);
		model.setModel(new TributaryConfigHandler(source.getTitle(), getTimeSource(), getSettings(), model));
		return model;
	}
	
	private ChangeSource createBoxView(NamedSource source) {
		ConfigurableNode model = new ConfigurableNode(source);
		model.setModel(new ClockSourceCommand(source.getTitle(), getTimeSource(), getSettings(), model));
		return model;
	}
	
	/**
	 * VALUE_VIEW asks for BOX_VIEW itself, so building a detail view requests BOX_VIEW twice.
	 * Whether the relay and the detail view share one node depends on create.
	 */
	private ChangeSource createDetailView(NamedSource source) {
		SelectedTributaryModel selectionModel = (SelectedTributaryModel) create(CertificateKeys.SCROLL_VIEW);
		ConfigurableNode context = (ConfigurableNode)create(CertificateKeys.BOX_VIEW);
		DetailView cards = (DetailView)create(CertificateKeys.VALUE_VIEW);
		ChannelRelay clone = new ChannelRelay(source, selectionModel, context, cards);
		clone.setModel(new DetailListener(source.getTitle(), getTimeSource(), getSettings(), clone));
		return clone;
	}
	private ChangeSource createValueView(NamedSource source) {
		ConfigurableNode context = (ConfigurableNode)create(CertificateKeys.BOX_VIEW);
		DetailView cards = new DetailView(context, source);
		cards.setModel(new CapabilityCommand(source.getTitle(), getTimeSource(), getSettings(), cards));
		return cards;
	}
	
	/**
	 * Sensor variant for the alternate split view; it mirrors createSensorView except for the flag
	 * and the LoopbackPanel3 number.
	 */
	private ChangeSource createSensorPanel(NamedSource source) {
		RenderedCommandPanel c = new RenderedCommandPanel(source.getTitle() + "Sensor", false, getTimeSource(), getSettings(), source);
		c.setActive(false);
		c.setRate(5000);
		
		LoopbackPanel3 panel = new LoopbackPanel3(source.getTitle(), false, c, 5, source);
		SensorListener l = new SensorListener(source.getTitle(), getTimeSource(), getSettings(), panel);
		panel.setModel(l);
		return panel;
	}
	/**
	 * Combines the detail, event and sensor-panel views, with the three trailing slots null as in
	 * createSplitView.
	 */
	private ChangeSource createAltSplitView(NamedSource source) {
		ChannelRelay cloner = (ChannelRelay)create(CertificateKeys.DETAIL_VIEW);
		AlarmMonitor alarms = (AlarmMonitor)create(CertificateKeys.EVENT_VIEW);
		LoopbackPanel3 panel2 = (LoopbackPanel3)create(CertificateKeys.SENSOR_PANEL);
		return new CompositeMonitor(source.getTitle(), cloner, alarms, panel2, null, null, null, source);
	}
	
	private ChangeSource createEventView(NamedSource source) {
		ChannelSource channels = (ChannelSource)create(CertificateKeys.CHANNEL);
		ViewContainer container = (ViewContainer)create(CertificateKeys.ALARM_CONTROLLER);
		return new EventView(source.getTitle(), channels, container, source);
	}
	
	/**
	 * Uses the same DETAIL_VIEW and EVENT_VIEW inputs as createAltSplitView, but adds a SPLITTER
	 * filter in place of a sensor panel.
	 */
	private ChangeSource createTraceView(NamedSource source) {
		ChannelRelay cloner = (ChannelRelay)create(CertificateKeys.DETAIL_VIEW);
		AlarmMonitor alarms = (AlarmMonitor)create(CertificateKeys.EVENT_VIEW);
		CompatibilityFilter view = (CompatibilityFilter)createWith(CertificateKeys.SPLITTER, BindingTypes.INSTANCE);
		return new ChannelMonitor(source, cloner, alarms, view);
	}

}
