/*
 * Fills the given alarm list with a fixed catalogue of radio alarms when the catalog is
 * constructed. Entries form a tree by event id: each id adds one component to its parent's, and
 * they are added parent first, depth first. In this table every entry with children has severity
 * NONE and every NONE entry has children, so real severities sit on leaves only. Codes run from 0
 * to 66 in table order and then from 78 to 92, with the later ones placed inside their groups. No
 * help URLs are set.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class RadioAlarmCatalog extends AlarmBase
{
    private final AlarmList alarmList;

    public RadioAlarmCatalog(String s, AlarmList alarmlist)
    {
        super(s);
        Preconditions.check(alarmlist);
        alarmList = alarmlist;
        // populate runs from the constructor, so the list is complete as soon as the catalog
        // exists.
        populate();
    }

    private void populate()
    {
        // Cleared first, so whatever the list held before is dropped and repeated calls add no
        // duplicates.
        alarmList.clear();
        // Root of the tree; every other id starts with this one.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3"), "Radio", 0, AlarmSeverity.NONE, null));
        // Hardware group: component failures, power supply, temperature and the ODU communications
        // leaf.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1"), "Hardware", 1, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1"), "Component failure", 2, AlarmSeverity.NONE, null));
        // IDU components. After code 4, the siblings take codes 78 to 80, so codes do not follow
        // id order.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.1"), "IDU component failure", 3, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.1.1"), "Cable demodulator failure", 4, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.1.2"), "Modulator failure", 78, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.1.3"), "Demodulator failure", 79, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.1.4"), "Synth IDU Cable LO failure", 80, AlarmSeverity.MAJOR, null));
        // ODU components, with codes 5 to 19 and then 81 and 82.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2"), "ODU component failure", 5, AlarmSeverity.NONE, null));
        // The first four ODU leaves are WARNING; from the synthesiser entries on, they are MAJOR.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.1"), "ADC failure", 6, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.2"), "DAC failure", 7, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.3"), "RAM failure", 8, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.4"), "Fixed flash failure", 9, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.5"), "Synthesiser Tx LO failure", 10, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.6"), "Synthesiser Rx LO failure", 11, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.7"), "Synthesiser Tx IF failure", 12, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.8"), "FPGA software load failure", 13, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.9"), "Clock generator failure", 14, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.10"), "Tuner failure", 15, AlarmSeverity.MAJOR, null));
        // Same name as the IDU entry with code 79, and likewise Cable demodulator failure appears
        // with codes 4 and 18. Each pair differs only in id and code, and since equality goes by
        // id, all four stay separate entries.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.11"), "Demodulator failure", 16, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.12"), "Tx NCO failure", 17, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.13"), "Cable demodulator failure", 18, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.14"), "Cable NCO failure", 19, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.15"), "Synthesiser ODU cable LO failure", 81, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.1.2.16"), "Synthesiser Rx IF failure", 82, AlarmSeverity.MAJOR, null));
        // Power supply leaves, all WARNING.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.2"), "Power supply", 20, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.2.1"), "ODU PA current", 21, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.2.2"), "ODU -48V supply", 22, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.2.3"), "+1.8V digital supply", 23, AlarmSeverity.WARNING, null));
        // Temperature leaves, all WARNING.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.3"), "Temperature", 24, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.3.1"), "IF temperature", 25, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.3.2"), "Power detector temperature", 26, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.3.3"), "Transceiver Rx temperature", 27, AlarmSeverity.WARNING, null));
        // A leaf directly under Hardware, and one of four MINOR entries.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.1.4"), "ODU communications failure ", 28, AlarmSeverity.MINOR, null));
        // Software group: two MINOR leaves and an ODU subgroup with one MINOR leaf.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.2"), "Software", 29, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.2.1"), "Configuration not supported", 30, AlarmSeverity.MINOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.2.2"), "Remote communications failure", 31, AlarmSeverity.MINOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.2.3"), "ODU", 32, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.2.3.1"), "Software / hardware incompatible", 33, AlarmSeverity.MINOR, null));
        // Diagnostic group: eight WARNING leaves, the last three with codes 83 to 85.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3"), "Diagnostic", 34, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.1"), "Tx power mute", 35, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.2"), "ATPC disabled", 36, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.3"), "Interferer scan test", 37, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.4"), "Fade margin test", 38, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.5"), "Line facing digital loopback", 39, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.6"), "Line facing IF loopback", 83, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.7"), "Tx manual lock", 84, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.3.8"), "Rx manual lock", 85, AlarmSeverity.WARNING, null));
        // Radio link group, the deepest part of the tree, with ids of up to nine components.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4"), "Radio link", 40, AlarmSeverity.NONE, null));
        // A MAJOR leaf directly under Radio link, ahead of the path groups.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.1"), "Traffic path down", 41, AlarmSeverity.MAJOR, null));
        // Path failure splits into Tx and Rx groups whose leaves are all MAJOR.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2"), "Path failure", 42, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1"), "Tx path failure", 43, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.1"), "Tx synthesiser not locked", 44, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.2"), "Transceiver Tx failure", 45, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.3"), "Tx power failure", 46, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.4"), "Tx IF synthesiser not locked", 47, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.5"), "Modulator not locked", 48, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.6"), "ODU cable demodulator not locked", 49, AlarmSeverity.MAJOR, null));
        // Codes 86 to 88 extend the Tx list after code 49.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.7"), "RAC Tx cable IF synth not locked", 86, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.8"), "ODU Tx cable IF synth not locked", 87, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.1.9"), "ODU Tx cable unplugged", 88, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2"), "Rx path failure", 50, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.1"), "Rx synthesiser not locked", 51, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.2"), "Demodulator not locked", 52, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.3"), "IDU cable demodulator not locked", 53, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.4"), "Tuner not locked", 54, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.5"), "ODU cable modulator not locked", 55, AlarmSeverity.MAJOR, null));
        // Codes 89 and 90 extend the Rx list after code 55.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.6"), "Rx IF synthesiser not locked", 89, AlarmSeverity.MAJOR, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.2.2.7"), "ODU Rx cable unplugged", 90, AlarmSeverity.MAJOR, null));
        // Path warning mirrors Path failure with Tx and Rx groups, but its leaves are all WARNING.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3"), "Path warning", 56, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.1"), "Tx path warning", 57, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.1.1"), "Forward power below threshold", 58, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2"), "Rx path warning", 59, AlarmSeverity.NONE, null));
        // Rx warnings split again into signal and error subgroups, which hold the deepest ids.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.1"), "Signal warning", 60, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.1.1"), "RSL below threshold", 61, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.2"), "Error warning", 62, AlarmSeverity.NONE, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.2.1"), "ESR threshold exceeded", 63, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.2.2"), "SESR threshold exceeded", 64, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.2.3"), "10-3 BER threshold exceeded", 65, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.3.2.2.4"), "10-6 BER threshold exceeded", 66, AlarmSeverity.WARNING, null));
        // Two WARNING leaves directly under Radio link close the table with the highest codes, 91
        // and 92.
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.4"), "Cannot Switch", 91, AlarmSeverity.WARNING, null));
        alarmList.addItem(new AlarmEntry(new EventOID("7.4.1.3.4.5"), "Protection cable unplugged", 92, AlarmSeverity.WARNING, null));
    }
}
