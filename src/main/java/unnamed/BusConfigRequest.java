package unnamed;

public class BusConfigRequest extends AbstractTerminalCommand {

	private BusConfiguration configuration = null;

	/**
	 * The configuration must not be null; it receives the capability read back in handleResponse.
	 */
	public BusConfigRequest(String name, Context ds, Binding binding, BusConfiguration request) {
		super(name, ds, binding);
		if (request == null) {
            throw new NullPointerException();
        }
        configuration = request;
	}

	public void buildReadMessage(Transaction message) {
		message.add(new IntegerObject(getReadKey(), 12, 0));
	}

	public void buildWriteMessage(Transaction message) {
		IntegerObject record = new IntegerObject(getWriteKey(), 12, 0);
		record.setValue(configuration.getSetting().getValue());
		message.add(record);
	}

	/**
	 * Expects an IntegerObject in data[0]. An unknown code becomes Capability.UNKNOWN and is
	 * reported, and the request still finishes.
	 */
	public void handleResponse(Object[] data) {
		Capability t;
		IntegerObject record = (IntegerObject) data[0];
		try {
			t = Capability.fromCode(record.getValue());
		} catch (Exception e) {
			// invalid id or corrupted data:
			t = Capability.UNKNOWN;
			reportFailure("Bus configuration type", "Unknown (" + record.getValue() + ")", t.toString());
		}
		configuration.setCapability(t);
		finish();
	}

}
