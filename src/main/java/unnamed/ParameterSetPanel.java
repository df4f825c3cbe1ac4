/*
 * Connects a configuration model to a RadioConnection2 worker that it creates and owns. Start,
 * stop, activity and priority calls go to the worker. onEvent queues seven integer requests on the
 * worker's schema, and onValues copies the answers into the model's modes, flag and three values.
 * When the model is disabled, startHardware skips the worker and runs refresh11 and resume
 * directly.
 */
package unnamed;

public class ParameterSetPanel extends ConfigurationModel implements DataListener
{
	private final RadioConnection2 worker;

	public ParameterSetPanel(final NamedSource ns, final PortalConfig config, final Context ctx, final Binding binding) {
		super(ns, config);
		worker = new RadioConnection2(this, getStatusListener(), ctx, binding);
	}

	public void applyRate(final int rate)
	{
		worker.setPriority(getRate());
	}

	public void applyState() {}

	public void notifyActive(final boolean b)
	{
		worker.setActive(b);
	}

	public void startHardware()
	{
		if (isEnabled())
		{
			worker.start();
		}
		else
		{
			refresh11();
			resume();
		}
	}

	public void stopHardware()
	{
		worker.stop();
	}

	public void onEvent(final Transaction transaction)
	{
		// onValues reads values[0] to values[6] by position, which matches these seven requests
		// only if the answers keep this order.
		transaction.add(new IntegerObject(worker.getSchema(), 255, 0));
		transaction.add(new IntegerObject(worker.getSchema(), 254, 0));
		transaction.add(new IntegerObject(worker.getSchema(), 1014, 0));

		transaction.add(new IntegerObject(worker.getSchema(), 257, 0));

		transaction.add(new IntegerObject(worker.getSchema(), 256, 0));

		transaction.add(new IntegerObject(worker.getSchema(), 257, 0));
		transaction.add(new IntegerObject(worker.getSchema(), 253, 0));
	}

	public void onValues(final Object[] values)
	{
		setDirty(false);
		// Each mode has its own try, so a value that fails to decode still leaves the other slots
		// applied.
		try {
			setSecondaryMode(Source.fromValue(((IntegerObject) values[0]).getValue()));
		}
		catch (Exception e) {}
		try {
			setPrimaryMode(Source.fromValue(((IntegerObject) values[1]).getValue()));
		}
		catch (Exception e) {}
		try {
			// Tertiary mode falls back to DEFAULT when either values[2] or values[6] decodes to
			// NONE; a LookupException skips both the tertiary mode and the flag.
			final boolean enabled = (Source) Source.CODEC.decode((IntegerObject) values[2]) != Source.NONE;
			if (enabled) {
				final Source tertiary = (Source) Source.CODEC.decode((IntegerObject) values[6]);
				if (tertiary == Source.NONE) {
					setTertiaryMode(Source.DEFAULT);
				} else {
					setTertiaryMode(tertiary);
				}
			} else {
				setTertiaryMode(Source.DEFAULT);
			}
			setFlagged(enabled);
		}
		catch (LookupException ex) {}

		// These casts are outside any try, so a failure here propagates and resume is never
		// reached.
		setSecondValue(((IntegerObject) values[3]).getValue());
		setFirstValue(((IntegerObject) values[4]).getValue());
		setThirdValue(((IntegerObject) values[5]).getValue());

		resume();
        // refresh11 runs only if the state is still dirty after resume.
        if (isDirtyState())
		{
			refresh11();
		}
	}
}
