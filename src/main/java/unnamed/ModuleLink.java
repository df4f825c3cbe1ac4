package unnamed;

public class ModuleLink extends BaseView {

   private Value currentValue = null;
   private Value pendingValue  = null;

   private final NamedEntity binding;
   private final TypedArrayNode items;
   private final PortListModel ports;

   public ModuleLink(
      String propertyName,
      NamedEntity binding,
      TypedArrayNode items,
      PortListModel ports,
      NamedSource source) {

      super(source);

      Preconditions.checkNotNull(binding, items, ports);

      this.binding = binding;
      this.items = items;
      this.ports = ports;

      // All three are dependencies, but only binding and items are watched. Only changes to those
      // two reach onSourceChanged and rebuild the current value.
      addDependency(this.binding, true);
      addDependency(this.items, true);
      addDependency(this.ports, true);

      addChangeSource(this.binding);
      addChangeSource(this.items);

      // A write the terminal refuses (the send's event type 2) ends as a written one does: the
      // pending value is dropped and the change cleared, so no later send repeats it.
      onItemAdded(new ViewEventListener() {
         public void onViewEvent(ViewEvent event) {
            if (event.getType() == 2) {
               onAborted();
               clearPending();
               clearState();
            }
         }
      });
   }

   public Binding2 getBinding() {
      return this.binding.getBinding();
   }

   /**
    * Returns the current value.
    */
   public Value getCurrentValue() {
      return this.currentValue;
   }

   /**
    * Returns the pending value.
    */
   public Value getPendingValue() {
      return this.pendingValue;
   }

   /**
    * Sets the pending value.
    */
   public void setPendingValue(Value newValue) {
      Preconditions.checkNotNull(newValue);
      this.pendingValue = newValue;
      // Storing a pending value stops the machine with state true. The value stays until onStarted
      // or onAborted clears it (onAborted also when the terminal refuses it).
      stopWithState(true);
   }

   /**
    * Refreshes the current value and clears the pending value.
    */
   public void onStarted() {

      // The current value is rebuilt before the pending one is dropped and before the base class
      // handles the start.
      refreshCurrentValue();
      this.pendingValue = null;

      super.onStarted();
   }

   /**
    * Calls stop() only when the rebuilt value differs from the current one, so events that repeat
    * the same name and items have no effect.
    */
   private void refreshCurrentValue() {
      Value newValue = new Value(this.binding.getName(), null, this.items.getItems());

      assert newValue != null;


      if (!newValue.equals(this.currentValue)) {
         this.currentValue =  newValue;
         stop();
      }

   }

   /**
    * Restarts all three dependencies and drops the pending value before the base class handles the
    * abort.
    */
   public void onAborted() {
      this.binding.resume();
      this.items.resume();
      this.ports.resume();
      this.pendingValue = null;

      super.onAborted();
   }

   public void onSourceChanged(NamedValueEvent e) {

      if (e.getSource() == this.binding || e.getSource() == this.items) {
         refreshCurrentValue();
      }

      super.onSourceChanged(e);

   }

}

/* This is the bottom of ModuleLink.java */
