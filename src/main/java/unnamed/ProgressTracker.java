/*
 * Tracks the overall progress of jobs spread over several Trackable instances and reports it to
 * registered EventHandler listeners. Callers create trackables, add listeners, then call
 * startTracking2, which calls begin on each trackable. Trackables report back through the static
 * methods, which recompute the sums in checkCompletion and fire progress, warning, finished,
 * aborted or failed events. Counts, flags and messages are guarded by the tracker's own monitor,
 * and every event goes out through one reused ExecutionEvent. Once the job total is reached, or
 * tracking aborts or fails, the trackables are hung up and all listeners are removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public class ProgressTracker {
   /**
    * Once set, checkCompletion reports progress directly instead of first waiting for every
    * trackable to be ready.
    */
   private boolean finished;
   private final EventListenerList listeners = new EventListenerList();
   /**
    * The same event object is reused for every dispatch and its fields are overwritten each time,
    * so a handler sees its values only during its own call.
    */
   private final ExecutionEvent dispatcher = new ExecutionEvent(this);
   private final ArrayList trackables = new ArrayList();
   private int totalJobs;
   private int completedJobs;
   /**
    * In sequential mode totalJobs is fixed by setSequentialTrackMode2, and trackables need not be
    * ready before their counts are summed.
    */
   private boolean sequential = false;
   private final ArrayList messages = new ArrayList();
   private boolean hasWarnings = false;

   public ProgressTracker() {
      this.reset();
   }

   /**
    * Hangs up all trackables, zeroes the counts, clears the warnings and removes all listeners;
    * the trackables themselves stay in the list.
    */
   public void reset() {
      this.log(": resetTracker();");
      this.hangupTrackables();
      synchronized(this) {
         this.totalJobs = 0;
         this.completedJobs = 0;
         this.sequential = false;
         this.hasWarnings = false;
         this.messages.clear();
      }

      this.hangupListeners2();
   }

   /**
    * A negative job count is ignored and leaves the mode unchanged.
    */
   public void setSequentialTrackMode2(int jobs) {
      this.log(": setSequentialTrackMode() - jobs - " + jobs);
      synchronized(this) {
         if (jobs >= 0) {
            this.totalJobs = jobs;
            this.sequential = true;
         }
      }

   }

   public void startTracking2() {
      Iterator iterator;
      synchronized(this) {
         this.log(": startTracking();");
         // In sequential mode the total is already known, so a progress event goes out at once;
         // otherwise the total is learned later in checkCompletion.
         if (this.sequential) {
            this.finished = true;
            this.trackingStarted2();
         } else {
            this.finished = false;
         }

         iterator = this.trackables.iterator();
      }

      // Each begin call runs outside the lock so a trackable can call back into the tracker; only
      // the iterator step is locked.
      while(true) {
         Trackable trackable;
         synchronized(this) {
            if (!iterator.hasNext()) {
               return;
            }

            trackable = (Trackable)iterator.next();
         }

         trackable.begin();
      }
   }

   public synchronized void hangupTrackables() {
      Iterator iterator;
      synchronized(this) {
         iterator = this.trackables.iterator();
      }

      while(true) {
         Trackable trackable;
         synchronized(this) {
            if (!iterator.hasNext()) {
               return;
            }

            trackable = (Trackable)iterator.next();
         }

         trackable.hangup();
      }
   }

   public EventHandler createTrackable() {
      synchronized(this) {
         Trackable trackable = new Trackable(this);
         this.trackables.add(trackable);
         this.log(": addTrackableTracker(); " + trackable);
         return trackable;
      }
   }

   public void addTrackerListener2(EventHandler handler) {
      this.log(": addTrackerListener() - listener - " + handler);
      synchronized(this) {
         // Removing first keeps one handler from being registered twice.
         this.listeners.remove(EventHandler.class, handler);
         this.listeners.add(EventHandler.class, handler);
      }
   }

   private void fireEvent(ExecutionEvent event) {
      this.log(": Fire tracker event - LISTENERS - " + this.listeners.getListenerList().length / 2);
      synchronized(this) {
         Object[] listenerList = this.listeners.getListenerList();
         this.log(": firing " + event);

         // The listener array holds class and listener pairs, so it is walked two at a time from
         // the end, and the handler added last is notified first.
         for(int index = listenerList.length - 2; index >= 0; index -= 2) {
            if (listenerList[index] == EventHandler.class) {
               EventHandler handler = (EventHandler)listenerList[index + 1];
               handler.handleEvent(event);
            }
         }

      }
   }

   private void sendProgressEvent2() {
      this.log(": sendProgressEvent();");
      this.dispatchEvent(0, (String[])null);
   }

   private void sendFinishedEvent2() {
      this.log(": sendFinishedEvent();");
      this.dispatchEvent(2, (String[])null);
   }

   private void sendFinishedWithWarnings(String[] warnings) {
      this.log(": sendFinishedWithWarnings();");
      this.dispatchEvent(3, warnings);
   }

   private void sendAbortedEvent2() {
      this.log(": sendAbortedEvent();");
      this.dispatchEvent(4, (String[])null);
   }

   private void sendFailedEvent(String[] errors) {
      this.log(": sendFailedEvent();");
      this.dispatchEvent(5, errors);
   }

   private void sendWarningEvent(String[] warnings) {
      this.log(": sendWarningEvent();");
      this.dispatchEvent(1, warnings);
   }

   /**
    * Type codes used by the senders above: 0 progress, 1 warning, 2 finished, 3 finished with
    * warnings, 4 aborted, 5 failed. Handlers run while the tracker's monitor is held.
    */
   private void dispatchEvent(int type, String[] eventMessages) {
      synchronized(this) {
         this.dispatcher.setCompletedJobs(this.completedJobs);
         this.dispatcher.setTotalJobs(this.totalJobs);
         this.dispatcher.setType(type);
         this.dispatcher.setMessages(eventMessages);
         this.fireEvent(this.dispatcher);
      }
   }

   /**
    * Clamps the count to totalJobs and sends progress. On reaching the total it sends finished, or
    * finished with warnings carrying every collected message, then hangs up trackables and
    * listeners. Example: with a total of 5, a reported 7 is stored as 5, so the finished event
    * follows.
    */
   private void jobsCompleted2(int completed) {
      this.log(": jobsCompleted() - completed - " + completed);
      synchronized(this) {
         this.completedJobs = completed;
         if (this.completedJobs > this.totalJobs) {
            this.completedJobs = this.totalJobs;
         }
      }

      this.sendProgressEvent2();
      boolean done;
      boolean warned;
      synchronized(this) {
         done = this.completedJobs == this.totalJobs;
         warned = this.hasWarnings;
      }

      if (done) {
         if (!warned) {
            this.sendFinishedEvent2();
         } else {
            String[] warnings;
            synchronized(this) {
               String[] target = new String[this.messages.size()];
               warnings = (String[])this.messages.toArray(target);
            }

            this.sendFinishedWithWarnings(warnings);
         }

         this.hangupTrackables();
         this.hangupListeners2();
      }

   }

   private void hangupListeners2() {
      this.log(": hangupListeners();");
      synchronized(this) {
         EventListener[] registered = this.listeners.getListeners(EventHandler.class);

         for(int index = 0; index < registered.length; ++index) {
            this.listeners.remove(EventHandler.class, (EventHandler)registered[index]);
         }

      }

      this.log(": removed all listeners.");
   }

   private void trackingStarted2() {
      this.log(": trackingStarted(); we have " + this.totalJobs + " jobs that must complete.");
      synchronized(this) {
         this.finished = true;
      }

      this.sendProgressEvent2();
   }

   /**
    * Sums completed and total jobs over the trackables. Before tracking has started in normal
    * mode, it stops at the first trackable that is not ready and does nothing. Once all are ready,
    * the summed total becomes totalJobs. Example: trackables at 1 of 4 and 0 of 6 set totalJobs to
    * 10, send a progress event, then report 1 of 10.
    */
   private synchronized void checkCompletion() {
      int completed;
      int total;
      boolean allReady;
      Iterator iterator;
      boolean sequentialMode;
      boolean started;
      synchronized(this) {
         completed = 0;
         total = 0;
         allReady = true;
         iterator = this.trackables.iterator();
         sequentialMode = this.sequential;
         started = this.finished;
      }

      while(true) {
         Trackable trackable;
         synchronized(this) {
            if (!iterator.hasNext()) {
               break;
            }

            trackable = (Trackable)iterator.next();
         }

         if (!sequentialMode && !trackable.isReady()) {
            allReady = false;
            break;
         }

         completed += trackable.getCompletedJobs();
         total += trackable.getTotalJobs();
      }

      if (started) {
         this.jobsCompleted2(completed);
      } else if (allReady) {
         synchronized(this) {
            this.totalJobs = total;
         }

         this.trackingStarted2();
         this.jobsCompleted2(completed);
      }

   }

   /**
    * The event is sent before listeners are removed, so they still receive it.
    */
   private void abort() {
      this.sendAbortedEvent2();
      this.hangupTrackables();
      this.hangupListeners2();
   }

   private void fail(String[] errors) {
      this.sendFailedEvent(errors);
      this.hangupTrackables();
      this.hangupListeners2();
   }

   /**
    * Marks the run as warned, so completion later sends type 3 instead of 2.
    */
   private synchronized void receivedWarningMessages(String[] warnings) {
      synchronized(this) {
         this.log(" receivedWarningMessages");
         this.hasWarnings = true;
         this.messages.addAll(Arrays.asList(warnings));
      }

      this.sendWarningEvent(warnings);
   }

   /**
    * Has an empty body, so every log call in this class does nothing.
    */
   private final void log(String text) {
   }

   // Entry points used by the trackables.
   public static void logFor(ProgressTracker tracker, String text) {
      tracker.log(text);
   }

   /**
    * Recomputes the sums over all trackables and may end the run with a finished event.
    */
   public static void updateProgress(ProgressTracker tracker) {
      tracker.checkCompletion();
   }

   public static void abortTracking(ProgressTracker tracker) {
      tracker.abort();
   }

   public static void addWarnings(ProgressTracker tracker, String[] warnings) {
      tracker.receivedWarningMessages(warnings);
   }

   public static void failTracking(ProgressTracker tracker, String[] errors) {
      tracker.fail(errors);
   }
}
