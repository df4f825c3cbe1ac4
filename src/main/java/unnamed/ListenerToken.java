package unnamed;

/**
 * Marker type that selects the delegating constructor of {@link SelectionListener}.
 */
public class ListenerToken {
}
