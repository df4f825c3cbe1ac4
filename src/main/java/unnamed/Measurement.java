/*
 * Timed event exposing a millisecond value and a number formatter.
 */
package unnamed;

import java.text.DecimalFormat;

public interface Measurement
    extends Event, Timed {

  long getMillis();

  DecimalFormat getFormatter();

}
