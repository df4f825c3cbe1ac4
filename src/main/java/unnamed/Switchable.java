package unnamed;

/**
 * An object that can listen for on/off messages
 */
public interface Switchable
{
   /**
    * Called with true to switch on and false to switch off.
    */
   void setActive(boolean active);
}
