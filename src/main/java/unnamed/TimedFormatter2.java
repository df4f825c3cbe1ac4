/*
 * Declares a timeout in milliseconds and a DecimalFormat, added to Event and Timed.
 */
package unnamed;

import java.text.DecimalFormat;

public interface TimedFormatter2 extends Event, Timed
{
  long getTimeoutMillis();
  DecimalFormat getFormatter();
}
