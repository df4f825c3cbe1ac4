package unnamed;

import wmt.common.framework.EventOID;

/**
 Receives notification of event state changes in the source object.

 */
public interface EventStateListener extends IndexedListener {

   /**
    * Notifies the listener that event states were reset.
    */
   void clearAlarmUsage ();


   /**
    * Reports the enabled state of a single event.
    */
   void setAlarmUsed (
         boolean enabled,
         EventOID event);
}
