package unnamed;

/**
 * A change to tell the listeners of a NoticeList, delivered to each of them in turn.
 */
public interface Notice {

    void deliverTo(Object listener);
}
