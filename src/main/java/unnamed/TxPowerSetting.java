/*
 * Terminal command for transmit power. prepare adds objects 125, 126 and 129 under the read key,
 * and onPrepared loads power, resolution and mute into the editor and then finishes. onSend writes
 * power and mute back under the write key. onPrepared expects the read results in the order
 * prepare added them.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.BigInteger;

public class TxPowerSetting extends AbstractTerminalCommand
{
	private final TxPowerEditor device;
	
	/**
	 * Fallback resolution of 0.5 (unscaled 5, scale 1), used when the read value is rejected.
	 */
	private final BigDecimal resolution = new BigDecimal(BigInteger.valueOf(5), 1);
	
	public TxPowerSetting(String name, Context context, Binding binding, TxPowerEditor device)
	{
		super(name, context, binding);
		
		Preconditions.checkNotNull(device);
		
		this.device = device;
	}
	
	public void prepare(Transaction transaction)
	{

        // TX Power (tenths of dB)
		transaction.add(new IntegerObject(getReadKey(), 125, 0));

		// TX Power Resolution
		transaction.add(new IntegerObject(getReadKey(), 126, 0));
		
		// Mute RF ? (Y/N)
		transaction.add(new IntegerObject(getReadKey(), 129, 0));
	}
	
	public void onSend(Transaction transaction)
	{
		// the power is sent in tenths of dB
		final BigDecimal deciDb = new BigDecimal(BigInteger.valueOf(10), 0);
		
		IntegerObject power = new IntegerObject(getWriteKey(), 125, 0);
		// Converts dB to tenths and truncates, so 23.5 becomes 235 and 23.57 also becomes 235.
		power.setValue((int) device.getValue().multiply(deciDb).longValue());
		transaction.add(power);
		
		IntegerObject muted = new IntegerObject(getWriteKey(), 129, 0);
		// Sends the mute flag as the inverse of the editor's enabled state.
		muted.setValue(DataConverter.fromBoolean(!device.isEnabled()));
		transaction.add(muted);
	}
	
	public void onPrepared(Object[] binding)
	{
		// TX Power (dB)
		IntegerObject dbValue = (IntegerObject) binding[0];
		// Scale 1 turns the raw tenths into dB, so 235 becomes 23.5.
		BigDecimal power = new BigDecimal(BigInteger.valueOf(dbValue.getValue()), 1);
		
		// TX Power Resolution
		IntegerObject resolutionValue = (IntegerObject) binding[1];
		BigDecimal resolution = new BigDecimal(BigInteger.valueOf(resolutionValue.getValue()), 1);
		
		try
		{
			device.setPowerPrecision(resolution, 1);
		}
		catch (Exception e)
		{
			logChange("Tx Power Resolution", resolution.toString(), this.resolution.toString());
			device.setPowerPrecision(this.resolution, 1);
		}
		
		try
		{
			device.setLimit(power);
		}
		catch (Exception e)
		{
			// limit the power within the limits
			BigDecimal fixed = power.min(device.getMaximum()).max(device.getMinimum());
			
			logChange("Tx Power", power.toString(), fixed.toString());
			device.setLimit(fixed);
		}
		
		// Mute RF ? (Y/N)
		IntegerObject mutedValue = (IntegerObject) binding[2];
		try
		{
			boolean muted = DataConverter.toTruthValue(mutedValue.getValue());
			device.setMuteEditable(muted);
		}
		catch (Exception e)
		{
			// An unreadable mute value is logged and treated as unmuted.
			logChange("Tx Power Muted", mutedValue.toString(), "unmuted");
			device.setMuteEditable(false);
		}
		
		finish();
	}
}
