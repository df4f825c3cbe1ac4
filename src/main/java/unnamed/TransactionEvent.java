package unnamed;

import java.util.EventObject;

/**
 * Tells a Frame2 that a response to its Packet arrived. The source is the packet; the status is 0
 * when the response was read without error.
 */
public class TransactionEvent extends EventObject {
    private final int status;

    public TransactionEvent(Packet source, int status) {
        super(source);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes the next response transaction read into the packet.
     */
    public Transaction getTransaction() {
        return ((Packet) getSource()).pollEntry();
    }
}
