package unnamed;

/**
 * A model whose property changes are reported to EventListeners.
 */
public interface Viewable {

    void addListener(EventListener listener);

    void removeListener(EventListener listener);
}
