/*
 * Runs a view through a run phase and a refresh phase over a StateOwner model. startRun and
 * refreshState set the mode and ask the model for state 1 or 2. The model's TableEvent answers
 * then set the ready, autoRun, pending and active flags, call the hooks and send ViewEvents to
 * registered ViewEventListeners. Subclasses fill in the empty on* hooks and canRun, and most
 * public lifecycle methods are final. A nested RetryListener pauses a run while the model retries,
 * then restarts it or shuts the view down.
 */
package unnamed;

import java.util.Arrays;

import javax.swing.event.EventListenerList;

/**
 * Drives a request model through a run (mode 1) or a refresh (mode 2); handleEvent routes each table
 * event by the mode in effect when the event arrives.
 */
public class BaseView extends AbstractView implements StatusSource, Listener {
   private final EventListenerList listeners = new EventListenerList();
   private boolean active = false;
   private boolean ready = false;
   /**
    * Once a change is reported while running, this stays set; only clearPending and
    * setRunning(false, ...) clear it.
    */
   private boolean pending = false;
   private boolean enabled = true;
   private boolean starting = false;
   /**
    * Set by refreshState and cleared by apply, finishCancel and emitResponse; refreshState and
    * startRun assert that it is false.
    */
   private boolean stopping = false;
   private StateOwner model = null;
   /**
    * After a successful run, run() skips the model and calls only finishStop until finish or a
    * failed run clears this.
    */
   private boolean autoRun = false;
   // 0: idle, 1: run requested, 2: refresh requested
   private int mode = 0;
   private boolean paused;
   private final ModelCallback callback = new ModelCallback();

   public BaseView(NamedSource context) {
      super(context);
      // The view starts on a model that answers at once; setModel swaps in a terminal command.
      this.setModel(new ImmediateCommand(context.getTitle()));
      // Retry notices from the base view reach ModelCallback, which pauses and resumes runs.
      this.setRetryListener(this.callback);
   }

   public final void setModel(StateOwner model) {
      // A null model fails here before the old model is detached.
      Preconditions.checkNotNull(model);
      if (this.model != null) {
         // Detaching from the old model first keeps its later events out of handleEvent.
         this.model.removeListener(this);
      }

      this.model = model;
      this.model.addListener(this);
   }

   @Override
   public void handleEvent(TableEvent event) {
      StatusResult result = event.getResult();
      String[] values = event.getValues();
      // Events that arrive while mode is 0 are dropped, so late answers after apply, stopRun or a
      // finished run have no effect.
      switch (this.mode) {
         case 0:
         default:
            break;
         case 1:
            this.handleStopEvent(result, values);
            break;
         case 2:
            this.handleStartEvent(result, values);
      }
   }

   /**
    * Answers a run. Success ends through finishFailed with pending cleared, and warnings end
    * through finishWithArgs with pending set. Failure reports the values and leaves the view not
    * ready, and failureNotResponding adds warnings and pauses the run for a retry.
    */
   private void handleStopEvent(StatusResult result, String[] values) {
      if (result == StatusResult.success) {
         this.finishFailed();
      } else if (result == StatusResult.successWithWarnings) {
         this.finishWithArgs(values);
      } else if (result == StatusResult.failure) {
         this.applyArgs(values);
      } else if (result == StatusResult.failureNotResponding) {
         this.forwardArgs(values);
      } else {
         assert false;
      }
   }

   /**
    * Answers a refresh. Success ends it with finishCancel and a type 0 event, and warnings are not
    * expected: with assertions off they are treated as success. Either failure sends the values in
    * a type 2 event.
    */
   private void handleStartEvent(StatusResult result, String[] values) {
      if (result == StatusResult.success) {
         this.finishCancel();
      } else if (result == StatusResult.successWithWarnings) {
         assert false : Arrays.asList(values);

         this.finishCancel();
      } else if (result == StatusResult.failure || result == StatusResult.failureNotResponding) {
         this.emitResponse(values);
      } else {
         assert false;
      }
   }

   @Override
   public final void onItemAdded(ViewEventListener listener) {
      this.listeners.add(ViewEventListener.class, listener);
   }

   @Override
   public final void onItemRemoved(ViewEventListener listener) {
      this.listeners.remove(ViewEventListener.class, listener);
   }

   public boolean isReady() {
      return this.ready;
   }

   /**
    * True from the start of a run until it ends.
    */
   public final boolean isStarting() {
      return this.starting;
   }

   public boolean isInitialized() {
      // True only after a completed run, which sets autoRun, that has also seen a reported change.
      // For example, a run ending in successWithWarnings qualifies, because finishWithArgs calls
      // setRunning(true, true).
      return this.isAutoRun() && this.pending;
   }

   public final void clearPending() {
      this.pending = false;
   }

   public final void clearState() {
      // setRunning takes effect even during a run, but transition drops the notifyState call while
      // mode is 1.
      this.setRunning(true, false);
      this.notifyState(null, null);
   }

   @Override
   public final void apply() {
      // Ends a refresh without waiting for its answer; mode goes to 0 first, so any event the
      // terminated model still sends is ignored.
      this.mode = 0;
      this.model.terminate();
      this.stopping = false;
   }

   @Override
   public final void refreshState() {
      // Only one phase may be active: these asserts reject a refresh during a run or during
      // another refresh.
      assert !this.starting : "Model = " + this.describe();

      assert !this.stopping : "Model = " + this.describe();

      this.stopping = true;
      this.mode = 2;
      this.model.setState(2);
   }

   public final boolean isConnected() {
      return this.enabled;
   }

   public final void setEnabled3(boolean enabled) {
      this.enabled = enabled;
   }

   public final void stop() {
      this.stopWithState(false);
   }

   public final void stopWithState(boolean changed) {
      this.transition(changed, null, null);
   }

   public final void notifyState(String message, Object value) {
      this.transition(false, message, value);
   }

   public final void transition(boolean changed, String message, Object value) {
      // State updates are swallowed while a run is in flight. Otherwise the view is marked running
      // and changed is ORed into pending. Example: stopWithState(true) at mode 0 sets pending, so
      // isInitialized turns true if autoRun is already set.
      if (this.mode != 1) {
         this.setRunning(true, changed);
         super.notifyState(message, value);
      }
   }

   public void onStarted() {
   }

   public void onAborted() {
   }

   public void onSetup() {
   }

   /**
    * Once the dependents are ready and before the model first runs, the view sets itself up from
    * them, as it does again on every refresh.
    */
   public void onStart() {
      this.onSetup();
   }

   public void onRunning() {
   }

   public void onDone() {
   }

   public void onReset() {
   }

   /**
    * Used when run() skips the model: it marks the view ready and autoRun and refreshes it without
    * calling onStarted.
    */
   private void finishStop() {
      this.mode = 0;
      this.setReady(true);
      this.setAutoRun(true);
      this.notifyState(null, null);
      this.cleanup();
   }

   private void finishFailed() {
      // mode is reset before notifyState so that transition does not swallow it. setRunning(false,
      // false) clears pending, and notifyState then marks the view running again with pending
      // still false.
      this.mode = 0;
      this.setRunning(false, false);
      this.setReady(true);
      this.setAutoRun(true);
      this.notifyState(null, null);
      this.onStarted();
      this.cleanup();
   }

   /**
    * Same as finishFailed, except pending is set, so isInitialized becomes true, and the warning
    * values are added before cleanup.
    */
   private void finishWithArgs(String[] values) {
      this.mode = 0;
      this.setRunning(true, true);
      this.setReady(true);
      this.setAutoRun(true);
      this.notifyState(null, null);
      this.onStarted();
      this.addWarnings(values);
      this.cleanup();
   }

   /**
    * starting is cleared last, so isStarting stays true while activate, refresh and onRunning run.
    */
   private void cleanup() {
      this.activate();
      this.refresh();
      this.onRunning();
      this.starting = false;
   }

   public final void shutdown() {
      // stop sends a final unchanged state before the base view shuts down; during a run that
      // notice is swallowed.
      this.stop();
      super.shutdown();
   }

   private void applyArgs(String[] values) {
      this.mode = 0;
      // Clearing autoRun lets the next run() ask the model again; mode is 0 here, but no state
      // notice is sent.
      this.setAutoRun(false);
      this.reportFailure(values);
      this.setReady(false);
      this.starting = false;
   }

   private void forwardArgs(String[] values) {
      // If a run is in flight and not yet paused, beforeRetry pauses it, and stopRun sets mode 0
      // so later answers are dropped. attach follows, and onRecovered restarts the run. Otherwise
      // mode stays 1.
      this.addWarnings(values);
      this.callback.beforeRetry();
      this.attach();
   }

   /**
    * Resets running state as finishFailed does, then fires onAborted and a type 0 ViewEvent and
    * frees the view for another refresh.
    */
   private void finishCancel() {
      this.mode = 0;
      this.setRunning(false, false);
      this.notifyState(null, null);
      this.onAborted();
      this.emit(0, null);
      this.stopping = false;
   }

   private void emitResponse(String[] values) {
      this.mode = 0;
      this.emit(2, values);
      this.stopping = false;
   }

   @Override
   public final void refresh() {
      super.refresh();
      this.onSetup();
   }

   @Override
   public final void run() {
      // Example: the first run() starts the model. After it succeeds autoRun is true, so the next
      // run() goes straight to finishStop until finish() or a failed run clears autoRun.
      if (this.canRun() && !this.isAutoRun()) {
         this.startRun();
      } else {
         this.finishStop();
      }
   }

   public boolean canRun() {
      return true;
   }

   @Override
   public final void resetAll() {
      this.resetFields();
      this.stopRun();
      // A view reset (its last user gone, or read again) no longer waits to resume after a retry.
      this.paused = false;
      this.onReset();
   }

   public final void finish() {
      this.setAutoRun(false);
      this.onDone();
   }

   private void fireEvent(ViewEvent event) {
      Object[] entries = this.listeners.getListenerList();

      // EventListenerList keeps class and listener pairs in one array, so the loop steps by two
      // from the end and notifies listeners in reverse order of registration.
      for (int i = entries.length - 2; i >= 0; i -= 2) {
         if (entries[i] == ViewEventListener.class) {
            ViewEventListener listener = (ViewEventListener)entries[i + 1];
            listener.onViewEvent(event);
         }
      }
   }

   private ViewEvent createEvent(int type, String[] values) {
      return new ViewEvent(this, this.describe(), type, values);
   }

   private void startRun() {
      assert !this.starting : "Model = " + this.describe();

      assert !this.stopping : "Model = " + this.describe();

      this.starting = true;
      // paused is cleared so a retry during this run can pause it again.
      this.paused = false;
      this.mode = 1;
      this.model.setState(1);
   }

   private void stopRun() {
      // Unlike apply, this leaves stopping alone and clears starting, so it ends a run rather than
      // a refresh.
      this.mode = 0;
      this.model.terminate();
      this.starting = false;
   }

   private void emit(int type, String[] values) {
      ViewEvent event = this.createEvent(type, values);
      if (event != null) {
         this.fireEvent(event);
      }
   }

   private final void setRunning(boolean running, boolean changed) {
      // Example: with pending false, setRunning(true, true) sets it, a later setRunning(true,
      // false) keeps it, and setRunning(false, anything) clears it.
      this.active = running;
      if (running) {
         this.pending = this.pending || changed;
      } else {
         this.pending = false;
      }
   }

   private void setReady(boolean ready) {
      this.ready = ready;
   }

   private void setAutoRun(boolean autoRun) {
      this.autoRun = autoRun;
   }

   private boolean isAutoRun() {
      return this.autoRun;
   }

   @Override
   public final void onLog(String message) {
   }

   /**
    * Pauses and resumes around retries: beforeRetry cancels an in-flight run once, onRecovered
    * restarts it, and onFailed cancels it and shuts the view down. startRun and resetAll clear
    * paused again.
    */
   private class ModelCallback implements RetryListener {
      private ModelCallback() {
      }

      @Override
      public void beforeRetry() {
         // Only the first retry notice during an in-flight run pauses it; repeat notices, or
         // notices while no run is active, do nothing.
         if (!BaseView.this.paused) {
            if (BaseView.this.starting) {
               BaseView.this.paused = true;
               BaseView.this.stopRun();
            }
         }
      }

      @Override
      public void onRecovered() {
         if (BaseView.this.paused) {
            BaseView.this.startRun();
         }
      }

      @Override
      public void onFailed() {
         // Acts only on a run that beforeRetry paused.
         if (BaseView.this.paused) {
            BaseView.this.stopRun();
            BaseView.this.shutdown();
         }
      }
   }
}
