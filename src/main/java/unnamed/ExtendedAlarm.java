package unnamed;

/**
 * Defines the alarms of an Ethernet card (DAC-ES) in an INU terminal. The card reports the same
 * alarms and events as in an IDU (see EthernetAlarmRegistry), under the INU identifiers: 7.3.1.7
 * (EventOID.INU_DAC_ES_PREFIX) for 7.4.1.7, and 7.3.2.7 for the events under 7.4.2.7.
 */
public class ExtendedAlarm extends AlarmBase {

    private static final String IDU = "7.4.";
    private static final String INU = "7.3.";

    public ExtendedAlarm(String name, AlarmList registry) {
        super(name);
        Preconditions.checkNotNull(registry);
        new EthernetAlarmRegistry(name, new RekeyedAlarmList(registry, IDU, INU));
    }
}
