package unnamed;

/**
 * Interface to objects that report a status for each PhysicalLocation.
 */
public interface RadioInterface extends StateListener2, ChangeSource {
    /**
     * Items and per-location status are read separately. Change notification comes through the
     * ChangeSource supertype.
     */
    public NamedItem2[] getSlots() ;
    public AlarmStatus getAlarmStatus( PhysicalLocation location ) ;
    public void reset() ;
}
