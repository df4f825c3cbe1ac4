package unnamed;

/**
 * Listens to the responses of one sent Packet. The event's source is the packet, and its status is
 * 0 when the response was received without error.
 */
public interface Frame2 {

    void onEvent(TransactionEvent event);
}
