/*
 * Holds two sets of traffic Totals, primary and secondary, each with its own long fls count, and
 * combines several instances by summing them. combine adds the fls values and merges the Totals
 * through plus. It returns a new object, the single element itself, or null for an empty array.
 * The primary getters read the primary Totals. The two validators test whether a named count is
 * above zero: isValidName on the primary side and isValidValue on the secondary side.
 */
package unnamed;

import java.text.DecimalFormat;

public class TrafficCounts implements Aggregatable, ValueValidator {

  private Totals primaryCounts = new Totals();
  private Totals secondaryCounts = new Totals();

  private long primaryFls = 0;
  private long secondaryFls = 0;

  public TrafficCounts() {
  }

  /**
   * Argument order differs between the sides: the primary value comes before fls, while the
   * secondary value comes after fls2.
   */
  public TrafficCounts(
      int countAlt, int us, int es,
      int ratio, int ses, int total, double value, long fls, int countAlt2,
      int us2, int es2, int ratio2, int ses2, int total2, long fls2, double value2)
{
    primaryCounts.setCountAlt(countAlt);
    primaryCounts.setUs(us);
    primaryCounts.setEs(es);
    primaryCounts.setRatio(ratio);
    primaryCounts.setSes(ses);
    primaryCounts.setTotal(total);
    primaryCounts.setValue(value);
    primaryFls= fls;

    secondaryCounts.setCountAlt(countAlt2);
    secondaryCounts.setUs(us2);
    secondaryCounts.setEs(es2);
    secondaryCounts.setRatio(ratio2);
    secondaryCounts.setSes(ses2);
    secondaryCounts.setTotal(total2);
    secondaryCounts.setValue(value2);
    secondaryFls= fls2;
  }

    public Aggregatable combine(Aggregatable[] items) {
      int count = items.length;
      // A single element is returned as it is, not copied, so the caller shares it. With two or
      // more elements, a new object holds the sum.
      if (count <1)
        return null;
      else if (count <2)
        return items[0];

      TrafficCounts sum = new TrafficCounts();
      for (int i = 0; i < count; i++) {
        // Every element must be a TrafficCounts; otherwise the cast throws ClassCastException.
        TrafficCounts next = (TrafficCounts) items[i];
        sum.primaryFls+= next.primaryFls;
        sum.secondaryFls+= next.secondaryFls;

        sum.primaryCounts= sum.primaryCounts.plus(next.primaryCounts);
        sum.secondaryCounts= sum.secondaryCounts.plus(next.secondaryCounts);
      }
      return sum;
    }

    public DecimalFormat getPrimaryFormat() {
      return primaryCounts.getFormat();
    }

    public DecimalFormat getPrimaryPercentFormat() {
      return primaryCounts.getPercentFormat();
    }

    public long getPrimaryEsCount() {
      return primaryCounts.getEs();
    }

    public double getPrimaryRatio() {
      return primaryCounts.getRatio();
    }

    public long getPrimarySesCount() {
      return primaryCounts.getSes();
    }

    public double getPrimaryAverage() {
      return primaryCounts.getAverage();
    }

    public long getPrimaryUsCount() {
      return primaryCounts.getUs();
    }

    public long getPrimaryMetric() {
      return primaryCounts.getMetric();
    }

    public long getPrimaryCount() {
      return primaryCounts.getCount();
    }

    public long getPrimaryCountAlt() {
      return primaryCounts.getCountAlt();
    }

    public long getPrimaryTotal() {
      return primaryCounts.getTotal();
    }

    /**
     * Returns the primary Totals value, which is the one set from the constructor's value
     * argument.
     */
    public double getPrimaryWeight() {
      return primaryCounts.getValue();
    }

    public long getPrimaryFls() {
      return primaryFls;
    }

    /**
     * Tests the primary counts and only recognises "es", "ses", "us" and "fls". A name is valid
     * when its count is above zero. Any other name calls Preconditions.fail() and, if that returns,
     * gives false.
     */
    public boolean isValidName(String name) {
      if (name.equals("es"))
        return (primaryCounts.getEs() > 0);
      else if (name.equals("ses"))
        return (primaryCounts.getSes() > 0);
      else if (name.equals("us"))
        return (primaryCounts.getUs() > 0);
      else if (name.equals("fls"))
        return (primaryFls > 0);

      Preconditions.fail();
      return false;
    }

    /**
     * Same rules as isValidName, but checked against the secondary counts and secondaryFls.
     * Unknown names also reach Preconditions.fail().
     */
    public boolean isValidValue(String name) {
      if (name.equals("es"))
        return (secondaryCounts.getEs() > 0);
      else if (name.equals("ses"))
        return (secondaryCounts.getSes() > 0);
      else if (name.equals("us"))
        return (secondaryCounts.getUs() > 0);
      else if (name.equals("fls"))
        return (secondaryFls > 0);

      Preconditions.fail();
      return false;
    }
  }
