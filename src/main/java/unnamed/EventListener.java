package unnamed;

/**
 * Hears the property changes of a model (Viewable).
 */
public interface EventListener extends java.util.EventListener {

    void onEvent(ModelEvent event);
}
