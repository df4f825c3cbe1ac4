package unnamed;

import java.text.DecimalFormat;

/**
 * Defines a message that contains a time stamp.
 */
public interface TimeFormatter extends Event, Timed {
  /**
   * Returns the time represented by this time event in milliseconds.
   */
  public long getTimeMillis();

  /**
   * Returns a formatter that can be used to format this time event.
   */
  public DecimalFormat getFormatter();
}
