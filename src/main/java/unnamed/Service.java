/*
 * Runs a start-up, counted by registrations, that waits on dependents. Objects register through
 * apply with an optional callback: the first registration starts the service, later ones made
 * while it runs republish its warnings, and releasing the last one resets it and releases its
 * dependents. A start with dependents registers this service with each of them through a fresh
 * change tracker. That tracker's events, fed by the status listener, lead to evaluate, which
 * starts the service if every required dependent is modified and reports failure otherwise.
 * Warnings gathered along the way are fired to the callbacks on activation, and calls out are made
 * after the instance lock is left.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultListModel;

public abstract class Service implements StateListener2, EventHandler {
   /**
    * Ends with an empty entry because addWarnings asserts that each batch ends with a blank
    * string.
    */
   public static final String[] failureLines = new String[]{"Software failure:", "- Some services are unavailable.", ""};
   private final ListenerSupport2 listeners;
   private String serviceName;
   private final Set registeredObjects;
   private final Map objectListeners;
   private final ArrayList dependents;
   private ChangeTracker2 changeTracker;
   private final ServiceStatusListener statusListener;
   private boolean running;
   private boolean completed;
   private boolean initialized;
   private final ArrayList warnings;
   private long lastUpdated;
   private boolean warningMode;
   private ConfigurationSink manager;
   private static DefaultListModel listModel = new DefaultListModel();

   public Service() {
      this(new NamedContext("Unknown", new EmptyNodeListener()));
   }

   /**
    * Name and manager come from the source's title and model; a null source fails before either is
    * read, and a null model fails in setManager.
    */
   public Service(NamedSource source) {
      this.listeners = new ListenerSupport2(this, null);
      this.registeredObjects = new HashSet();
      this.objectListeners = new HashMap();
      this.dependents = new ArrayList();
      this.changeTracker = new ChangeTracker2();
      this.statusListener = new ServiceStatusListener(this);
      this.running = false;
      this.completed = false;
      this.initialized = false;
      this.warnings = new ArrayList();
      this.warningMode = false;
      Preconditions.checkNotNull(source);
      this.setServiceName(source.getTitle());
      this.setManager(source.getModel());
   }

   /**
    * Only the first manager is kept; a later, different one is caught only by the assertion and is
    * otherwise ignored.
    */
   private void setManager(ConfigurationSink manager) {
      Preconditions.checkNotNull(manager);
      if(this.manager != null) {
         assert this.manager == manager : "Warning: trying to alter existing service manager";

      } else {
         this.manager = manager;
      }
   }

   public void setRetryListener(RetryListener listener) {
      this.manager.addRetryListener(listener);
   }

   public final synchronized void setServiceName(String name) {
      Preconditions.checkNotNull((Object)name);
      this.serviceName = name;
      this.listeners.setName(name);
   }

   /**
    * The object is added and the first-registration flag is set under the lock, but startUp or
    * publishWarnings runs after it is left, so callbacks and dependents are reached without this
    * monitor held. Registering the same object again replaces its callback instead of counting it
    * twice.
    */
   public final void apply(Object object, Callback2 callback) {
      boolean firstRegistration = false;
      boolean wasRunning;
      synchronized(this) {
         this.lastUpdated = System.currentTimeMillis();
         this.addObject(object, callback);
         this.notifyChanged();
         if(!this.initialized) {
            this.initialized = true;
            firstRegistration = true;
         }

         wasRunning = this.isRunning();
      }

      if(firstRegistration) {
         this.startUp();
      } else if(wasRunning) {
         this.publishWarnings();
      }

   }

   /**
    * Removing an unregistered object does no harm, but a reset follows whenever no objects remain,
    * even if the service was already empty.
    */
   public final void release(Object object) {
      boolean stillUsed;
      synchronized(this) {
         this.removeObject(object);
         stillUsed = this.hasObjects();
      }

      if(!stillUsed) {
         this.reset();
      }

   }

   /**
    * Dependents are refreshed in depth before this service's own onDependentsChanged hook runs, so
    * subclasses see them already refreshed.
    */
   public void refresh() {
      boolean withDependents;
      synchronized(this) {
         withDependents = this.hasDependents();
      }

      if(withDependents) {
         this.refreshDependents();
      }

      this.onDependentsChanged();
   }

   public final synchronized boolean isRunning() {
      return this.running;
   }

   /**
    * True only after a finished run (activate, or activateFromWarnings in warning mode) when each
    * required dependent also reports isModified.
    */
   public final boolean isModified() {
      boolean done;
      synchronized(this) {
         done = this.completed;
      }

      return done && this.allDependentsReady();
   }

   public final synchronized String describe() {
      return this.serviceName;
   }

   public void onStart() {
   }

   public void start() {
      this.activate();
   }

   public void resetAll() {
   }

   public void onDependentsChanged() {
   }

   public final void addDependent(StateListener2 dependent) {
      this.addDependent(dependent, false);
   }

   public final void addDependent(StateListener2 dependent, boolean optional) {
      this.addDependent(dependent, optional, false);
   }

   /**
    * A null is dropped and allowed only when allowNull is set, as asserted; duplicates stay in the
    * list, and collectDependents later merges them.
    */
   public final void addDependent(StateListener2 dependent, boolean optional, boolean allowNull) {
      if(dependent == null) {
         assert allowNull : "Not expecting dependant to be NULL!";

      } else {
         synchronized(this) {
            this.dependents.add(new DependencyEntry(this, dependent, optional));
         }
      }
   }

   /**
    * Sets the run as finished and running, then fires to callbacks; apart from warning mode, only
    * this makes isModified possible.
    */
   public final void activate() {
      synchronized(this) {
         this.running = true;
         this.completed = true;
         notifyActivating(this);
      }

      this.publishWarnings();
   }

   /**
    * A failed run counts as finished only in warning mode; otherwise the service runs but stays
    * unmodified, so services that depend on it see it as not ready.
    */
   public void activateFromWarnings() {
      synchronized(this) {
         this.completed = this.warningMode;
         this.running = true;
         notifyActivating(this);
      }

      this.publishWarnings();
   }

   /**
    * Prints the failure, hands the buffer to the manager, queues the lines as warnings and
    * activates, so callbacks still get an event that carries the failure lines. The lines must end
    * with a blank string, as addWarnings asserts.
    */
   public final void reportFailure(String[] lines) {
      MessageBuffer buffer = MessageBuffer.fromLines(lines);
      System.out.println("Service failed: " + this.describeService() + this.describeDependents());
      System.out.println(FailureFormatter.format(buffer));
      synchronized(this) {
      }

      if(this.getManager() != null) {
         this.getManager().setSource(buffer);
      }

      this.addWarnings(lines);
      this.activateFromWarnings();
   }

   public final void attach() {
      this.getManager().addItem(this);
   }

   private String describeDependents() {
      StringBuffer text = new StringBuffer();
      text.append("Dependents not available: ");
      Iterator iterator = this.dependents.iterator();

      while(iterator.hasNext()) {
         DependencyEntry entry = (DependencyEntry)iterator.next();
         if(!entry.getDependent().isModified()) {
            text.append(entry.getDependent().describe() + " ");
         }
      }

      return text.toString();
   }

   /**
    * Removing first makes a repeated registration replace the old callback in both the listener
    * support and the map.
    */
   private synchronized void addObject(Object object, Callback2 callback) {
      if(object == null) {
         throw new NullPointerException();
      } else {
         this.removeObject(object);
         this.registeredObjects.add(object);
         if(callback != null) {
            this.listeners.addListener(callback);
            this.objectListeners.put(object, callback);
         }

      }
   }

   private synchronized boolean removeObject(Object object) {
      if(object == null) {
         throw new NullPointerException();
      } else {
         Object callback = this.objectListeners.get(object);
         if(callback instanceof Callback2) {
            this.listeners.removeListener((Callback2)callback);
         }

         this.objectListeners.remove(object);
         return this.registeredObjects.remove(object);
      }
   }

   private synchronized void clearAll() {
      this.registeredObjects.clear();
      this.objectListeners.clear();
      this.listeners.clearListeners();
   }

   /**
    * The iterator is created and moved on under the lock, but each dependent's refresh runs
    * outside it, so this monitor is not held during a dependent's work.
    */
   private void refreshDependents() {
      Iterator iterator;
      synchronized(this) {
         iterator = this.dependents.iterator();
      }

      while(true) {
         DependencyEntry entry;
         synchronized(this) {
            if(!iterator.hasNext()) {
               return;
            }

            entry = (DependencyEntry)iterator.next();
         }

         if(entry.getDependent() != null) {
            entry.getDependent().refresh();
            continue;
         }

         assert false;
      }
   }

   /**
    * Each dependent and this service are recorded in a fresh tracker before commit. Each dependent
    * is then applied to with the status listener, whose events retract that dependent from the
    * tracker.
    */
   private void commitDependents() {
      Set collected = this.collectDependents();
      this.resetChangeTracker();
      Iterator iterator = collected.iterator();

      while(iterator.hasNext()) {
         Object dependent = iterator.next();
         this.changeTracker.recordChange(dependent);
      }

      this.changeTracker.recordChange(this);
      this.changeTracker.addListener(this);
      this.changeTracker.commit();
      iterator = collected.iterator();

      while(iterator.hasNext()) {
         StateListener2 dependent = (StateListener2)iterator.next();
         dependent.apply(this, this.statusListener);
      }

      // Its own entry keeps the tracker open while the dependents are registered; released here.
      this.changeTracker.retract(this);
   }

   /**
    * The earlier tracker is reset before a fresh one replaces it, so a repeated start does not
    * reuse its recorded entries.
    */
   private void resetChangeTracker() {
      if(this.changeTracker != null) {
         this.changeTracker.reset();
      }

      this.changeTracker = new ChangeTracker2();
   }

   /**
    * Putting dependents in a set merges one listed twice, so each is recorded and applied to only
    * once.
    */
   private Set collectDependents() {
      HashSet collected = new HashSet();
      Iterator iterator;
      synchronized(this) {
         iterator = this.dependents.iterator();
      }

      while(true) {
         DependencyEntry entry;
         synchronized(this) {
            if(!iterator.hasNext()) {
               return collected;
            }

            entry = (DependencyEntry)iterator.next();
         }

         StateListener2 dependent = entry.getDependent();
         if(dependent != null) {
            collected.add(dependent);
            continue;
         }

         assert false;
      }
   }

   /**
    * Tells each dependent to release this service, the counterpart of the apply made in
    * commitDependents.
    */
   private void releaseDependents() {
      Iterator iterator;
      synchronized(this) {
         iterator = this.dependents.iterator();
      }

      while(true) {
         DependencyEntry entry;
         synchronized(this) {
            if(!iterator.hasNext()) {
               return;
            }

            entry = (DependencyEntry)iterator.next();
         }

         StateListener2 dependent = entry.getDependent();
         if(dependent != null) {
            dependent.release(this);
            continue;
         }

         assert false;
      }
   }

   private synchronized boolean hasWarnings() {
      return this.warnings.size() > 0;
   }

   private synchronized String[] getWarnings() {
      String[] result = new String[this.warnings.size()];
      result = (String[])this.warnings.toArray(result);
      return result;
   }

   private synchronized boolean hasDependents() {
      return this.dependents.size() > 0;
   }

   private synchronized boolean hasObjects() {
      return this.registeredObjects.size() > 0;
   }

   private void startImmediately() {
      this.start();
   }

   /**
    * Warnings from any earlier run are cleared. Without dependents, the service starts at once.
    * With dependents, it waits for the tracker's event (type 2) to run evaluate. If it cannot
    * start (a failure since the last refresh of all parts), it fails with failureLines.
    */
   private void startUp() {
      notifyStarting(this);
      boolean withDependents;
      synchronized(this) {
         this.warnings.clear();
         withDependents = this.hasDependents();
      }

      if(this.canStart()) {
         if(withDependents) {
            this.commitDependents();
         } else {
            this.startImmediately();
         }
      } else {
         this.reportFailure(failureLines);
      }
   }

   /**
    * Warning mode skips the check; otherwise the manager's root must report success.
    */
   private boolean canStart() {
      return !this.warningMode && this.getManager() != null?this.getManager().getRoot().isSuccess():true;
   }

   /**
    * Flags and registrations are cleared under the lock, and dependents are released and the
    * resetAll hook runs after it is left.
    */
   private void reset() {
      boolean withDependents;
      synchronized(this) {
         withDependents = this.hasDependents();
         this.clearAll();
         this.running = false;
         this.initialized = false;
         this.completed = false;
      }

      if(withDependents) {
         this.releaseDependents();
      }

      this.resetAll();
   }

   /**
    * The manager drops this service before callbacks hear of it; with warnings queued they get the
    * lines as one array, and otherwise an event without details.
    */
   private void publishWarnings() {
      boolean withWarnings;
      synchronized(this) {
         withWarnings = this.hasWarnings();
      }

      this.manager.removeItem(this);
      if(withWarnings) {
         this.listeners.fireEvent(this.getWarnings());
      } else {
         this.listeners.fireEvent();
      }
   }

   private synchronized void queueWarnings(String[] lines) {
      this.addWarnings(lines);
   }

   /**
    * Reached through tracker event type 2. A single required dependent that is not modified makes
    * the whole start fail with failureLines.
    */
   private void evaluate() {
      if(this.allDependentsReady()) {
         this.onStart();
         this.startImmediately();
      } else {
         this.notifyChanged();
         this.reportFailure(failureLines);
      }

   }

   private void handleFailure(String[] lines) {
      this.reportFailure(lines);
   }

   /**
    * With no dependents this is true. Optional entries are skipped, and the walk stops at the
    * first required dependent that is not modified; for example, entries [optional unmodified,
    * required modified] give true.
    */
   private boolean allDependentsReady() {
      Iterator iterator;
      synchronized(this) {
         iterator = this.dependents.iterator();
      }

      DependencyEntry entry;
      do {
         synchronized(this) {
            if(!iterator.hasNext()) {
               return true;
            }

            entry = (DependencyEntry)iterator.next();
         }
      } while(entry.isOptional() || entry.getDependent().isModified());

      return false;
   }

   private String describeService() {
      return " service \'" + this.describe() + "\' ";
   }

   /**
    * Type 0 is ignored, 1 queues the event's lines as warnings, 2 runs evaluate and 5 reports the
    * lines as a failure; any other type only trips an assertion.
    */
   public final void handleEvent(ExecutionEvent event) {
      switch(event.getType()) {
      case 0:
         return;
      case 1:
         this.queueWarnings(event.getDetails());
         return;
      case 2:
         this.evaluate();
         return;
      case 5:
         this.handleFailure(event.getDetails());
         return;
      default:
         assert false : this + this.describeService() + " received unexpected dependant tracker event " + event.getType();
      }
   }

   private void notifyChanged() {
   }

   /**
    * Batches are appended in order, so each one's blank ending separates it from the next.
    */
   public final synchronized void addWarnings(String[] lines) {
      assert lines[lines.length - 1].equals("") : "Warning Messages need to end with a blank string\n" + Arrays.asList(lines);

      this.warnings.addAll(Arrays.asList(lines));
   }

   /**
    * A service read again (F5) forgets the warnings of its last run, so a later user does not hear
    * an old failure while it reads; one left failed is not running until it ends again, so its
    * users wait for it as on its first start.
    */
   public final synchronized void clearWarnings() {
      this.warnings.clear();
      this.running = this.running && this.completed;
   }

   /**
    * A service read again (F5) whose required dependents are not ready waits for them, as on its
    * first start, before it starts.
    */
   public final void startAgain() {
      if(this.allDependentsReady()) {
         this.start();
      } else {
         this.commitDependents();
      }
   }

   /**
    * Once set, start-up skips the manager's success check, and a failed run still counts as
    * finished.
    */
   public void enableWarningMode() {
      this.warningMode = true;
   }

   /**
    * Throws IllegalStateException, naming the service, instead of returning null.
    */
   private ConfigurationSink getManager() {
      if(this.manager == null) {
         throw new IllegalStateException("Manager not set for service \'" + this.describe() + "\'");
      } else {
         return this.manager;
      }
   }

   public static void notifyActivating(Service service) {
   }

   public static void notifyStarting(Service service) {
   }

   // Gives the status listener access to the private tracker.
   public static ChangeTracker2 changeTrackerOf(Service service) {
      return service.changeTracker;
   }

   // Gives the status listener access to the private description.
   public static String describeServiceOf(Service service) {
      return service.describeService();
   }

   // Gives the status listener access to the private change notification.
   public static void notifyChangedOf(Service service) {
      service.notifyChanged();
   }
}
