package unnamed;

/**
 * The part that follows the port configuration of a ring's two units: ready while the
 * configuration is, and changed when it changes.
 */
public class UnitPanel extends BasePanel {

    public UnitPanel(String name, PortConfig ports, Item primary, Item secondary, TerminalType type,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(ports, primary, secondary);
        Preconditions.checkNotNull(type);
        addDependent(ports);
        addChangeSource(ports);
    }
}
