package unnamed;

/**
 * Follows the circuits with the protection pairs and the plug-ins they run through: ready while
 * they are, and changed when any of them changes.
 */
public class Dispatcher extends BasePanel {

    public Dispatcher(String name, RouteSet protection, TributaryHost host, CircuitModel circuits,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(protection, host, circuits);
        addDependent(protection);
        addDependent(host);
        addDependent(circuits);
        addChangeSource(protection);
        addChangeSource(host);
        addChangeSource(circuits);
    }
}
