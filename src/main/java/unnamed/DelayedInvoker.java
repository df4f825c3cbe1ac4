package unnamed;

/**
 * A utility class that allows a runnable to be invoked after some
 * specified amount of time.
 */
public final class DelayedInvoker
{
  private DelayedInvoker()
  {
  }

  /**
   * Returns at once. The runnable runs on a new thread, not on the Swing event thread.
   */
  public static void invokeAfterDelay(int milliseconds, Runnable runnable)
  {
    (new DelayedTask("Invoke Later", milliseconds, runnable)).start();
  }
}
