/*
 * Loads a fixed table of seven alarm entries into a caller-supplied AlarmList during construction
 * and keeps a reference to that list.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class FanEventRegistry extends AlarmBase {
    private final AlarmList eventTable;

    public FanEventRegistry(String componentId, AlarmList list) {
        super(componentId);
        // A null list fails here, before the field is set or any entry is added.
        Preconditions.checkNotNull(list);
        this.eventTable = list;
        initEvents();
    }

    private void initEvents() {
        // Clearing first discards whatever the caller had put in the list, so rebuilding never
        // duplicates entries.
        this.eventTable.clear();
        // Each entry has an event OID, a display text, a running number from 0 to 6 in insertion
        // order, a severity and a null last argument. Only the fan-failure entry is CRITICAL; the
        // first two are NONE and the last four EVENT.
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 9}), "FAN",
                0, AlarmSeverity.NONE, null));
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 9, 1}),
                "Hardware", 1, AlarmSeverity.NONE, null));
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 1, 9, 1, 1}),
                "Fan failure", 2, AlarmSeverity.CRITICAL, null));
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 9, 1}),
                "Event system restart", 3, AlarmSeverity.EVENT, null));
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 9, 2}),
                "Unsupported configuration", 4, AlarmSeverity.EVENT, null));
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 9, 3}),
                "Event log activity suspended", 5, AlarmSeverity.EVENT, null));
        this.eventTable.addItem(new AlarmEntry(new EventOID(new int[] {7, 3, 2, 9, 4}),
                "Event log activity resumed", 6, AlarmSeverity.EVENT, null));
    }
}
