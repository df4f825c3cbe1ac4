package unnamed;

import wmt.common.framework.EventOID;

/**
 Receives notification of event state changes in the source object.

 */
public interface EventStateListener extends IndexedListener {

   /**
    * Notifies the listener that event states were reset.
    */
   void onReset ();


   /**
    * Reports the enabled state of a single event.
    */
   void onEventState (
         boolean enabled,
         EventOID event);
}
