/*
 * Turns a double into display text; ThresholdFormatter implements it.
 */
package unnamed;

public interface DoubleFormatter {

	String format(double value);

}
