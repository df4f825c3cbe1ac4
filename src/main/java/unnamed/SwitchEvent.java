package unnamed;

import java.util.EventObject;

/**
 * A Switchable2 was switched on or off; the source tells which way.
 */
public class SwitchEvent extends EventObject {

    public SwitchEvent(Switchable2 source) {
        super(source);
    }

    public Switchable2 getSwitchable() {
        return (Switchable2) getSource();
    }
}
