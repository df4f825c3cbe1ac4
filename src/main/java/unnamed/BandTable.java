/*
 * Holds named bands, each with lower and upper bounds plus two derived values, and answers band
 * queries for views. addBand derives the two extra values from the bounds and offsets taken from
 * the threshold source, then stores all four through addBandDetailed. Each band may be added once
 * until clearBands empties the table. canRun checks the readiness source and stores the result
 * that isValid later returns; left and right enablement comes from the connection source.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class BandTable extends BaseView implements BandValues, BandSource {
  /**
   * Maps each band to an immutable record of its four values; keys are unique.
   */
  private final Map bands = new HashMap();
  /**
   * Only canRun sets this; false until canRun first runs.
   */
  private boolean valid;
  private final ReadyState primarySource;
  private final ConnectionSource secondarySource;
  private final ThresholdSource reference;

  public BandTable(final String id, final ThresholdSource reference,
      final ReadyState readiness, final ConnectionSource secondarySource,
      final NamedSource settings) {
    super(settings);

    Preconditions.requireNonNull(reference, readiness, secondarySource);

    this.reference = reference;
    this.primarySource = readiness;
    this.secondarySource = secondarySource;

    addDependency(this.reference);
    addDependency(this.primarySource);
    addDependency(this.secondarySource);
  }

  // ==============================================================
  public ConnectionMode[] getBands() {
    final ConnectionMode[] ids =
      (ConnectionMode[]) bands.keySet().toArray(new ConnectionMode[0]);
    // Sorted by the keys' natural order, so callers see a stable sequence.
    Arrays.sort(ids);
    return ids;
  }

  public BigDecimal getLowerBound(final ConnectionMode id) {
    Preconditions.requireNonNull(id);
    return getBand(id).lowerBound();
  }

  public BigDecimal getUpperBound(final ConnectionMode id) {
    Preconditions.requireNonNull(id);
    return getBand(id).upperBound();
  }

  public BigDecimal getMidpoint(final ConnectionMode id) {
    Preconditions.requireNonNull(id);
    return getBand(id).midpoint();
  }

  public BigDecimal getSpan(final ConnectionMode id) {
    Preconditions.requireNonNull(id);
    return getBand(id).span();
  }

  public BigDecimal getLowerOffset(final ConnectionMode id) {
    Preconditions.requireNonNull(id);
    // Only LOWER is special: it gets the negated high threshold, and every other band gets the low
    // threshold.
    return id == ConnectionMode.LOWER ? reference.getHighThreshold().negate() :
      reference.getLowThreshold();
  }

  public BigDecimal getUpperOffset(final ConnectionMode band) {
    Preconditions.requireNonNull(band);

    return band == ConnectionMode.LOWER ? reference.getLowThreshold().negate() :
      reference.getHighThreshold();
  }

  public boolean isValid() {
    return valid;
  }

  // --------------------------------------------------------------
  public void clearBands() {  bands.clear(); }

  public void addBand(final ConnectionMode band, final BigDecimal low,
      final BigDecimal high) {
    Preconditions.requireNonNull(band, low, high);

    // For a non-LOWER band with low 10, high 20 and thresholds 1 and 2, this gives 20 + 1 = 21,
    // and the next line gives 10 + 2 = 12. For LOWER with the same numbers: 20 - 2 = 18 and 10 - 1
    // = 9.
    final BigDecimal upperOptical = high.add(getLowerOffset(band));
    final BigDecimal lowerOptical = low.add(getUpperOffset(band));


    addBandDetailed(band, low, high, upperOptical, lowerOptical);
  }

  public void addBandDetailed(final ConnectionMode band, final BigDecimal low,
      final BigDecimal high, final BigDecimal upperOptical,
      final BigDecimal lowerOptical) {
    Preconditions.requireNonNull(new Object[] {
      band, low, high, upperOptical, lowerOptical
    });

    // Adding a band a second time throws until clearBands has run.
    if (bands.containsKey(band)) {
      throw new IllegalStateException("Band " + band + " has already been added!");
    }

    bands.put(band, new Band() {
      private final BigDecimal lowerBound;
      private final BigDecimal upperBound;
      private final BigDecimal midpoint;
      private final BigDecimal span;

      {
        Preconditions.requireNonNull(low, high, upperOptical, lowerOptical);

        this.lowerBound = low;
        this.upperBound = high;
        // The third and fourth values are stored as given and come back from getMidpoint and
        // getSpan.
        this.midpoint = upperOptical;
        this.span = lowerOptical;
      }

      public BigDecimal lowerBound() { return lowerBound;  }
      public BigDecimal upperBound() { return upperBound; }
      public BigDecimal midpoint() { return midpoint; }
      public BigDecimal span() { return span;  }
    });
  }

  public boolean isLeftEnabled() { return secondarySource.isLeftEnabled(); }

  public boolean isRightEnabled() { return secondarySource.isRightEnabled(); }

  public boolean canRun() {
    // Readiness and connection are both required.
    this.valid = primarySource.isReady() && primarySource.isConnected();

    return valid;
  }

  private Band getBand(final ConnectionMode id) {
    if (! bands.containsKey(id)) {
      // note: this is not a ValueError... this is a programmer error
      assert false : "Band " + id + " is not known!";
      // With assertions off, an unknown band yields Band.EMPTY rather than an exception.
      return Band.EMPTY;
    }

    return (Band) bands.get(id);
  }

  
}
