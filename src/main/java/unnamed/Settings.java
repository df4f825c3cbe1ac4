/*
 * A mutable holder for six settings fields, with defaults of zero, an empty name, false and NONE
 * values. Equality and the hash cover all six fields, and clone copies them through the setters.
 */
package unnamed;

public final class Settings
  implements Cloneable
{
  private int count = 0;
  private String name = "";
  private boolean enabled = false;
  private ImpedanceType mode = ImpedanceType.NONE;
  private long timestamp = 0L;
  private LineEncoding kind = LineEncoding.NONE;

  public void setCount(int count)
  {
    this.count = count;
  }

  public int getCount()
  {
    return this.count;
  }

  public String getName()
  {
    return this.name;
  }

  public static int maxNameLength()
  {
    return 128;
  }

  public void setName(String name)
  {
    // Up to 128 characters are accepted, matching maxNameLength, so 129 throws
    // InvalidNameException. A null name throws NullPointerException from length().
    if (name.length() > 128)
      throw new InvalidNameException();
    this.name = name;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public ImpedanceType getMode()
  {
    return this.mode;
  }

  public void setMode(ImpedanceType mode)
  {
    if (mode == null)
      throw new NullPointerException();
    this.mode = mode;
  }

  public long getTimestamp()
  {
    return this.timestamp;
  }

  public void setTimestamp(long timestamp)
  {
    this.timestamp = timestamp;
  }

  public LineEncoding getKind()
  {
    return this.kind;
  }

  public void setKind(LineEncoding kind)
  {
    if (kind == null)
      throw new NullPointerException();
    this.kind = kind;
  }

  public boolean equals(Object other)
  {
    if (other instanceof Settings)
    {
      // Sits inside the type test, so null or another type falls through to false.
      if (this == other)
        return true;
      Settings settings = (Settings)other;
      if ((settings.enabled == this.enabled) && (settings.kind.equals(this.kind)) && (settings.count == this.count) && (settings.mode.equals(this.mode)) && (settings.timestamp == this.timestamp) && (settings.name.equals(this.name)))
        return true;
    }
    return false;
  }

  public int hashCode()
  {
    int h = this.count;
    h = 31 * h + this.name.hashCode();
    h = 31 * h + (this.enabled ? 1 : 0);
    h = 31 * h + this.mode.hashCode();
    // Folds the 64-bit timestamp into an int by XORing its two halves.
    h = 31 * h + (int)(this.timestamp ^ (this.timestamp >>> 32));
    h = 31 * h + this.kind.hashCode();
    return h;
  }

  public Object clone()
  {
    // Built with new and the setters, so the copy's name passes the length check again, and the
    // mode and kind objects are shared with the original.
    Settings copy = new Settings();
    copy.setCount(this.count);
    copy.setName(this.name);
    copy.setEnabled(this.enabled);
    copy.setMode(this.mode);
    copy.setTimestamp(this.timestamp);
    copy.setKind(this.kind);
    return copy;
  }
}
