package unnamed;

/**
 * The bucket listeners of one model. A listener is kept once; fire calls each one with the event,
 * in the order they were added.
 */
public class ListenerRegistry {

    private final NoticeList listeners = new NoticeList();

    public void add(BucketListener listener) {
        listeners.add(listener);
    }

    public void remove(BucketListener listener) {
        listeners.remove(listener);
    }

    /**
     * A listener may add or remove listeners while it is called.
     */
    public void fire(NamedValueEvent event) {
        listeners.fire(new ChangeNotice(event));
    }
}
