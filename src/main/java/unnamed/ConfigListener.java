/*
 * Listener for per-link configuration changes: reset, added links, and new impedance, encoding,
 * range, secondary capacity or flag values.
 */
package unnamed;

public interface ConfigListener extends IndexedListener {
  public void reset();

  public void addLink(Link l);

  public void setImpedance(Link l, ImpedanceType newValue);

  public void setEncoding(Link l, LineEncoding newValue);

  public void setRange(Link l, int min, int max);

  public void setSecondary(Link l, CapacitySetting newValue,
      int component);

  public void setFlags(Link l, int newValue);
}
