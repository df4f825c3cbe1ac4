package unnamed;

/**
 * The alarm list of the tributary card (DAC) of INU terminals (7.3.1.4). The tree names no
 * tributary alarm below the card itself, so the list holds the card's own entry only.
 */
public class EventA extends AlarmBase {

    public EventA(String name, AlarmList registry) {
        this(name, registry, 3);
    }

    EventA(String name, AlarmList registry, int branch) {
        super(name, registry, new int[] { 7, branch, 1, 4 }, "DAC");
    }
}
