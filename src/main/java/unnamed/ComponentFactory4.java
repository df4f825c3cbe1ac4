/*
 * Builds change sources for a fixed set of certificate keys and delegates any other key to the
 * inherited createView. Several of the sources built here are composites. Their builders first
 * request the sources for other keys through the inherited single-key create or createWith, and
 * cast them to the type they need. Those parts are then passed in together with the title of the
 * given named source. Time source, settings and tracker come from inherited getters.
 */
package unnamed;

public abstract class ComponentFactory4 extends AbstractViewFactory
{
    public ComponentFactory4(final Session session, final TerminalType terminalType, final Context context, final Binding binding, final TreeNode2 treeNode2, final ConfigurationSink configurationSink) {
        super(session, terminalType, context, binding, treeNode2, configurationSink);
    }
    
    /**
     * Final, so subclasses cannot change this dispatch; keys are compared by identity, so any key
     * not listed here, including null, falls through to createView.
     */
    public final ChangeSource create(final CertificateKeys certificateKeys, final NamedSource namedSource) {
        ChangeSource changeSource;
        if (certificateKeys == CertificateKeys.ALARM_ASSIGNMENTS) {
            changeSource = this.createWrapped(namedSource);
        }
        else if (certificateKeys == CertificateKeys.ALARM_CONTROLLER) {
            changeSource = this.createTimer(namedSource);
        }
        else if (certificateKeys == CertificateKeys.HELP_TREE) {
            changeSource = this.createPair(namedSource);
        }
        else if (certificateKeys == CertificateKeys.CHANNEL) {
            changeSource = this.createBundle(namedSource);
        }
        else if (certificateKeys == CertificateKeys.ALARM_STATE) {
            changeSource = this.createBuffered(namedSource);
        }
        else if (certificateKeys == CertificateKeys.TRIBUTARY_GROUP) {
            changeSource = this.createDataView(namedSource);
        }
        else if (certificateKeys == CertificateKeys.NODE_TREE) {
            changeSource = this.createSimple(namedSource);
        }
        else {
            changeSource = this.createView(certificateKeys, namedSource);
        }
        return changeSource;
    }
    
    private ChangeSource createWrapped(final NamedSource namedSource) {
        // The casts in these builders assume the inherited create returns these types for these
        // keys; any other type throws ClassCastException.
        final ChannelSource channelSource = (ChannelSource)this.create(CertificateKeys.CHANNEL);
        final AlarmAssignments alarmAssignments = new AlarmAssignments(channelSource, namedSource);
        // The handler needs the assignments object it serves, so the model is attached after
        // construction rather than passed to the constructor.
        alarmAssignments.setModel(new AlarmSettingsHandler(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), alarmAssignments));
        return alarmAssignments;
    }
    
    private final ChangeSource createBuffered(final NamedSource namedSource) {
        final AlarmStateTracker alarmStateTracker = new AlarmStateTracker(namedSource.getTitle(), this.getTracker(), namedSource);
        // Same pattern as above: the tracker is built first and then given a handler that refers
        // back to it.
        alarmStateTracker.setModel(new AlarmUsedHandler(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), alarmStateTracker));
        return alarmStateTracker;
    }
    
    private ChangeSource createTimer(final NamedSource namedSource) {
        final AlarmController alarmController = new AlarmController(this.getTimeSource(), this.getSettings(), this.getTracker(), namedSource);
        alarmController.setTitle(namedSource.getTitle());
        // Every controller built here gets the fixed rate 4000.
        alarmController.setRate(4000);
        return alarmController;
    }
    
    private ChangeSource createPair(final NamedSource namedSource) {
        // Help tree and node tree are assembled from the same two parts, a channel source and an
        // alarm controller, and differ only in the class constructed.
        final ConfigSource configSource = (ConfigSource)this.create(CertificateKeys.CHANNEL);
        final ViewContainer viewContainer = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);
        return new HelpTreePanel(namedSource.getTitle(), configSource, viewContainer, namedSource);
    }
    
    private ChangeSource createBundle(final NamedSource namedSource) {
        // A channel is itself composed of an item registry and an alarm state filter, requested
        // before the channel is constructed.
        final ItemRegistry itemRegistry = (ItemRegistry)this.create(CertificateKeys.ITEM_REGISTRY);
        final EventFilter eventFilter = (EventFilter)this.create(CertificateKeys.ALARM_STATE);
        return new ChannelSource(namedSource.getTitle(), itemRegistry, eventFilter, namedSource);
    }
    
    private ChangeSource createDataView(final NamedSource namedSource) {
        // Unlike the other builders, this requests its part under the default binding type through
        // createWith.
        final Operational operational = (Operational)this.createWith(CertificateKeys.OPERATIONAL, BindingTypes.DEFAULT);
        return new TributaryGroupModel(namedSource.getTitle(), this.getTimeSource(), this.getSettings(), this.getTracker(), operational, namedSource);
    }
    
    private ChangeSource createSimple(final NamedSource namedSource) {
        final ConfigSource configSource = (ConfigSource)this.create(CertificateKeys.CHANNEL);
        final ViewContainer viewContainer = (ViewContainer)this.create(CertificateKeys.ALARM_CONTROLLER);
        return new NodeTreeModel(namedSource.getTitle(), configSource, viewContainer, namedSource);
    }
}
