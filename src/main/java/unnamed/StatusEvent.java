package unnamed;

import java.util.EventObject;

/**
 * Tells a FrameListener that the state of the connection it listens to has changed.
 */
public class StatusEvent extends EventObject {
    private final ConnectionState status;

    public StatusEvent(Object source, ConnectionState status) {
        super(source);
        this.status = status;
    }

    public ConnectionState getStatus() {
        return status;
    }
}
