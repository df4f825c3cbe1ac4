package unnamed;

import wmt.common.framework.EventOID;

/**
 * The alarm list of the tributary card (DAC) of INU terminals (7.3.1.4). The tree names no
 * tributary alarm below the card itself, so the list holds the card's own entry only.
 */
public class EventA extends AlarmBase {

    public EventA(String name, AlarmList registry) {
        this(name, registry, 3);
    }

    EventA(String name, AlarmList registry, int branch) {
        super(name);
        // A null list is rejected before anything is registered.
        if (registry == null) {
            throw new NullPointerException();
        }
        registry.clear();
        registry.addItem(new AlarmEntry(new EventOID(new int[] { 7, branch, 1, 4 }), "DAC", 0,
                AlarmSeverity.NONE, null));
    }
}
