package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps back and forward screen history. It sends each GUI state (BACK, FORWARD, HOME, SUSPENDED,
 * READY, ENABLED) only when its value changes.
 */
public class NavigationStack implements ResizeListener {

   private final ActionDispatcher dispatcher = new ActionDispatcher();
   private final ActionDispatcher stateDispatcher = new ActionDispatcher();

   private ScreenIdentifier currentScreen = null;
   private final ArrayList backStack = new ArrayList();
   private final ArrayList forwardStack = new ArrayList();

   private int progressType;
   /**
    * Stays -1 until the first updateProgress call.
    */
   private int progressValue = -1;

   /**
    * Holds the last value sent for each StateKey and is used to suppress repeated notifications.
    */
   private final Map stateMap = new HashMap();

   // State flags
   private boolean suspended = false;
   private boolean enabled = true;
   private boolean ready = true;

   public ScreenIdentifier getCurrentScreen() {
      return this.currentScreen;
   }

   public boolean isCurrent(ScreenIdentifier screen) {
      Preconditions.checkNotNull(screen);
      return screen.equals(this.currentScreen);
   }

   /**
    * Signals a screen change.
    *
    * @param screen    The new screen being displayed
    * @param remember  <code>false</code> if the screen change is a "back" or
    *                  "forward" movement, <code>true</code> otherwise
    *
    * @return <code>true</code> if the screen has changed since the last state
    *         change.
    */
   public boolean setCurrentScreen(ScreenIdentifier screen, boolean remember) {
      Preconditions.checkNotNull(screen);

      boolean changed = false;

      // Setting the screen that is already current changes nothing and returns false. Back and
      // forward moves pass remember false, so the stacks stay as backScreen2 or forwardScreen2
      // left them.
      if (!isCurrent(screen)) {
         if (remember) {
            if (this.currentScreen != null) {
               pushBack(this.currentScreen);
               // A new forward-going visit discards the forward history. Entries are popped one at
               // a time so FORWARD false fires when the stack empties.
               while(this.forwardStack.size() > 0) {
                  popForward();
               }
            }
         }

         this.currentScreen = screen;
         changed = true;
      }

      return changed;
   }

   /**
    * Navigate one screen back in navigation.
    *
    * @return  The screen the user should go to, if any.
    */
   public ScreenIdentifier backScreen2() {
      // Returns null when the back stack is empty. currentScreen is not changed here. The result
      // should go to setCurrentScreen with remember false; true would push the old screen again
      // and clear the forward stack.
      ScreenIdentifier destination = null;
      
      log(".backScreen() current:" + this.currentScreen + " back:" + this.backStack + " forward:" + this.forwardStack);
      
      if (this.backStack.size() > 0) {
         if (this.currentScreen != null) {
            pushForward(this.currentScreen);
         }

         destination = popBack();
      }

      return destination;
   }

   /**
    * Navigates one screen forward.
    *
    * @return The screen the user should go to, if any.
    */
   public ScreenIdentifier forwardScreen2() {
      ScreenIdentifier destination = null;

      log(".forwardScreen() current:" + this.currentScreen + " back:" + this.backStack + " forward:" + this.forwardStack);

      if (this.forwardStack.size() > 0) {
         if (this.currentScreen != null) {
            pushBack(this.currentScreen);
         }

         destination = popForward();
      }

      return destination;
   }

   /**
    * Pushes a screen on to the back stack.
    *
    * @param screen  The screen to push on to the stack
    */
   private void pushBack(ScreenIdentifier screen) {
      assert screen != null;
      // The size is taken before the add, so BACK true fires only when the stack goes from empty
      // to non-empty.
      int of = this.backStack.size();

      this.backStack.add(screen);
      trimBack();

      if ((this.backStack.size() > 0) && (of == 0)) {
         notifyState(StateKey.BACK, true);
      }
   }

   /**
    * Limits the length of the back stack.
    */
   private void trimBack() {
      // Caps the history at 10 entries. Each push adds one screen, so dropping the oldest one at
      // index 0 is enough.
      if (this.backStack.size() > 10) {
         this.backStack.remove(0);
      }
   }

   /**
    * Removes the last element of the back stack and returns it.
    *
    * @return The top back stack screen
    */
   private ScreenIdentifier popBack() {
      // Callers check that the stack is not empty first. On an empty list, remove would throw
      // IndexOutOfBoundsException.
      ScreenIdentifier result = (ScreenIdentifier) this.backStack.remove(this.backStack.size() - 1);
      this.backStack.trimToSize();

      if (this.backStack.size() <= 0) {
         notifyState(StateKey.BACK, false);
      }

      return result;
   }

   /**
    * Adds a screen to the forward stack.
    *
    * @param screen The forward stack screen to add
    */
   private void pushForward(ScreenIdentifier screen) {
      assert screen != null;
      int of = this.forwardStack.size();

      // ArrayList.add always returns true, so FORWARD true depends only on the stack being empty
      // before. The forward stack has no size cap.
      boolean notify  = this.forwardStack.add(screen);

      if (notify) {
         if (of == 0) {
            notifyState(StateKey.FORWARD, true);
         }
      }

   }

   /**
    * Removes the top element of the forward stack and returns it.
    *
    * @return The removed screen from the forward stack
    */
   private ScreenIdentifier popForward() {
      ScreenIdentifier result = (ScreenIdentifier) this.forwardStack.remove(this.forwardStack.size() - 1);
      this.forwardStack.trimToSize();

      if (this.forwardStack.size() <= 0) {
         notifyState(StateKey.FORWARD, false);
      }

      return result;
   }

   /**
    * Suspends the system and refreshes the state of all the navigation
    * components.
    */

   public void enable() {
      // Sets the suspended flag. refreshButtons then reports SUSPENDED on and READY and ENABLED
      // off until onStart clears it.
      this.suspended = true;
      refreshButtons();
   }

	/**
	 * When a class tries to start we don't want to be disabled anymore. 
	 */
	public void onStart() {
		this.suspended = false;
		this.enabled = true;
		refreshButtons();
	}

  public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		refreshButtons();
  }

   /**
    * Sets the ready state and refreshes navigation controls.
    *
    * @param ready <CODE>true</CODE> to enable them, or
    *                 <CODE>false</CODE> to disable them
    */
   public void setReady(boolean ready) {
      this.ready = ready;
      refreshButtons();
   }

   public void setHomeEnabled(boolean flag) {
      // HOME is forced off while not ready. It is not re-sent when the ready state changes later.
      notifyState(StateKey.HOME, flag && this.ready);
   }

   private void refreshButtons() {
      notifyState(StateKey.SUSPENDED, this.suspended);
      // READY requires not suspended, enabled and ready. ENABLED below ignores the ready flag.
      notifyState(StateKey.READY, !this.suspended && this.enabled && this.ready);
      notifyState(StateKey.ENABLED, !this.suspended && this.enabled);
   }

   /**
    * Fires a state, only if the state has changed since the last time
    * it was notified.
    */
   public void notifyState(StateKey key, boolean on) {
      // The first call for a key always fires, because no earlier value is stored.
      boolean notifyState = true;

      if (this.stateMap.containsKey(key)) {
         boolean oldValue = ((Boolean) stateMap.get(key)).booleanValue();

         if (oldValue == on) {
            notifyState = false;
         }
      }

      if (notifyState) {
         this.stateMap.put(key, on);
         fireState(key, on);
      }
   }

   /**
    * Adds a new action listener.
    */
   public synchronized void addListener(ActionSource source) {
      stateDispatcher.add(source);
   }

   /**
    * Fires a state event.
    *
    * @param key The state key
    * @param on  The state value
    */
   private synchronized void fireState(StateKey key, boolean on) {
      stateDispatcher.dispatch(new GuiStateEvent(this, key, on));
   }

   /**
    * Called to update the progress.
    *
    * @param maximum The new progress maximum
    * @param value   The new progress value
    */
   public synchronized void onResize(int maximum, int value) {
      log(".updateProgress() type:" +  this.progressType + "->" + maximum + " value:" + this.progressValue + "->" + value);

      fireProgress(maximum, value);
      this.progressType = maximum;
      this.progressValue = value;
   }

   /**
    * Adds a new progress listener.
    */
   public synchronized void addProgressListener(Progressive source) {
      dispatcher.add(source);
   }

   /**
    * Fires a progress event (dispatched to all progress listeners
    * connected to this navigation stack).
    *
    * @param maximum  The new maximum target value
    * @param value    The current progress value
    */
   private void fireProgress(int maximum, int value) {
      dispatcher.dispatch(new ProgressEvent(this, maximum, value));
   }

   /**
    * Discards the message. Callers still build the strings they pass in.
    */
   private final void log(String message) {
   }

}

/* This is the bottom of NavigationStack.java */
