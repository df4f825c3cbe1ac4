package unnamed;

/**
 * Follows the manager of the session's parts: ready while it is, and changed when it changes.
 */
public class Meter extends BasePanel {

    public Meter(String name, Session session, SessionManager manager, Binding settings,
            NamedSource source) {
        super(source);
        Preconditions.checkNotNull(session, manager, settings);
        addChangeSource(manager);
    }
}
