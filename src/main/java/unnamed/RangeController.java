/*
 * Keeps the current minimum and maximum for the device's present settings. Ranges are registered
 * per device and rate through configure. On start, and on a change event from a modified device,
 * the range for the current key is looked up; when it differs, it replaces the current one and
 * stop is called. The current range starts at -25.0 to 35.0.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class RangeController extends BaseView
  implements ThermalLimits, RangeListener
{
  /**
   * This is both the starting range and the range merged in when neither key matches.
   */
  private static final Range DEFAULT_RANGE = new Range(new BigDecimal("-25.0"), new BigDecimal("35.0"));
  private final SettingsSource device;
  private final StatusHolder options;
  private final ReadyState connection;
  private final Map ranges = new HashMap();
  private Snapshot snapshot;
  /**
   * Holds the last result of canRun, which stores it on every call.
   */
  private boolean active3;
  private Range currentRange = DEFAULT_RANGE;

  public RangeController(String name, SettingsSource device, StatusHolder options, ReadyState connection, NamedSource source)
  {
    super(source);
    Preconditions.requireNonNull(device, options, connection);
    this.device = device;
    this.options = options;
    this.connection = connection;
    addDependency(device);
    addDependency(options);
    addDependency(connection);
    addChangeSource(device);
    addChangeSource(options);
    addChangeSource(connection);
  }

  public void onStarted()
  {
    this.snapshot = this.device.getHandler();
    updateRange();
    super.onStarted();
  }

  private void updateRange()
  {
    assert this.device.isModified();
    setCurrentRange(resolveRange(buildKey()));
  }

  private RangeKey buildKey()
  {
    return new RangeKey(this.device.getHandler().getDevice(), this.device.getSettings());
  }

  // Exact key first, then the key without its channel, else widen the current range by the default.
  private Range resolveRange(RangeKey key)
  {
    Range range = getRange(key);
    if (range == null)
    {
      range = getRange(key.withoutChannel());
      if (range == null)
        range = this.currentRange.merge(DEFAULT_RANGE);
    }
    return range;
  }

  private boolean hasRange(RangeKey key)
  {
    return this.ranges.containsKey(key);
  }

  private void setCurrentRange(Range range)
  {
    // Compared by numeric value through Range.equals, so an equal range leaves the state alone and
    // stop is not called.
    if (!range.equals(this.currentRange))
    {
      this.currentRange = range;
      stop();
    }
  }

  public void onSourceChanged(NamedValueEvent event)
  {
    // Events from other sources, or from a device that is not modified, are ignored here.
    if ((event.getSource() == this.device) && (this.device.isModified()))
    {
      updateRange();
      stopWithState(false);
    }
  }

  public boolean isEnabled()
  {
    return this.options.isLocked();
  }

  public boolean isValid()
  {
    return this.options.isReady3();
  }

  public void reset()
  {
    // Only the table of ranges is cleared; the current range stays until the next update.
    this.ranges.clear();
  }

  public void configure(Device2 targetDevice, CircuitRate rate, BigDecimal min, BigDecimal max)
  {
    Preconditions.requireNonNull(targetDevice, min, max);
    // A second entry for the same device and rate is dropped, keeping the first; with assertions
    // enabled it fails instead.
    if (hasRange(new RangeKey(targetDevice, rate)))
    {
      assert false : "The Key " + targetDevice.getDisplayName() + " already exist!";
      return;
    }
    this.ranges.put(new RangeKey(targetDevice, rate), new Range(min, max));
  }

  public BigDecimal getMinValue()
  {
    return this.currentRange.getMin();
  }

  public BigDecimal getMaxValue()
  {
    return this.currentRange.getMax();
  }

  public boolean canRun()
  {
    // The base check, readiness and connection must all hold.
    this.active3 = ((super.canRun()) && (this.connection.isReady()) && (this.connection.isConnected()));
    return this.active3;
  }

  private Range getRange(RangeKey key)
  {
    return (Range)this.ranges.get(key);
  }
}
