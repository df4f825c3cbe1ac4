/*
 * Builds status-related components for a terminal and passes every other key to the inherited
 * create(). Three keys get special handling. One builds a registry whose model depends on
 * getConfig().isIdu(), one builds an event status monitor over a single event OID, and one builds
 * a port status view from other components that this factory also creates.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class ViewFactory extends ComponentFactory4
{
    public ViewFactory(final Session comparableish, final TerminalType terminalType, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        super(comparableish, terminalType, context, binding, treeNode2, configurationSink);
    }
    
    @Override
    public ChangeSource build(final CertificateKeys certificateKeys, final NamedSource namedSource) {
        ChangeSource changeSource;
        // Keys are compared by identity, so only these exact constants take the special paths.
        if (certificateKeys == CertificateKeys.ITEM_REGISTRY) {
            changeSource = this.createRoutingView(namedSource);
        }
        else if (certificateKeys == CertificateKeys.EVENT_STATUS) {
            changeSource = this.createSignalView(namedSource);
        }
        else if (certificateKeys == CertificateKeys.PORT_STATUS) {
            changeSource = this.createMapView(namedSource);
        }
        else {
            changeSource = this.create(certificateKeys, namedSource);
        }
        return changeSource;
    }
    
    private ChangeSource createRoutingView(final NamedSource namedSource) {
        final ItemRegistry itemRegistry = new ItemRegistry(namedSource.getTitle(), this.getTracker(), namedSource);
        AlarmBase alarmBase;
        // The isIdu() check picks the registry's model class; the registry is passed to the model,
        // and the model is then set back on the registry.
        if (this.getConfig().isIdu()) {
            alarmBase = new FanEventSet(namedSource.getTitle(), itemRegistry);
        }
        else {
            alarmBase = new FanEventRegistry(namedSource.getTitle(), itemRegistry);
        }
        itemRegistry.setModel(alarmBase);
        return (ChangeSource)itemRegistry;
    }
    
    private ChangeSource createSignalView(final NamedSource primary) {
        EventOID eventOID;
        // The single OID being watched also depends on the isIdu() check.
        if (this.getConfig().isIdu()) {
            eventOID = new EventOID("7.4.1.9");
        }
        else {
            eventOID = new EventOID("7.3.1.9");
        }
        // The monitor reads from the PORT_STATUS component requested with the VALUE binding type.
        final ValueSource valueSource = (ValueSource)this.createWith(CertificateKeys.PORT_STATUS, BindingTypes.VALUE);
        final EventStatusMonitor eventStatusMonitor = new EventStatusMonitor(this.getTimeSource(), this.getSettings(), valueSource, new EventOID[] { eventOID }, primary);
        // The rate is fixed at 4000, and the title is copied from the named source.
        eventStatusMonitor.setRate(4000);
        eventStatusMonitor.setTitle(primary.getTitle());
        return (ChangeSource)eventStatusMonitor;
    }
    
    private ChangeSource createMapView(final NamedSource primary) {
        // The ITEM_REGISTRY component must implement OidLookup and the ALARM_CONTROLLER component
        // must be a ViewContainer. Otherwise the casts throw ClassCastException.
        return (ChangeSource)new PortStatusView(primary.getTitle(), (OidLookup)this.create(CertificateKeys.ITEM_REGISTRY), (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER), (PortTableService)this.createWith(CertificateKeys.EXPORTER, BindingTypes.TABLE), (PhysicalLocation)this.getTracker().getLocation(), this.getTracker(), primary);
    }
}
