package unnamed;

/**
 * Public attributes for establishing and controlling a flag setting controller.
 */
public interface FlagSetting extends ChangeSource
{
   /**
    * Sets this instance's flag value according to the specified parameter.
    * 
    * @param value
    *           the flag's new value.
    */
   public void setActive(boolean value);

   /**
    * Returns this instance's flag value.
    * 
    * @return this instance's flag value.
    */
   public boolean isActive();

   /**
    * Returns an abbreviated title for this flag setting.
    * 
    * @return the label to use for this flag setting.
    */
   public String getLabel();

   /**
    * Indicates if this flag setting can be used.
    * 
    * @return {@code true} if this setting can be used and {@code false}
    *         otherwise.
    */
   public boolean isReady();
   /**
    * True when the terminal refused the last change of the flag; cleared when a new change is
    * asked for.
    */
   public boolean isRejected();
}
