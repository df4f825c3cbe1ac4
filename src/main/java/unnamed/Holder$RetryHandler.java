/*
 * Ties retry events to a Holder's pending flag. The first beforeRetry marks the holder pending and
 * stops its hardware, onRecovered restarts the hardware while pending, and onFailed clears
 * pending, stops the hardware and reports the failure.
 */
package unnamed;

public class Holder$RetryHandler
  implements RetryListener
{
  private final Holder holder;
  
  private Holder$RetryHandler(Holder paramHolder)
  {
    holder = paramHolder;
  }
  
  public void beforeRetry()
  {
    if (Holder.isPending(holder)) {
      return;
    }
    Holder.setPending(holder, true);
    Holder.doStopFor(holder);
  }
  
  public void onRecovered()
  {
    if (Holder.isPending(holder)) {
      Holder.doStartFor(holder);
    }
  }
  
  public void onFailed()
  {
    if (Holder.isPending(holder))
    {
      Holder.setPending(holder, false);
      Holder.doStopFor(holder);
      holder.notifyFailure();
    }
  }
  
  public Holder$RetryHandler(Holder paramHolder, Holder$AccessTag paramAccessTag)
  {
    this(paramHolder);
  }
}
