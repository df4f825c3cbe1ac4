/*
 * Filters Pole payloads by whether their capacity status supports a chosen Capability, and returns
 * either a compatible style or one shared incompatible style. Changing the Capability through
 * setSetting calls stopWithState(true), while setting the same value again does nothing.
 */
package unnamed;

public class CompatibilityFilter extends BaseView implements Filter,
    Evaluable, Circuitable {
  /**
   * Starts at Capability.UNKNOWN.
   */
  private Capability filter = Capability.UNKNOWN;
  private static final DefaultStyle incompatibleResult =
    DefaultStyle.create(ValidityCheckResultType.INCOMPATIBLE_CIRCUIT_TYPE, new String[]{ "Incompatible" });

  public CompatibilityFilter(NamedSource source) {
    super(source);
  }

  public Capability getSetting() {
    return filter;
  }

  public void setSetting(Capability filter) {
    Preconditions.checkNotNull(filter);

    // Equal values return early, so stopWithState runs only when the setting really changes.
    if (filter.equals(this.filter))
      return;

    this.filter = filter;
    stopWithState(true);
  }

  /**
   * Accepts only Pole and throws for any other payload. With assertions off, a null
   * status is reported as incompatible.
   */
  public DefaultStyle evaluate(Object payload) {
    if (!(payload instanceof Pole))
      throw new IllegalArgumentException();

    Pole info = (Pole) payload;
    CapacitySetting capacity = info.getStatus();
    assert capacity != null;
    if (capacity != null && capacity.supportsType(filter))
      return DefaultStyle.compatible();
    else
      return incompatibleResult;
  }
}
