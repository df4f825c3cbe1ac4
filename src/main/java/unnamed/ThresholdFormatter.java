/*
 * Formats doubles with a DecimalFormat pattern but shows any value below the threshold as "< "
 * followed by the formatted threshold.
 */
package unnamed;

import java.text.DecimalFormat;

public class ThresholdFormatter implements DoubleFormatter {

	private DecimalFormat formatter;
	private double threshold;

	public ThresholdFormatter(String pattern, double threshold) {
		this.formatter = new DecimalFormat(pattern);
		this.threshold = threshold;
	}

	public String format(double value) {
		// With pattern 0.00E0 and threshold 1.0E-13, 3E-14 gives "< 1.00E-13" while 2.5E-12 gives
		// "2.50E-12".
		if (value < threshold) {
			return "< " + formatter.format(threshold);
		} else {
			return formatter.format(value);
		}
	}

}
