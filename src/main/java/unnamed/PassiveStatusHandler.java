package unnamed;

import wmt.common.framework.EventOID;

/**
 * Defines the radio alarms of an INU terminal, under 7.3.1.3 (EventOID.INU_RAC_PREFIX). The
 * entries are those of the IDU radio catalogue (RadioAlarmCatalog, 7.4.1.3) with the INU prefix,
 * the same names, codes and severities, as ExtendedAlarm does for the Ethernet card.
 * <p>
 * EventRegistration, the INU radio's status page, looks up "Path failure" and "Path warning" under
 * 7.3.1.3.4.3 and 7.3.1.3.4.4 where the IDU catalogue has them at .4.2 and .4.3, so the INU
 * radio-link branch may hold an entry this catalogue does not know.
 */
public class PassiveStatusHandler extends AlarmBase {

    private static final String IDU = EventOID.IDU_RAC_PREFIX;
    private static final String INU = EventOID.INU_RAC_PREFIX;

    public PassiveStatusHandler(String name, AlarmList registry) {
        super(name);
        Preconditions.checkNotNull(registry);
        new RadioAlarmCatalog(name, new RekeyedAlarmList(registry, IDU, INU));
    }
}
