package unnamed;

/**
 * Listens to the changes of a model (a ChangeSource or another observed part).
 */
public interface BucketListener {

    void handleEvent(NamedValueEvent event);
}
