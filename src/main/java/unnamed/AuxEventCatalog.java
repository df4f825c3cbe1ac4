package unnamed;

import wmt.common.framework.EventOID;

public class AuxEventCatalog extends AlarmBase
{
  private final AlarmList eventTable;

  public AuxEventCatalog(String bucketName, AlarmList eventTable)
  {
    super(bucketName);

    // The list is checked before the constructor stores it and before populateEvents writes to it.
    Preconditions.checkNotNull(eventTable);
    
    this.eventTable = eventTable;
    
    populateEvents();
  }
  
  private void populateEvents()
  {
    // Clearing first means that entries the caller's list already held do not remain beside this
    // catalog.
    eventTable.clear();
    
    // Entries with severity NONE are exactly the ones that other identifiers nest under. The third
    // argument runs from 0 to 12 in this group.
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5"), "Aux", 0, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.1"), "Hardware", 1, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.1.1"), "Alarm inputs", 2, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.1.1.1"), "Alarm input one", 3, AlarmSeverity.MINOR, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.1.1.2"), "Alarm input two", 4, AlarmSeverity.MINOR, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.1.2"), "Auxiliary channel clock fail", 5, AlarmSeverity.MINOR, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.2"), "Software", 6, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.2.1"), "Configuration not supported", 7, AlarmSeverity.WARNING, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.3"), "Diagnostic", 8, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.3.1"), "Auxiliary", 9, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.3.1.1"), "Auxiliary 1", 10, AlarmSeverity.NONE, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.3.1.1.1"), "Aux 1 radio facing loopback", 11, AlarmSeverity.MINOR, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.1.5.3.1.1.2"), "Aux 1 line facing loopback", 12, AlarmSeverity.MINOR, null));
    
    // In this group the third argument does not follow identifier order: 7.4.2.5.2 takes 18, while
    // 7.4.2.5.3 and 7.4.2.5.4 take 16 and 17. The values 13 and 14 appear nowhere in the list.
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.1"), "Event system restart", 15, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.2"), "Unsupported configuration", 18, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.3"), "Event log activity suspended", 16, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.4"), "Event log activity resumed", 17, AlarmSeverity.EVENT, null));
    
    // Each alarm output has an activated and a deactivated entry with consecutive identifiers and
    // consecutive numbers; for example, output one uses 7.4.2.5.5 with 19 and 7.4.2.5.6 with 20.
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.5"), "Alarm output one activated", 19, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.6"), "Alarm output one deactivated", 20, AlarmSeverity.EVENT, null));
    
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.7"), "Alarm output two activated", 21, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.8"), "Alarm output two deactivated", 22, AlarmSeverity.EVENT, null));
    
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.9"), "Alarm output three activated", 23, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.10"), "Alarm output three deactivated", 24, AlarmSeverity.EVENT, null));
    
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.11"), "Alarm output four activated", 25, AlarmSeverity.EVENT, null));
    eventTable.addItem(new AlarmEntry(new EventOID("7.4.2.5.12"), "Alarm output four deactivated", 26, AlarmSeverity.EVENT, null));
  }
}
