/*
 * Thread that waits about delay milliseconds and then runs the task on itself.
 */
package unnamed;

public class DelayedTask extends Thread
{
  private final int delay;
  private final Runnable task;

  public DelayedTask(String name, int delay, Runnable task)
  {
    super(name);

    this.delay = delay;
    this.task = task;
  }

  public void run()
  {
    long endTime = System.currentTimeMillis() + delay;
    // Polls every 50 ms until the end time passes; an interrupt only ends one sleep early, so the
    // wait is not cut short.
    while (System.currentTimeMillis() < endTime)
    {
      try
      {
        sleep(50);
      }
      catch (InterruptedException e)
      {
        // Ignore.
      }
    }
    task.run();
  }
}
