/*
 * Ranged type that accepts the EventSink its events are sent to.
 */
package unnamed;

public interface EditListenable extends Ranged {

    void setEventSink(EventSink sink);

}
