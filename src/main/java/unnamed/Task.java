package unnamed;

public abstract class Task extends Holder
{
  /**
   * Two elements by default. The setters replace the array without copying it, so the valid index
   * range follows the array passed in.
   */
  private long[] primary = new long[2];
  private long[] secondary = new long[2];

  public Task(String name, NamedSource model)
  {
    super(model);
  }

  /**
   * Gets a primary value.
   *
   * @param index
   *        Which primary value to get.
   * @return The primary value.
   */
  public long getPrimary(int index)
  {
    // An index outside the array throws ArrayIndexOutOfBoundsException.
    return primary[index];
  }

  /**
   * Gets a secondary value.
   *
   * @param index
   *        Which secondary value to get.
   * @return The secondary value.
   */
  public long getSecondary(int index)
  {
    return secondary[index];
  }

  /**
   * Sets the primary values.
   *
   * @param values
   *        The new values.
   */
  public final void setPrimary(long[] values)
  {
    this.primary = values;
  }

  /**
   * Sets the secondary values.
   *
   * @param values
   *        The new values.
   */
  public final void setSecondary(long[] values)
  {
    this.secondary = values;
  }

  public void startHardware()
  {
    // refresh11 runs before resume.
    refresh11();
    resume();
  }

  public void stopHardware()
  {
  }

  public void applyRate(int rate)
  {
  }

  public void applyState()
  {
    restart();
  }

  public void reload()
  {
    // Same as startHardware.
    startHardware();
  }
}
