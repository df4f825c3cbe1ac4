package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import wmt.common.framework.EventOID;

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
        final List iduEntries = new ArrayList();
        new EthernetAlarmRegistry(name, new AlarmList() {
            public void clear() {
                iduEntries.clear();
            }

            public void addItem(AlarmEntry entry) {
                iduEntries.add(entry);
            }
        });
        registry.clear();
        for (Iterator it = iduEntries.iterator(); it.hasNext();) {
            AlarmEntry entry = (AlarmEntry) it.next();
            String oid = entry.getEventId().getDotString();
            assert oid.startsWith(IDU) : oid;
            registry.addItem(new AlarmEntry(new EventOID(INU + oid.substring(IDU.length())),
                    entry.getName(), entry.getCode(), entry.getSeverity(), null));
        }
    }
}
