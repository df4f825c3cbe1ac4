/*
 * Shows an error reading that comes from a RadioConnection2 controller, whose ErrorRateListener
 * feeds values back through the static helper methods. Counts are kept relative to a baseline
 * stored for each schema in StateStore. The start, stop, rate and active calls forward to the
 * controller.
 */
package unnamed;

import java.text.DecimalFormat;

public class ErrorRateMeter extends Holder implements ValueCounter, FormattedValue {

	private final RadioConnection2 controller;
	private long timestamp;
	private int count;
	private DecimalFormat formatter;

	public ErrorRateMeter(String typeCode, Binding config, Context nodeView, NamedSource context) {
		super(context);
		formatter = new DecimalFormat();
		// The listener is given this meter, and its replies come back through recordCount,
		// updateDisplay and notifyChanged.
		this.controller = new RadioConnection2(new ErrorRateListener(this, null), getStatusListener(), nodeView, config);
		formatter.applyPattern("0.00E0"); //$NON-NLS-1$
	}

	/**
	 * The first value seen for a schema becomes its baseline, so later counts are differences: a
	 * first reading of 40 gives 0, and a later 47 gives 7.
	 */
	private void recordCount(int val, long l) {
		this.timestamp = l;
		if (!StateStore.contains(StateStore.ERROR_COUNTS, controller.getSchema())) {
			StateStore.put(StateStore.ERROR_COUNTS, controller.getSchema(), new Integer(val));
		}
		this.count = val
				- ((Integer) StateStore.get(StateStore.ERROR_COUNTS, controller.getSchema())).intValue();
	}

	public void startHardware() {
		controller.start();
	}

	public void stopHardware() {
		controller.stop();
	}

	public void applyRate(int rate) {
		controller.setPriority(rate);
	}

	/**
	 * Removing the baseline makes the next reading the new zero point.
	 */
	public void applyState() {
		StateStore.remove(StateStore.ERROR_COUNTS, controller.getSchema());
	}

	public void notifyActive(boolean active) {
		controller.setActive(active);
	}

	public int getCount() {
		return count;
	}

	/**
	 * Divides the stored long by 1E14 and formats the result with the pattern 0.00E0. A value of
	 * 250 gives 2.5E-12, shown as 2.50E-12, while anything under 1E-13 is shown as "< 1.00E-13".
	 */
	public String getDisplayText() {
		double f = timestamp / 1E14;
		if (f < 1.0E-13D) {
			return "< " + formatter.format(1.0E-13D);
		}
		return formatter.format(f);
	}

	/**
	 * These static helpers let ErrorRateListener reach the private state and methods.
	 */
	public static RadioConnection2 getController(ErrorRateMeter pErrorRateMeter) {
		return pErrorRateMeter.controller;
	}

	public static void recordCount(ErrorRateMeter pErrorRateMeter, int pCount, long pTs) {
		pErrorRateMeter.recordCount(pCount, pTs);
	}

	public static void updateDisplay(ErrorRateMeter pErrorRateMeter) {
		pErrorRateMeter.refresh11();
	}

	public static void notifyChanged(ErrorRateMeter pErrorRateMeter) {
		pErrorRateMeter.resume();
	}

}
