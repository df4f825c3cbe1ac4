package unnamed;

import wmt.common.framework.EventOID;

/**
 * Defines the mapping of Ethernet Alarm names to event identifiers.
 */
public class EthernetAlarmRegistry extends AlarmBase {
  /**
   * Supplied by the caller and cleared and refilled during construction, so any entries it held
   * before are lost.
   */
  private final AlarmList registry;

  public EthernetAlarmRegistry(String name, AlarmList registry) {
    super(name);
    // Checked before the assignment, so a null list fails at construction instead of inside
    // registerAlarms.
    Preconditions.checkNotNull(registry);
    this.registry = registry;
    // Called only after the field is set, because registerAlarms reads registry.
    registerAlarms();
  }

  private void registerAlarms() {
    // Clearing first means a repeated call gives the same 52 entries rather than duplicates.
    registry.clear();
    // The third argument counts up by one in insertion order, from 0 to 51. Inserting an entry in
    // the middle shifts the index of every entry after it. The last argument is null for every
    // entry.
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7"), "Ethernet", 0, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.1"), "Hardware", 1, AlarmSeverity.NONE, null));
    // Nesting example: "7.4.1.7.1.1" adds one number to Hardware's "7.4.1.7.1", so Component
    // failure sits under Hardware, and the next entry sits under Component failure in turn.
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.1.1"), "Component failure", 2, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.1.1.1"), "Switch access failure", 3, AlarmSeverity.CRITICAL, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.2"), "Software", 4, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.2.1"), "Configuration not supported", 5, AlarmSeverity.MAJOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3"), "Diagnostic", 6, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1"), "Traffic", 7, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1"), "Channel", 8, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1.1"), "Channel 1", 9, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1.1.1"), "Channel 1 PRBS active", 10, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1.1.2"), "Channel 1 loopback active", 11, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1.2"), "Channel 2", 12, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1.2.1"), "Channel 2 PRBS active", 13, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.1.2.2"), "Channel 2 loopback active", 14, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2"), "Port", 15, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.1"), "Port 1", 16, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.1.1"), "Port 1 loopback active", 17, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.1.2"), "Port 1 monitoring", 18, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.2"), "Port 2", 19, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.2.1"), "Port 2 loopback active", 20, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.2.2"), "Port 2 monitoring", 21, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.3"), "Port 3", 22, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.3.1"), "Port 3 loopback active", 23, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.3.2"), "Port 3 monitoring", 24, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.4"), "Port 4", 25, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.4.1"), "Port 4 loopback active", 26, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.2.4.2"), "Port 4 monitoring", 27, AlarmSeverity.MINOR, null));
    // Direct link has no children, unlike its siblings Channel and Port, so it carries a severity
    // of its own.
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.3.1.3"), "Direct link", 28, AlarmSeverity.MINOR, null));
    // Repeats the name of index 7 under a different identifier; "Channel 1" and the port names
    // repeat too, so a name alone does not pick out one entry.
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4"), "Traffic", 29, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.1"), "Transport channel failure", 30, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.1.1"), "Channel 1", 31, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.1.1.1"), "Channel 1 switch packet errors", 32, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.1.2"), "Channel 2", 33, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.1.2.1"), "Channel 2 switch packet errors", 34, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2"), "Port failure", 35, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.1"), "Port 1", 36, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.1.1"), "Port 1 link failure", 37, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.2"), "Port 2", 38, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.2.1"), "Port 2 link failure", 39, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.3"), "Port 3", 40, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.3.1"), "Port 3 link failure", 41, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.4"), "Port 4", 42, AlarmSeverity.NONE, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.2.4.1"), "Port 4 link failure", 43, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.3"), "Dropped Frames", 44, AlarmSeverity.NONE, null));
    // The four dropped-frame levels are sibling leaves under one group, each with severity MINOR.
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.3.1"), "10% of frames dropped", 45, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.3.2"), "20% of frames dropped", 46, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.3.3"), "40% of frames dropped", 47, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.1.7.4.3.4"), "80% of frames dropped", 48, AlarmSeverity.MINOR, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.2.7.1"), "Event system restart", 49, AlarmSeverity.EVENT, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.2.7.2"), "Event log activity suspended", 50, AlarmSeverity.EVENT, null));
    registry.addItem(new AlarmEntry(new EventOID("7.4.2.7.3"), "Event log activity resumed", 51, AlarmSeverity.EVENT, null));
  }
}
