package unnamed;

/**
 * RangeSelectionListeners of a control; dispatch tells each of them, in the order added.
 */
public class ListenerSet extends NoticeList {

    public void dispatch(RangeEvent event) {
        fire(event);
    }
}
