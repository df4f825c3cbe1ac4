/*
 * Fills a caller-supplied AlarmList with a fixed catalog of alarm and event entries, each built
 * from an OID, a label, a running index and a severity. The list is cleared and refilled once,
 * from the constructor.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class FaultEventCatalog extends AlarmBase {

    /**
     * A list of alarm entries.
     */
    private AlarmList alarmList = null;

    /**
     * Creates a fault event catalog.
     *
     * @param name an identifier for the event catalog.
     * @param alarmList the list that receives the alarm entries. Must be non-null.
     */
    public FaultEventCatalog(String name, AlarmList alarmList) {
        // The name is handed unchanged to AlarmBase.
        super(name);

        // Rejects a null list before the superclass-independent work begins, since buildEvents
        // would otherwise fail on the first clear().
        if (alarmList == null) {
            throw new NullPointerException();
        }

        this.alarmList = alarmList;

        buildEvents();
    }

    /*
     * Fills the AlarmList with the alarm/event entries.
     */
    private void buildEvents() {
        // Clearing first means rebuilding never leaves duplicate entries in the shared list.
        alarmList.clear();

        // Alarms - OID prefix 7.3.1.6

        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6 }), "NPC", 0, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1 }), "Hardware", 1, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 1 }), "Component failure", 2, AlarmSeverity.NONE, null));
        // Leaf entries under a NONE prefix carry the real severity (CRITICAL, MAJOR or MINOR).
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 1, 1 }), "FPGA software load failure", 3, AlarmSeverity.CRITICAL, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 1, 2 }), "EEPROM failure", 4, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 1, 3 }), "Clock generator failure", 5, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 2 }), "Redundant power supply", 6, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 2, 1 }), "+5V digital supply", 7, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 2, 2 }), "+3.3V digital supply", 8, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 2, 3 }), "-5V digital supply", 9, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 2, 4 }), "-48V supply", 10, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 1, 3 }), "NPC TDM clock failure", 11, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 2 }), "Software", 12, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 2, 1 }), "Configuration not supported", 13, AlarmSeverity.MINOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 2, 2 }), "Software / hardware incompatible", 14, AlarmSeverity.MINOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 3 }), "Diagnostic", 15, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 1, 6, 3, 1 }), "TDM clock locked to NPC", 16, AlarmSeverity.MAJOR, null));

        // Events - OID prefix 7.3.2.6

        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 6, 1 }), "Event system restart", 17, AlarmSeverity.EVENT, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 6, 2 }), "Unsupported configuration", 18, AlarmSeverity.EVENT, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 6, 3 }), "Event log activity suspended", 19, AlarmSeverity.EVENT, null));
        alarmList.addItem(new AlarmEntry(new EventOID(new int[] { 7, 3, 2, 6, 4 }), "Event log activity resumed", 20, AlarmSeverity.EVENT, null));

    }
}
