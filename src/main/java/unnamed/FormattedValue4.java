package unnamed;

import java.text.DecimalFormat;

/**
 * Timed event that also gives a long total and a DecimalFormat.
 */
public abstract interface FormattedValue4 extends Event, Timed
{
	public abstract long getTotal();

	public abstract DecimalFormat getFormatter();
}
