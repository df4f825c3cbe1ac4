package unnamed;

/**
 * A view that properties and view listeners are registered with.
 */
public interface ListenerHost {

    void addListener(ViewListener listener);

    void registerHandler(HandlerType handlerType, Resources resources);
}
