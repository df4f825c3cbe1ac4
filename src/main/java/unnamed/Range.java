/*
 * Holds a minimum and a maximum BigDecimal. Equality compares both ends by numeric value, so 35.0
 * equals 35.00, and merge gives the span that covers both ranges.
 */
package unnamed;

import java.math.BigDecimal;

public class Range
{
  private final BigDecimal min;
  private final BigDecimal max;

  public Range(BigDecimal min, BigDecimal max)
  {
    this.min = min;
    this.max = max;
  }

  public BigDecimal getMin()
  {
    return this.min;
  }

  public BigDecimal getMax()
  {
    return this.max;
  }

  public boolean equals(Object other)
  {
    Range range = (Range)other;
    return sameValue(getMin(), range.getMin()) && sameValue(getMax(), range.getMax());
  }

  private static boolean sameValue(BigDecimal a, BigDecimal b)
  {
    // Two nulls count as equal, but a null and a value do not.
    return (a == b) || ((a != null) && (b != null) && (a.compareTo(b) == 0));
  }

  public Range merge(Range other)
  {
    return new Range(getMin().min(other.getMin()), getMax().max(other.getMax()));
  }
}
