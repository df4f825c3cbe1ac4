package unnamed;

/**
 * The part that joins the STM-1 network element configurations of both modules with the network
 * configuration and the north radio's protection: ready while the configurations are, and changed
 * when the network configuration changes.
 */
public class AlarmOutputPanel extends BasePanel {

    public AlarmOutputPanel(NamedSource source, ComponentFactory3 secondary,
            ComponentFactory3 primary, ViewModel network, ComponentFactory3 networkConfig,
            ProtectionModule radio) {
        super(source);
        Preconditions.checkNotNull(secondary, primary, network);
        Preconditions.checkNotNull(networkConfig, radio);
        addChangeSource(network);
    }
}
