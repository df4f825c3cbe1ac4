/*
 * Holds the minimum, maximum and mean of a measured range and merges several of them into one. The
 * displayed values go through a shared formatter that shows anything below 1.0E-13 as a lower
 * bound.
 */
package unnamed;

public class RangeStatistic implements Aggregatable, Formattable {

	private double minimum;
	private double maximum;
	private double mean;

	/**
	 * One formatter is shared by all instances, and every one returns it from getFormatter.
	 */
	private static DoubleFormatter formatter = new ThresholdFormatter("0.00E0", 1.0E-13);

	public RangeStatistic(double minimum, double maximum, double mean) {
		this.minimum = minimum;
		this.maximum = maximum;
		this.mean = mean;
	}

	/**
	 * Takes the lowest minimum, the highest maximum and the plain unweighted average of the means.
	 * For example, (1, 5, mean 2) and (0, 3, mean 4) give (0, 5, mean 3). An empty array throws
	 * ArrayIndexOutOfBoundsException, and an element that is not a RangeStatistic throws
	 * ClassCastException.
	 */
	public Aggregatable combine(Aggregatable a[]) {
		RangeStatistic r = (RangeStatistic) a[0];
		double minimum = r.minimum;
		double maximum = r.maximum;
		double mean = r.mean;
		for (int i = 1; i < a.length; i++) {
			r = (RangeStatistic) a[i];
			minimum = Math.min(minimum, r.minimum);
			maximum = Math.max(maximum, r.maximum);
			mean += r.mean;
		}
		return new RangeStatistic(minimum, maximum, mean / a.length);
	}

	public DoubleFormatter getFormatter() {
		return formatter;
	}

	public double getMinimum() {
		return minimum;
	}

	public double getMaximum() {
		return maximum;
	}

	public double getMaxValue() {
		return maximum;
	}

	public double getMinValue() {
		return minimum;
	}

	/**
	 * This statistic carries no such values, so the four getters from here on return 0.
	 */
	public double getRslFirst() {
		return 0.0D;
	}

	public double getRslSecond() {
		return 0.0D;
	}

	public double getRslThird() {
		return 0.0D;
	}

	public double getZeroH() {
		return 0.0D;
	}

	public double getMean() {
		return mean;
	}

}
