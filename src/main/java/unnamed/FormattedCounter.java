/*
 * Formatted event exposing a long count and a DecimalFormat.
 */
package unnamed;

import java.text.DecimalFormat;

public interface FormattedCounter extends Event, Formatted {
  public long getCount();

  public DecimalFormat getFormatter();
}
