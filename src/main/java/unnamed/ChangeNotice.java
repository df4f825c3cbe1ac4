package unnamed;

/**
 * Tells each BucketListener of a NoticeList that a model changed.
 */
public class ChangeNotice implements Notice {

    private final NamedValueEvent event;

    public ChangeNotice(NamedValueEvent event) {
        this.event = event;
    }

    public void deliverTo(Object listener) {
        ((BucketListener) listener).handleEvent(event);
    }
}
