/*
 * Sends and receives one integer bus setting. onReceive queues a read of the value and onSend
 * writes the code of the configuration's current setting. onValues turns the returned code back
 * into a Capability, stores it in the shared configuration and then calls finish.
 */
package unnamed;

public class BusConfigRequest extends AbstractTerminalCommand {

	private Filter configuration = null;

	/**
	 * The configuration must not be null; it receives the capability read back in onValues.
	 */
	public BusConfigRequest(String name, Context ds, Binding binding, Filter request) {
		super(name, ds, binding);
		if (request == null) {
            throw new NullPointerException();
        }
        configuration = request;
	}

	public void onReceive(Transaction message) {
		message.add(new IntegerObject(getReadKey(), 12, 0));
	}

	public void onSend(Transaction message) {
		IntegerObject record = new IntegerObject(getWriteKey(), 12, 0);
		record.setValue(configuration.getSetting().getCode());
		message.add(record);
	}

	public void onValues(Object[] data) {
		Capability t;
		// Expects the first element to be an IntegerObject; any other type fails with
		// ClassCastException before the configuration is touched.
		IntegerObject record = (IntegerObject) data[0];
		try {
			t = Capability.fromCode(record.getValue());
		} catch (Exception e) {
			// invalid id or corrupted data:
			t = Capability.UNKNOWN;
			// An unrecognised code is still applied, as UNKNOWN, and the raw number is logged so
			// it can be traced.
			logChange("Bus configuration type", "Unknown (" + record.getValue() + ")", t.toString());
		}
		configuration.setSetting(t);
		finish();
	}

}
