package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds an alarm status per location, plus a saved copy used to detect changes.
 */
public abstract class AbstractStateHolder extends Holder implements RadioInterface {
   private NamedItem2[] slots;
   private final Map currentStates;
   private final Map savedStates;
   private final LocationContainer container;


   public AbstractStateHolder(String name, LocationContainer container, NamedSource source) {
      super(source);
      this.slots = new NamedItem2[0];
      this.currentStates = new HashMap();
      this.savedStates = new HashMap();
      Preconditions.checkNotNull(container);
      this.container = container;
      // Attaches during construction, so the container must be ready to accept it.
      this.addDependent(this.container);
      // The container's type read makes this holder ready, a change it tells its listeners: the
      // slots that waited for the type are read then.
      this.addListener(new BucketListener() {
         private boolean waited = false;

         public void handleEvent(NamedValueEvent event) {
            if (!this.waited && AbstractStateHolder.this.canRun() && !AbstractStateHolder.this.isActive()) {
               this.waited = true;
               AbstractStateHolder.this.process();
            }
         }
      });
   }

   /**
    * The slots are found by the positions of the terminal's type, so they are read once the
    * container has read the type.
    */
   public boolean canRun() {
      return this.isReady();
   }

   public NamedItem2[] getSlots() {
      return this.slots;
   }

   public AlarmStatus getAlarmStatus(PhysicalLocation location) {
      Preconditions.checkNotNull(location);
      AlarmStatus status = (AlarmStatus)this.currentStates.get(location);
      // A location with no entry reads as NONE.
      if(status == null) {
         status = AlarmStatus.NONE;
      }

      return status;
   }

   public final void setSlots(NamedItem2[] slots) {
      Preconditions.checkNotNull(slots, false);
      this.slots = slots;
   }

   public final void snapshotStates() {
      // Saved entries are replaced by current, and current is emptied. For example, current {A}
      // and saved {B} become saved {A} and current {}, so hasChanges is then true.
      this.savedStates.clear();
      this.savedStates.putAll(this.currentStates);
      this.currentStates.clear();
   }

   public void onDependentsChanged() {
      this.clearRunning();
   }

   public final void setAlarmStatus(PhysicalLocation location, AlarmStatus status) {
      Preconditions.checkNotNull(location, status);
      this.currentStates.put(location, status);
   }

   public final boolean hasChanges() {
      // A location explicitly set to NONE differs from an absent one, even though getAlarmStatus
      // returns NONE for both.
      return !this.currentStates.equals(this.savedStates);
   }

   public void startHardware() {
      this.refresh11();
      this.resume();
   }

   public void stopHardware() {
   }

   public void applyRate(int rate) {
   }

   public void applyState() {
      this.restart();
   }

   public TerminalType getTerminalType() {
      return this.container.getStateModel();
   }
}
