package unnamed;

/**
 * The alarm list of the node controller card of IDU terminals (7.4.1.2); see SimpleAlarm.
 */
public class ThresholdAlarm extends SimpleAlarm {

    public ThresholdAlarm(String name, AlarmList registry) {
        super(name, registry, 4);
    }
}
