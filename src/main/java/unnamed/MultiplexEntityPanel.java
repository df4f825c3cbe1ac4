package unnamed;

/**
 * The part that follows the SDH configuration and the east and west network interfaces of one
 * equipment node: ready while they are, and changed when any of them changes.
 */
public class MultiplexEntityPanel extends BasePanel {

    public MultiplexEntityPanel(NamedSource source, CompatibilityFilter sdh, TrackedEquipment node,
            ChannelConfig east, ValueSource eastSource, ChannelConfig west, ValueSource westSource) {
        super(source);
        Preconditions.checkNotNull(sdh, node, east);
        Preconditions.checkNotNull(eastSource, west, westSource);
        addDependent(sdh);
        addDependent(eastSource);
        addDependent(westSource);
        addChangeSource(sdh);
        addChangeSource(east);
        addChangeSource(eastSource);
        addChangeSource(west);
        addChangeSource(westSource);
    }
}
