package unnamed;

/**
 * Receives link configuration changes. Each change callback names the affected link and the new
 * value.
 */
public interface ConfigListener extends IndexedListener {
  public void reset();

  public void onLinkRemoved(Link l);

  public void onImpedanceChanged(Link l, ImpedanceType newValue);

  public void onEncodingChanged(Link l, LineEncoding newValue);

  public void onRangeChanged(Link l, int min, int max);

  public void onCapacityChanged(Link l, CapacitySetting newValue,
      int component);

  public void onIndexChanged(Link l, int newValue);
}
