package unnamed;

/**
 * The TreeEventListeners of an alarm tree; fire tells each of them, in the order added.
 */
public class TreeEventListenerList extends NoticeList {
}
