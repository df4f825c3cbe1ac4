package unnamed;

/**
 * The part that follows the route monitor, the status page configuration, the equipment's
 * plug-ins and its E1 group for one equipment node: ready while they are, and changed when the
 * monitor, the configuration or the plug-ins change.
 */
public class ProductIdPanel extends BasePanel {

    public ProductIdPanel(String name, StatusMonitor monitor, ConfigurationModel config,
            TributaryHost equipment, ModelView group, TrackedEquipment node, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(monitor, config, equipment);
        Preconditions.checkNotNull(group, node);
        addDependent(monitor);
        addDependent(config);
        addDependent(equipment);
        addChangeSource(monitor);
        addChangeSource(config);
        addChangeSource(equipment);
    }
}
