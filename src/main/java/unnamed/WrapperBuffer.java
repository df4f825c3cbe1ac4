package unnamed;

/**
 * Wraps the buffered relay: ready while the relay is, and changed when it changes.
 */
public class WrapperBuffer extends BasePanel {

    public WrapperBuffer(String name, BufferedRelay relay, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(relay);
        addDependent(relay);
        addChangeSource(relay);
    }
}
