package unnamed;

/**
 * The alarm list of the node controller card of INU terminals (7.3.1.2). The tree names no NCC
 * alarm below the card itself, so the list holds the card's own entry only.
 */
public class SimpleAlarm extends AlarmBase {

    public SimpleAlarm(String name, AlarmList registry) {
        this(name, registry, 3);
    }

    SimpleAlarm(String name, AlarmList registry, int branch) {
        super(name, registry, new int[] { 7, branch, 1, 2 }, "NCC");
    }
}
