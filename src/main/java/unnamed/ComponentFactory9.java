/*
 * Builds the setting component for a certificate key. build compares the key against six keys by
 * identity and hands each to its own private builder; every other key falls back to the inherited
 * create. Several builders get their inputs by asking this factory for the components of other
 * keys through create or createWith. The time source, settings and tracker come from inherited
 * getters, and two components get a fixed rate before they are returned.
 */
package unnamed;

import wmt.common.framework.EventOID;

/**
 *  Creates the setting components for a key.
 */
public class ComponentFactory9 extends ComponentFactory4 {

    public ComponentFactory9(Session d, TerminalType t,
            Context c, Binding b, TreeNode2 node, ConfigurationSink sink) {
        super(d, t, c, b, node, sink);
    }

    /**
     * Keys are compared with ==, so only these exact constants are handled here, and null or any
     * other key goes to create(key, source).
     */
    public ChangeSource build(CertificateKeys key, NamedSource source) {
        ChangeSource result = null;
        if(key == CertificateKeys.ITEM_REGISTRY) {
            result = createLinkPanel(source);
        } else if(key == CertificateKeys.EVENT_STATUS) {
            result = createCounterPanel(source);
        } else if(key == CertificateKeys.TIMER_PANEL) {
            result = createTimerPanel(source);
        } else if(key == CertificateKeys.SLIDER) {
            result = createSlider(source);
        } else if(key == CertificateKeys.COMBO) {
            result = createCombo(source);
        } else if(key == CertificateKeys.PORT_STATUS) {
            result = createSummaryPanel(source);
        } else {
            result = create(key, source);
        }

        return result;
    }

    /**
     * Creates an item registry holding a fault event catalog.
     */
    private ChangeSource createLinkPanel(NamedSource source) {
        // The registry is created first because the catalog takes it as an argument; the catalog
        // is then installed as the registry's model, so each refers to the other.
        ItemRegistry registry = new ItemRegistry(source.getTitle(), getTracker(), source);

        FaultEventCatalog status =
            new FaultEventCatalog(source.getTitle(), registry);
        registry.setModel(status);

        return registry;
    }

    private ChangeSource createCounterPanel(NamedSource source) {
        EventOID oid = new EventOID("7.3.1.6");
        // The monitor reads through the component that createWith returns for PORT_STATUS in the
        // value-source binding; the cast throws ClassCastException if that component is not a
        // ValueSource.
        ValueSource cn = (ValueSource) createWith(CertificateKeys.PORT_STATUS, BindingTypes.VALUE_SOURCE);
        EventStatusMonitor monitor =
            new EventStatusMonitor(getTimeSource(), getSettings(), cn, oid, source);
        monitor.setRate(4000);
        return monitor;
    }

    private ChangeSource createTimerPanel(NamedSource source) {
        ConfigNode node = new ConfigNode(source.getTitle(), source);
		node.setModel(new ManualClockCommand(source.getTitle(),getTimeSource(),getSettings(),node));
        return node;
    }

    private ChangeSource createSlider(NamedSource source) {
        TerminalConfigNode d =
            new TerminalConfigNode(source.getTitle(), getTimeSource(),
                                         getSettings(), source);
        d.setRate(2000);
        return d;
    }

    private ChangeSource createCombo(NamedSource source) {
        // The combo is put together from the components created for SLIDER and TIMER_PANEL, and
        // each cast throws ClassCastException if create returns another type for that key.
        PortSettings settings = (PortSettings) create(CertificateKeys.SLIDER);
        ConfigNode typeSource = (ConfigNode) create(CertificateKeys.TIMER_PANEL);

        return new ModeController(source.getTitle(), typeSource, settings, source);
    }

    private ChangeSource createSummaryPanel(NamedSource source) {
        // The summary panel depends on the ITEM_REGISTRY, ALARM_CONTROLLER and EXPORTER bindings.
        OidLookup lookup = (OidLookup) create(CertificateKeys.ITEM_REGISTRY);
        ViewContainer container = (ViewContainer) create(CertificateKeys.ALARM_CONTROLLER);
        PortTableService tree =
            (PortTableService) createWith(CertificateKeys.EXPORTER, BindingTypes.TABLE_SERVICE);
        // The tracker's location is cast to PhysicalLocation, so this panel needs a tracker whose
        // location is of that type.
        PhysicalLocation id = (PhysicalLocation) getTracker().getLocation();

        return new CounterEventPanel(source.getTitle(),
                                        lookup, container, tree,
                                        id, getTracker(), source);
    }
}
