/*
 * Base for named components with an integer state of 0, 1 or 2 and a set of status listeners. A
 * state other than 0 can be entered only from 0, and onActivate or onSuspend runs after the new
 * state is stored. terminate and the notify helpers return the state to 0.
 */
package unnamed;

public abstract class StatefulComponent implements StateOwner {
   private String name = null;
   private ListenerSupport listenerSet;
   private int state = 0;

   public StatefulComponent(String name) {
      if (name == null)
         throw new NullPointerException();
      this.name = name;
      listenerSet = new ListenerSupport();
   }

   public final String getName() {
      return name;
   }

   public final void addListener(EventHandler2 listener) {
      listenerSet.addListener(listener);
   }

   public final void removeListener(EventHandler2 listener) {
      listenerSet.removeListener(listener);
   }

   public final void notifyWith(StatusResult status, String[] args) {
      listenerSet.fireEvent(this, getName(), status, args);
   }

   public final void ensureInactive() {
      if (state != 0)
         throw new IllegalStateException();
   }

   /**
    * Any call while the state is not 0 is rejected, so moving from 1 to 2 needs terminate first.
    * setState(0) from 0 does nothing, and a value outside 0 to 2 throws IllegalArgumentException.
    */
   public final void setState(int newState) {
      ensureInactive();
      switch (newState) {
         case 0:
            break;
         case 1:
            state = 1;
            onActivate();
            break;
         case 2:
            state = 2;
            onSuspend();
            break;
         default:
            throw new IllegalArgumentException();
      }
   }

   public final int getState() {
      return state;
   }

   /**
    * onStop still sees the old state; the state is reset to 0 only after it returns.
    */
   public final void terminate() {
      onStop();
      state = 0;
   }

   public abstract void onActivate();

   public abstract void onSuspend();

   public abstract void onStop();

   /**
    * Each notify helper resets the state to 0 and fires its own status: cleared sends success,
    * created failure, updated successWithWarnings and deleted failureNotResponding.
    */
   public final void notifyCleared() {
      resetAndNotify(StatusResult.success, null);
   }

   public final void notifyCreated(String[] args) {
      resetAndNotify(StatusResult.failure, args);
   }

   public final void notifyUpdated(String[] args) {
      resetAndNotify(StatusResult.successWithWarnings, args);
   }

   public final void notifyDeleted(String[] args) {
      resetAndNotify(StatusResult.failureNotResponding, args);
   }

   public final void resetAndNotify(StatusResult status, String[] args) {
      state = 0;
      notifyWith(status, args);
   }
}
