/*
 * Fills the given alarm list with a fixed catalogue of fan alarm and event definitions as soon as
 * it is constructed. Each entry pairs an event identifier with a label, a position number from 0
 * to 6 and a severity.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class FanEventSet extends AlarmBase{

    private final AlarmList log;

    public FanEventSet(String s, AlarmList log1) {
        super(s);
        Preconditions.checkAll(log1);
        this.log = log1;
        populateEvents();
    }

    private void populateEvents () {
        // Clearing first means the list holds only these seven entries afterwards, and anything
        // the caller put in is dropped.
        log.clear();
        log.addItem(new AlarmEntry(new EventOID("7.4.1.9"), "Fan", 0, AlarmSeverity.WARNING , null));
        log.addItem(new AlarmEntry(new EventOID("7.4.1.9.1"), "Hardware", 1, AlarmSeverity.WARNING , null));
        log.addItem(new AlarmEntry(new EventOID("7.4.1.9.1.1"), "Fan failure", 2, AlarmSeverity.CRITICAL , null));
        log.addItem(new AlarmEntry(new EventOID("7.4.2.9.1"), "Event system restart", 3, AlarmSeverity.EVENT , null));
        log.addItem(new AlarmEntry(new EventOID("7.4.2.9.2"), "Unsupported configuration", 4, AlarmSeverity.EVENT , null));
        log.addItem(new AlarmEntry(new EventOID("7.4.2.9.3"), "Event log activity suspended", 5, AlarmSeverity.EVENT , null));
        log.addItem(new AlarmEntry(new EventOID("7.4.2.9.4"), "Event log activity resumed", 6, AlarmSeverity.EVENT , null));
    }
}
