/*
 * Connects a RadioConnection2 to an ErrorRateMeter. onEvent asks for the fields coded 226 and 740
 * on the controller's schema; onValues takes those two codes from the reply, records them on the
 * meter, and then calls the meter's updateDisplay and notifyChanged, in that order.
 */
package unnamed;

public class ErrorRateListener implements DataListener {

	private final ErrorRateMeter meter;

	private ErrorRateListener(ErrorRateMeter meter) {
		super();
		this.meter = meter;
	}

	/**
	 * The codes sent here must match those that onValues looks up.
	 */
	public void onEvent(Transaction deviceCmd) {
		MessageSender sender = MessageSender.create(deviceCmd, ErrorRateMeter.getController(meter)
				.getSchema(), 1);
		sender.sendInt(226, 0);
		sender.sendLong(740, 0L);
	}

	public void onValues(Object aValues[]) {
		IntegerObject count = (IntegerObject) MessageSender.findObject(aValues, 226);
		LongValueField timestamp = (LongValueField) MessageSender.findObject(aValues, 740);
		// The int under code 226 becomes the count and the long under code 740 becomes the
		// timestamp.
		ErrorRateMeter.recordCount(meter, count.getValue(), timestamp.getValue());
		ErrorRateMeter.updateDisplay(meter);
		ErrorRateMeter.notifyChanged(meter);
	}

	/**
	 * The tag argument is not used; this constructor only forwards the meter.
	 */
	public ErrorRateListener(ErrorRateMeter meter, ErrorRateMeterTag tag) {
		this(meter);
	}

}
