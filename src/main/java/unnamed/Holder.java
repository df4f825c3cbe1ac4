/*
 * Base module that tracks whether a device should run and whether its hardware is started, and
 * drives subclasses through startHardware, stopHardware, applyRate, applyState and notifyActive.
 * The device counts as running when the running flag is set and it is not suspended, or when it is
 * forced. busy separately records that startHardware was called and not yet undone, and doStart
 * and doStop keep it in step. Each report cycle reports either every stored error or, with none,
 * the title. The retry handler reaches the pending flag through static accessors, pausing the
 * hardware during a retry and restarting it on recovery.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Holder
  extends BaseModule
  implements PortBase, NameListProvider, ModelSource2
{
  private boolean running = false;
  private boolean suspended = true;
  private boolean busy = false;
  private int rate = 0;
  private final List errors = new ArrayList();
  private boolean active = false;
  private boolean forced = false;
  private boolean immediate = false;
  private boolean pending = false;
  private TransactionListener statusListener = new Holder$StatusHandler(this, null);
  
  public Holder(NamedSource paramNamedSource)
  {
    super(paramNamedSource);
    addRetryListener(new Holder$RetryHandler(this, null));
  }
  
  public final synchronized boolean isRunning()
  {
    // forced overrides both flags: a forced holder counts as running even when it is suspended or
    // stopped.
    return ((running) && (!suspended)) || (forced);
  }
  
  public final synchronized void setActive(boolean paramBoolean)
  {
    applyActive(paramBoolean, true);
  }
  
  public final synchronized void applyActive(boolean paramBoolean1, boolean paramBoolean2)
  {
    // A call that changes neither flag does nothing, so notifyActive is not repeated.
    if ((paramBoolean1 == active) && (isImmediate() == paramBoolean2)) {
      return;
    }
    active = paramBoolean1;
    immediate = paramBoolean2;
    notifyActive(active);
    refresh11();
  }
  
  public final synchronized boolean isActive2()
  {
    return active;
  }
  
  public final boolean isImmediate()
  {
    return immediate;
  }
  
  public final synchronized void setForced(boolean paramBoolean)
  {
    forced = paramBoolean;
  }
  
  public void process()
  {
    // In immediate mode the running flag is dropped first, so isRunning below can then be true
    // only through forced.
    if (isImmediate()) {
      clearRunning();
    }
    if (isRunning())
    {
      startDevice();
      reportAll();
    }
    // The base canRun always returns true, so resumeRun is reached only when a subclass overrides
    // canRun to return false.
    if (canRun()) {
      doStart();
    } else {
      resumeRun();
    }
  }
  
  public void stop()
  {
    clearRunning();
  }
  
  public void reset()
  {
    clearMessages();
    doStop();
  }
  
  /**
   * The last user stops the hardware. This does not go through reset, which a poller's
   * observer takes as the end of a walk.
   */
  public void deactivate()
  {
    clearMessages();
    doStop();
  }
  
  public final void getModel()
  {
    // An active holder is left alone; otherwise it is suspended, reported and asked to apply its
    // state.
    if (isActive2()) {
      return;
    }
    synchronized (this)
    {
      suspended = true;
    }
    refresh11();
    applyState();
  }
  
  public TransactionListener getStatusListener()
  {
    return statusListener;
  }
  
  private void resumeRun()
  {
    boolean bool;
    synchronized (this)
    {
      // Returns early when already running, so a second resume does not restart the device.
      bool = isRunning();
    }
    if (bool) {
      return;
    }
    synchronized (this)
    {
      running = true;
      suspended = false;
    }
    // Hardware started while active is stopped before the device is restarted.
    if (isActive2()) {
      doStop();
    }
    startDevice();
    refresh11();
    checkReadiness();
  }
  
  public void startDevice()
  {
    clearMessages();
    fireChanged();
  }
  
  public final void refresh11()
  {
    reportAll();
  }
  
  public final void resume()
  {
    resumeRun();
  }
  
  public final void restart()
  {
    clearRunning();
    startDevice();
    refresh11();
  }
  
  public void clearRunning()
  {
    synchronized (this)
    {
      running = false;
    }
    checkReadiness();
  }
  
  public final void setRate(int paramInt)
  {
    // Only negative rates are rejected. Example: -1 throws, while 0 and 5 are stored and passed to
    // applyRate.
    if ((paramInt <= 0) && (paramInt != 0)) {
      throw new InvalidLevelException("rate invalid");
    }
    synchronized (this)
    {
      rate = paramInt;
    }
    applyRate(paramInt);
  }
  
  public final synchronized int getRate()
  {
    return rate;
  }
  
  public final synchronized void addError(String paramString)
  {
    errors.add(paramString);
  }
  
  public final synchronized String[] getLabels()
  {
    String[] arrayOfString = new String[errors.size()];
    for (int i = 0; i < errors.size(); i++) {
      arrayOfString[i] = ((String)errors.get(i));
    }
    return arrayOfString;
  }
  
  public boolean canRun()
  {
    return true;
  }
  
  public abstract void startHardware();
  
  public abstract void stopHardware();
  
  /**
   * Reports whether the hardware has been started (busy), not the active flag that isActive2
   * reads.
   */
  public final synchronized boolean isActive()
  {
    return busy;
  }
  
  public abstract void applyRate(int paramInt);
  
  public abstract void applyState();
  
  public abstract void notifyActive(boolean paramBoolean);
  
  private void doStart()
  {
    // A second start is skipped; pending is cleared because a start ends any retry pause.
    if (isActive()) {
      return;
    }
    pending = false;
    synchronized (this)
    {
      busy = true;
    }
    startHardware();
  }
  
  private void doStop()
  {
    if (isActive())
    {
      // busy is cleared only after stopHardware returns.
      stopHardware();
      synchronized (this)
      {
        busy = false;
      }
    }
  }
  
  private void reportError(String paramString)
  {
    fireChanged();
  }
  
  private void reportAll()
  {
    int i;
    synchronized (this)
    {
      // Only the emptiness check is locked, and getLabels takes its own snapshot. Example: with
      // three stored errors fireChanged fires three times, and with none it fires once, for the
      // title.
      i = errors.size() > 0 ? 1 : 0;
    }
    if (i != 0) {
      for (String str : getLabels()) {
        reportError(str);
      }
    } else {
      reportError(getTitle());
    }
  }
  
  public final void cycleHardware()
  {
    stopHardware();
    startHardware();
  }
  
  /**
   * Static accessors let the retry handler read and change pending and start or stop the hardware;
   * pending is read and written without the lock.
   */
  public static boolean isPending(Holder paramHolder)
  {
    return paramHolder.pending;
  }
  
  public static boolean setPending(Holder paramHolder, boolean paramBoolean)
  {
    return paramHolder.pending = paramBoolean;
  }
  
  public static void doStopFor(Holder paramHolder)
  {
    paramHolder.doStop();
  }
  
  public static void doStartFor(Holder paramHolder)
  {
    paramHolder.doStart();
  }
}
