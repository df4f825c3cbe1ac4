/*
 * Maps each CertificateKeys id to a builder that assembles one component for a parent and passes
 * any other id to the inherited create. Most builders pair a model with a processor or handler and
 * link the two through setModel. Many get their dependencies through create or createWith, so
 * building one key can build others. For example, SELECTABLE_TABLE builds TRIBUTARY_RECORDS and
 * OPTIONS_TABLE, and OPTIONS_TABLE builds RESULT_LIST and TRIBUTARY_RECORDS again.
 * getConfig().isIdu() picks the variant for ITEM_REGISTRY, EVENT_STATUS, INDEXED_EVENT_OIDS and
 * PORT_STATUS.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class ProcessorFactory extends ComponentFactory4
{
    public ProcessorFactory(
            Session session,
            TerminalType type,
            Context context,
            Binding binding,
            TreeNode2 tree,
            ConfigurationSink sink)
    {
        super(session, type, context, binding, tree, sink);
    }

    /**
     * Compares ids by reference against the constants in turn, and the first match picks the
     * builder.
     */
    public ChangeSource build(CertificateKeys id, NamedSource parent)
    {
        ChangeSource component = null;
        if (id == CertificateKeys.ITEM_REGISTRY) {
            component = createBasicOperation(parent);
        } else if (id == CertificateKeys.OPTIONS_TABLE) {
            component = createCompositeOperation(parent);
        } else if (id == CertificateKeys.RESULT_LIST) {
            component = createSequenceOperation(parent);
        } else if (id == CertificateKeys.TRIBUTARY_RECORDS) {
            component = createTimerOperation(parent);
        } else if (id == CertificateKeys.SELECTABLE_TABLE) {
            component = createLinkedOperation(parent);
        } else if (id == CertificateKeys.EVENT_STATUS) {
            component = createEventOperation(parent);
        } else if (id == CertificateKeys.CAPACITY_SET) {
            component = createChainOperation(parent);
        } else if (id == CertificateKeys.SLOT_CONFIG) {
            component = createMonitorOperation(parent);
        } else if (id == CertificateKeys.PORT_LIST) {
            component = createDataOperation(parent);
        } else if (id == CertificateKeys.PORT_SETTINGS) {
            component = createGateOperation(parent);
        } else if (id == CertificateKeys.ITEM_LIST) {
            component = createSubscriptionOperation(parent);
        } else if (id == CertificateKeys.ENTRY_TABLE) {
            component = createHostOperation(parent);
        } else if (id == CertificateKeys.PORT_CONFIG) {
            component = createWrapperOperation(parent);
        } else if (id == CertificateKeys.INDEXED_EVENT_OIDS) {
            component = createRouteOperation(parent);
        } else if (id == CertificateKeys.COMPONENT_CONTAINER) {
            component = createZoneOperation(parent);
        } else if (id == CertificateKeys.PORT_STATUS) {
            component = createReportOperation(parent);
        } else {
            // Ids without their own builder here, such as CHANNEL or ALARM_CONTROLLER, go to the
            // inherited generic creation.
            component = create(id, parent);
        }

        return component;
    }

    /***** BEGIN PRIVATE *****/

    /**
     * @label Create Basic Operation
     */
    private ChangeSource createBasicOperation(NamedSource parent) {
        // builder
        ItemRegistry builder =
            new ItemRegistry(parent.getTitle(), getTracker(), parent);

        // The data source receives the builder in its constructor and the builder gets it back
        // through setModel, so the two refer to each other.
        AlarmBase dataSource;
        if (getConfig().isIdu()) {
            dataSource = new AuxEventCatalog(parent.getTitle(), builder);
        } else {
            dataSource = new AlarmEventTree(parent.getTitle(), builder);
        }
        // This must follow the data source construction because the registry is passed into it
        // first.
        builder.setModel(dataSource);

        return builder;
    }

    /**
     * @label Create Composite Operation
     */
    private ChangeSource createCompositeOperation(NamedSource parent) {
        // table model
        ResultList pairTable = (ResultList) create(CertificateKeys.RESULT_LIST);
        // Both dependencies are built before the model because its constructor takes them.
        TributaryRecords list = (TributaryRecords) create(CertificateKeys.TRIBUTARY_RECORDS);
        OptionsTableModel model = 
            new OptionsTableModel(parent.getTitle(), pairTable, list, parent);
        // alarm table recorder
        AlarmIoRecorder recorder = new AlarmIoRecorder(
            parent.getTitle(), getTimeSource(), getSettings(), model);
        // The recorder gets the model as its row source and the model gets the recorder as its
        // handler, so rows read by the recorder land in this model.
        model.setModel(recorder);

        return model;
    }

    /**
     * @label Create Sequence Operation
     */
    private ChangeSource createSequenceOperation(NamedSource parent) {
        // table model
        ResultList model =
            new ResultList(parent.getTitle(), parent);
        // alarm table handler
        ReceivedBytesHandler handler = new ReceivedBytesHandler(
            parent.getTitle(), getTimeSource(), getSettings(), model);
        // Same two-way link as the options table: the handler writes into the model it was built
        // with.
        model.setModel(handler);

        return model;
    }

    /**
     * @label Create Timer Operation
     */
    private ChangeSource createTimerOperation(NamedSource parent) {
        // alarm table
        TributaryRecordList alarmTable = new TributaryRecordList(
            parent.getTitle(), getTimeSource(), getSettings(), parent);
        // timeout               
        alarmTable.setRate(4000);

        // The table has its rate set to 4000 before it is returned and needs no separate handler.
        return alarmTable;
    }

    /**
     * @label Create Linked Operation
     */
    private ChangeSource createLinkedOperation(NamedSource parent) {
        // Both dependencies come through create, so this call also builds a fresh options table
        // and its own records.
        TributaryRecords component = (TributaryRecords)
            create(CertificateKeys.TRIBUTARY_RECORDS);
        OptionsTableModel model = (OptionsTableModel)
            create(CertificateKeys.OPTIONS_TABLE);
        SelectableTable2 selectionTable =
            new SelectableTable2(parent.getTitle(), model, component, parent);

        return selectionTable;
    }

    /**
     * @label Create Event Operation
     */
    private ChangeSource createEventOperation(NamedSource parent) {
        // The event OID depends on isIdu, so the same monitor class serves both configurations.
        EventOID eventOid = null;
        if (getConfig().isIdu()) {
            eventOid = new EventOID("7.4.1.5");
        } else {
            eventOid = new EventOID("7.3.1.5");
        }
        // The status table comes with the LOCAL binding rather than the default one used by
        // create.
        ValueSource alarmStatusTable = (ValueSource)
            createWith(CertificateKeys.PORT_STATUS, BindingTypes.LOCAL);

        EventStatusMonitor eventTable = new EventStatusMonitor(
            getTimeSource(), getSettings(), alarmStatusTable, eventOid, parent);
        // Uses the same rate as the tributary record list.
        eventTable.setRate(4000);
        // set name
        eventTable.setTitle(parent.getTitle());

        return eventTable;
    }

    /**
     * @label Create Chain Operation
     */
    private ChangeSource createChainOperation(NamedSource parent) {
        AuxiliaryCapacitySet lineList = new AuxiliaryCapacitySet(parent.getTitle(), parent);
        AsyncCapabilityList asyncList = new AsyncCapabilityList(parent.getTitle(), getTimeSource(), getSettings(), lineList);
        // Two-way link: the async list writes into lineList, and lineList receives the async list
        // as its model.
        lineList.setModel(asyncList);
        
        return lineList;
    }

    /**
     * @label Create Monitor Operation
     */
    private ChangeSource createMonitorOperation(NamedSource parent) {
        SlotConfigModel lineModel = new SlotConfigModel(parent.getTitle(), parent);
        AuxLoopbackSettingsMessageProcessor lineProcessor =
            new AuxLoopbackSettingsMessageProcessor(parent.getTitle(), getTimeSource(), getSettings(), lineModel);
        // The processor gets the model in its constructor and is then installed on it, following
        // the pattern of the other builders.
        lineModel.setModel(lineProcessor);

        return lineModel;
    }

    /**
     * @label Create Data Operation
     */
    private ChangeSource createDataOperation(NamedSource parent) {
        // queue options table
        PortSettingsModel queueList = (PortSettingsModel)
            create(CertificateKeys.PORT_SETTINGS);
        // The port settings, slot config and indexed event OID components are each built fresh
        // here and passed to the port list.
        SlotConfigModel lineList = (SlotConfigModel)
            create(CertificateKeys.SLOT_CONFIG);
        // alarm table
        AlarmMonitor alarmTable = (AlarmMonitor)
            create(CertificateKeys.INDEXED_EVENT_OIDS);
        // build port types list
        PortListModel2 portList = new PortListModel2(parent.getTitle(), queueList, lineList, alarmTable, parent);

        return portList;
    }

    /**
     * @label Create Gate Operation
     */
    private ChangeSource createGateOperation(NamedSource parent) {
        // The capacity set and entry table come with the LOCAL binding before the settings model
        // that needs both.
        AuxiliaryCapacitySet chainList = (AuxiliaryCapacitySet)
            createWith(CertificateKeys.CAPACITY_SET, BindingTypes.LOCAL);
        EntryTable hostList = (EntryTable)
            createWith(CertificateKeys.ENTRY_TABLE, BindingTypes.LOCAL);
        PortSettingsModel queueList = new PortSettingsModel(parent.getTitle(), chainList, hostList, parent);
        AuxPortSettingsMessageProcessor queueProcessor = new AuxPortSettingsMessageProcessor(parent.getTitle(), getTimeSource(), getSettings(), queueList);
        // The processor is attached only after the model exists, because the model is its
        // constructor argument.
        queueList.setModel(queueProcessor);

        return queueList;
    }

    /**
     * @label Create Subscription Operation
     */
    private ChangeSource createSubscriptionOperation(NamedSource parent) {
        // Builds its own capacity set, separate from the one the gate builder creates.
        AuxiliaryCapacitySet chainList = (AuxiliaryCapacitySet)
            createWith(CertificateKeys.CAPACITY_SET, BindingTypes.LOCAL);
        ItemList3 itemList = new ItemList3(parent.getTitle(), chainList, parent);
        ItemSettingsProcessor itemProcessor = new ItemSettingsProcessor(parent.getTitle(), getTimeSource(), getSettings(), itemList);
        itemList.setModel(itemProcessor);

        return itemList;
    }

    /**
     * @label Create Host Operation
     */
    private ChangeSource createHostOperation(NamedSource parent) {
        // The port state provider comes from BATCH_SINK with the EXTERNAL binding.
        PortStateProvider model = 
            (PortStateProvider) createWith(CertificateKeys.BATCH_SINK, BindingTypes.EXTERNAL);
        String header = 
            getSettings().getElement().getString();

        // The header text comes from the settings element.
        return new EntryTable(parent.getTitle(), header, model, parent);
    }

    /**
     * @label Create Wrapper Operation
     */
    private ChangeSource createWrapperOperation(NamedSource parent) {
        // queue options table
        PortSettingsModel queueList = (PortSettingsModel)
            createWith(CertificateKeys.PORT_SETTINGS, BindingTypes.LOCAL);
        // alarm table
        AlarmMonitor alarmTable = (AlarmMonitor) create(CertificateKeys.INDEXED_EVENT_OIDS);

        // Takes the parent object itself, not its title, unlike the other builders.
        return new PortConfigModel(parent, queueList, alarmTable);
    }

    /**
     * @label Create Route Operation
     */
    private ChangeSource createRouteOperation(NamedSource parent) {
        // The modem flag is isIdu, passed through to the event OID list.
        boolean useModems = getConfig().isIdu();
        ConfigSource tree = (ConfigSource)
        create(CertificateKeys.CHANNEL);
        ViewContainer group = (ViewContainer)
        create(CertificateKeys.ALARM_CONTROLLER);
        // both dependencies must be available
        assert(tree != null);
        // These asserts only run when the JVM has assertions enabled; otherwise a null passes
        // straight to the constructor.
        assert(group != null);
        return new IndexedEventOids(parent.getTitle(), tree, group, useModems, parent);
    }

    /**
     * @label Create Zone Operation
     */
    private ChangeSource createZoneOperation(NamedSource parent) {
        // The item list comes with the LOCAL binding and is wrapped with the parent title.
        ItemList3 itemList = (ItemList3) 
            createWith(CertificateKeys.ITEM_LIST, BindingTypes.LOCAL);
        return new AuxiliaryTributary(parent.getTitle(), itemList, parent);
    }

    /**
     * @label Create Report Operation
     */
    private ChangeSource createReportOperation(NamedSource parent) {
        OidLookup path = (OidLookup)
            create(CertificateKeys.ITEM_REGISTRY);
        ViewContainer group = (ViewContainer)
            create(CertificateKeys.ALARM_CONTROLLER);
        // port table service
        PortTableService service = (PortTableService)
            createWith(CertificateKeys.EXPORTER, BindingTypes.EXTERNAL);
        // The tracker's location is cast to PhysicalLocation and passed to the page as its own
        // location.
        PhysicalLocation me = (PhysicalLocation) getTracker().getLocation();

        PortStatusPage page;
        // Both page variants take the same arguments; only the class depends on isIdu.
        if (getConfig().isIdu()) {
            page = new CounterEvents(parent.getTitle(), path, group, service, me, getTracker(), parent);
        } else {
            page = new AuxEventSet(parent.getTitle(), path, group, service, me, getTracker(), parent);
        }

        return page;
    }

}
