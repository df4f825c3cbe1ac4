package unnamed;

/**
 * A view that properties are registered with, and that listens to the parts it is given.
 */
public interface ListenerHost {

    void addListener(ChangeSource listener);

    void registerHandler(HandlerType handlerType, Resources resources);
}
