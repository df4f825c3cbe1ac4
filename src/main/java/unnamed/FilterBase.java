package unnamed;

/**
 * Base of the event-log filters: a named filter that tells its listeners when its criterion
 * changes, so the views over the log can filter again.
 */
public abstract class FilterBase implements ChangeSource {

    private final String name;

    private final NoticeList listeners = new NoticeList();

    public FilterBase(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addListener(BucketListener listener) {
        listeners.add(listener);
    }

    public void removeListener(BucketListener listener) {
        listeners.remove(listener);
    }

    /**
     * A filter holds its criterion itself and needs no terminal data.
     */
    public boolean isReady() {
        return true;
    }

    public void fireChanged() {
        listeners.fire(new ChangeNotice(new NamedValueEvent(this, name)));
    }
}
