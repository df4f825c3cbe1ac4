package unnamed;

/**
 * Handles reading and changing of the terminal's protection switching mode.
 */
public class ProtectionModeItem extends AbstractTerminalCommand
{
	/**
	 * The set of protection states for this terminal.  Used to represent the effects
	 * of changing the protection mode at the terminal.
	 */
	private final ProtectionState protectionState;
	
	/**
	 * Creates a new protection mode handler with the specified name, context,
	 * binding, and protection state.
	 */
	public ProtectionModeItem(String name, Context context, Binding binding, ProtectionState protectionState)
	{
		super(name, context, binding);
		Preconditions.checkNotNull(protectionState);
		this.protectionState = protectionState;
	}
	
	public void onReceive(Transaction transaction)
	{
		// addWriteRequest uses the same 11 and 0 arguments, so change both together.
		transaction.add(new IntegerObject(getReadKey(), 11, 0));
	}
	
	public void onValues(Object[] response)
	{
		// Only the first response element is used, and it must be an IntegerObject or the cast
		// throws.
		IntegerObject mode = (IntegerObject)response[0];
		applyProtection(mode);
		finish();
	}
	
	/**
	 * Converts the numeric mode read from the terminal to a named protection mode and
	 * updates the local terminal object.
	 */
	private void applyProtection(IntegerObject mode)
	{
		RedundancyState newMode;
		
		// Try to convert the numeric code to a mode and set the local mode so that
		// listeners will be informed.
		try
		{
			newMode = RedundancyState.fromCode(mode.getValue());
		}
		catch (Exception ex)
		{
			newMode = RedundancyState.UNKNOWN;
			logChange("Unit Protection Mode", "Unknown (" + mode.getValue() + ")", newMode.toString());
		}

		// If the state rejects the mode, it falls back to UNKNOWN. A failure while setting UNKNOWN
		// is not caught and propagates out.
		try
		{
			protectionState.setState(newMode);
		}
		catch (Exception ex)
		{
			protectionState.setState(RedundancyState.UNKNOWN);
			logChange("Unit Protection Mode", newMode.toString(), RedundancyState.UNKNOWN.toString());
		}
	}
	
	public void onSend(Transaction transaction)
	{
		IntegerObject mode = new IntegerObject(getWriteKey(), 11, 0);
		// Writes back whatever mode the state holds, including UNKNOWN's code.
		mode.setValue(protectionState.getState().getCode());
		transaction.add(mode);
	}
}
