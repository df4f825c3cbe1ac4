package unnamed;

/**
 * Follows the tributary host, the session's model view and the VLAN entries: ready while they
 * are, and changed when the host or the entries change.
 */
public class ProbeRunner extends BasePanel {

    public ProbeRunner(String name, TributaryHost host, ModelView view, PortResolver entries,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(host, view, entries);
        addDependent(host);
        addDependent(entries);
        addChangeSource(host);
        addChangeSource(entries);
    }
}
