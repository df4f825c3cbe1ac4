package unnamed;

import java.util.EventObject;

/**
 * A notice a session sends to its context.
 */
public class Notification extends EventObject {

    public Notification(Object source) {
        super(source);
    }
}
