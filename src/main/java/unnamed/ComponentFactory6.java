/*
 * Builds the components of a terminal view from a CertificateKeys value. Six keys are handled
 * here, and every other key goes to the inherited create. Several builders choose their concrete
 * class or an event OID from getConfig().isIdu(), so the same key gives different objects on the
 * two kinds of terminal. Some builders pull in other components through create or createWith and
 * wire them together, so the keys they depend on must be buildable by the inherited factory. The
 * names given to the two supply monitors match the names registered with the sensor manager.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class ComponentFactory6 extends ComponentFactory4 {
    public ComponentFactory6(Session session, TerminalType type, Context info,
            Binding binding, TreeNode2 tree, ConfigurationSink sink) {
        super(session, type, info, binding, tree, sink);
    }

    /**
     * Keys are compared by identity. Any key not listed, null included, falls through to
     * create(type, source), so adding a branch here overrides the inherited build for that key.
     */
    public ChangeSource build(CertificateKeys type, NamedSource source) {
        ChangeSource component;

        if (type == CertificateKeys.ITEM_REGISTRY) {
            component = createTableComponent(source);
        } else if (type == CertificateKeys.EVENT_STATUS) {
            component = createPollComponent(source);
        } else if (type == CertificateKeys.NCC_SUPPLY_VOLTAGE) {
            // The supply-voltage and temperature keys share one builder. The wrapping NamedContext
            // gives each monitor the same string that createTemperatureComponent passes to
            // addSensor, so changing one string means changing its twin.
            component = createSupplyComponent(new NamedContext(source, "Ncc-48VSupply"));
        } else if (type == CertificateKeys.NCC_TEMPERATURE) {
            component = createSupplyComponent(new NamedContext(source, "NccTemperature"));
        } else if (type == CertificateKeys.PORT_STATUS) {
            component = createMonitorComponent(source);
        } else if (type == CertificateKeys.SENSORS) {
            component = createTemperatureComponent(source);
        } else {
            component = create(type, source);
        }

        return component;
    }

    /**
     * Final and empty, so subclasses cannot add start-up work through this method.
     */
    public final void onStart() {
    }

    private ChangeSource createTableComponent(NamedSource source) {
        {
            ItemRegistry registry = new ItemRegistry(source.getTitle(), getTracker(), source);
            AlarmBase alarm;

            // When isIdu is true the registry gets a ThresholdAlarm model, otherwise a
            // SimpleAlarm. Either alarm is built on the registry and then set back as its model,
            // so each refers to the other.
            if (getConfig().isIdu()) {
                alarm = new ThresholdAlarm(source.getTitle(), registry);
            } else {
                alarm = new SimpleAlarm(source.getTitle(), registry);
            }

            registry.setModel(alarm);

            return registry;
        }
    }

    private ChangeSource createPollComponent(NamedSource source) {
        {
            EventOID oid;

            // The event OID depends only on the terminal kind, and the chosen string is passed to
            // EventOID unchanged.
            if (getConfig().isIdu()) {
                oid = new EventOID("7.4.1.2");
            } else {
                oid = new EventOID("7.3.1.2");
            }

            {
                // The port-status component is fetched with the STATUS binding and cast to
                // ValueSource, so whatever the factory returns for PORT_STATUS must implement that
                // type or the cast throws.
                ValueSource valueSource = (ValueSource) createWith(CertificateKeys.PORT_STATUS,
                        BindingTypes.STATUS);
                EventStatusMonitor monitor = new EventStatusMonitor(getTimeSource(), getSettings(),
                        valueSource, oid, source);

                // Both polling monitors built in this class use a rate of 4000; the monitor class
                // decides what unit that is.
                monitor.setRate(4000);
                monitor.setTitle(source.getTitle());

                return monitor;
            }
        }
    }

    private ChangeSource createSupplyComponent(NamedSource source) {
        {
            SensorMonitor monitor = new SensorMonitor(source.getTitle(), getTimeSource(), getSettings(),
                    source);

            monitor.setRate(4000);

            return monitor;
        }
    }

    private ChangeSource createMonitorComponent(NamedSource source) {
        {
            // These casts assume the components under ITEM_REGISTRY and ALARM_CONTROLLER implement
            // these interfaces; otherwise a ClassCastException is thrown.
            OidLookup oidLookup = (OidLookup) create(CertificateKeys.ITEM_REGISTRY);
            ViewContainer viewContainer = (ViewContainer) create(CertificateKeys.ALARM_CONTROLLER);
            PortTableService portTable = (PortTableService) createWith(CertificateKeys.EXPORTER,
                    BindingTypes.SERVICE);
            // The tracker's location is cast to PhysicalLocation and becomes the root location
            // handed to the page.
            PhysicalLocation rootLocation = (PhysicalLocation) getTracker().getLocation();
            PortStatusPage page;

            // When isIdu is true a TablePortStatusPage is built, otherwise a ConfigEventHandler.
            // Both take the same arguments in the same order and are returned as a PortStatusPage.
            if (getConfig().isIdu()) {
                page = new TablePortStatusPage(source.getTitle(), oidLookup, viewContainer, portTable,
                        rootLocation, getTracker(), source);
            } else {
                page = new ConfigEventHandler(source.getTitle(), oidLookup, viewContainer, portTable,
                        rootLocation, getTracker(), source);
            }

            return page;
        }
    }

    private ChangeSource createTemperatureComponent(NamedSource source) {
        {
            ModelView catalog = (ModelView) createWith(CertificateKeys.MODEL_PROVIDER,
                    BindingTypes.SERVICE);
            // The catalog comes from MODEL_PROVIDER through createWith. Each of the two sensors
            // then pairs a name, a key that build handles above, a display label and the
            // RadioStatusSet class name.
            SensorManager sensorManager = new SensorManager(source.getTitle(), getFactory(), catalog,
                    getSettings(), source);

            sensorManager
                    .addSensor(
                            "NccTemperature",
                            CertificateKeys.NCC_TEMPERATURE,
                            "NCC Temperature (Celsius)",
                            RadioStatusSet.class.getName());
            sensorManager.addSensor(
                    "Ncc-48VSupply",
                    CertificateKeys.NCC_SUPPLY_VOLTAGE,
                    "-48V NCC Supply (Volt)",
                    RadioStatusSet.class.getName());

            return sensorManager;
        }
    }
}
