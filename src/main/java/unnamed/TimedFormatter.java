/*
 * Event that is also Timed and supplies a DecimalFormat and a long duration.
 */
package unnamed;

import java.text.DecimalFormat;

public interface TimedFormatter
    extends Event, Timed
{

    public abstract DecimalFormat getFormatter();

    public abstract long getDuration();
}
