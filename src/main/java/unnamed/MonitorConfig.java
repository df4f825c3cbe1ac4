package unnamed;

/**
 * The methods required for configuration of a performance monitoring panel.
 */
public interface MonitorConfig extends Component2
{
   /**
    * Returns an array containing entries for all available performance
    * monitoring sensors.
    * 
    * @return an array containing the sensors for capturing and enabling the
    *         collection of performance data.
    */
   TimeZoneEntry[] getSensors();

   /**
    * Returns an entry for the performance monitoring sensor that has been
    * selected for analysis.
    * 
    * @return the sensor instance selected for analysis.
    */
   TimeZoneEntry getSelectedSensor();

   /**
    * Sets the timeout value used by this panel.
    * 
    * @param timeout
    *           the timeout value for the panel.
    */
   public void setTimeout(int timeout);

   /**
    * Read counterpart of setTimeout.
    */
   public int getTimeout();

   DateValue getFilter();

   /**
    * Replaces the setting returned by getFilter.
    */
   void setFilter(DateValue filterSetting);

   /**
    * Kept apart from the current filter, so changes made through setFilter do not alter it.
    */
   DateValue getDefaultFilter();

   /**
    * True once the time settings have been read.
    */
   boolean isReady();
}
