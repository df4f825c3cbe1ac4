/*
 * Reads a maximum allowed value (item 619), then handles four indexed values of item 610, one per
 * Ethernet port as the log text names them. A value is accepted only if it lies between 64 and
 * that maximum, and for ports 2 to 4 only if it also equals port 1's value. Any rejected value
 * switches the whole result to the fallback size of 1500. Writes go out one per step, from step 1
 * to step 4. The response with index 4 applies the result to the IndexedFlags driver and finishes
 * the command.
 */
package unnamed;

public class EthernetPortController extends AbstractTerminalCommand
{
	/**
	 * Slot i is port i+1. portValues holds the value to apply, and packetSizes holds the value as
	 * received so that changes can be logged.
	 */
	private int[] portValues = new int[4];
	private int index;
	private int step;
	private int maxSteps;
	private IndexedFlags driver = null;
	private int maxAllowed;
	private boolean fallback = false;
	private int[] packetSizes = new int[4];

	public EthernetPortController(final String name,
																final Context context,
					 											final Binding binding,
																final IndexedFlags flags)
	{
		super(name,context,binding);
		if(flags == null)
			throw new NullPointerException();
		driver = flags;
  }
	
	public void prepare(final Transaction trans)
	{
		trans.add(new IntegerObject(getReadKey(),619,0));
	}
	
	public void onPrepared(final Object[] response)
	{
		IntegerObject io = (IntegerObject)response[0];
		try
		{
			// If clearFlag throws, maxAllowed is not updated and the command finishes.
			driver.clearFlag(io.getValue());	
			maxAllowed = io.getValue();
		}
		catch(InvalidLevelException e)
		{
			finish();	
		}
	}

	public void onReceive(Transaction trans)
  {
    setStateCode(2);
		index = 0;
		sendStatus(trans);
  }

	public void onRead(final Transaction trans)
	{
		sendStatus(trans);
	}
	
	private void sendStatus(final Transaction trans)
	{
		trans.add(new IntegerObject(getReadKey(),610,index));
	}

	public void onSend(Transaction trans)
	{
		maxSteps = 4;
		step = 1;
		int n = driver.getFlagCount();
		for(int i = 0; i < 4; i++) portValues[i] = n;
		sendValue(trans);
	}

	public void onWrite(Transaction trans)
	{
		// The pre-increment sends steps 2, 3 and 4 and finishes on the call that would make step
		// 5, so exactly four writes follow onSend.
		if(++step > maxSteps)
			finish();
		else
			sendValue(trans);
	}

	private void sendValue(final Transaction trans)
	{
		IntegerObject io = new IntegerObject(getWriteKey(),610,step);
		io.setValue(portValues[step - 1]);
		trans.add(io);
	}

	public void onValues(final Object[] response)
	{
		int code = ((ProtocolObject)response[0]).getAttributes().getIndex();
		int idx = code - 1;
		IntegerObject io = (IntegerObject)response[0];
		
		try
		{
			int value = io.getValue();
			
			if(code == 1)
			{

				// Port 1 starts each round, so clearing the flag here begins a fresh set of four.
				fallback = false;
				if(value >= 64 && value <= maxAllowed && !fallback)
				{
					portValues[idx] = value;	
					packetSizes[idx] = value;
				}
				else 
				{
					recordFallback(io.getValue(),idx);
				}
			}
			else
			{
				// For example, if port 1 was rejected, portValues[0] is 1500, so a port-2 value of
				// 1500 passes as long as 1500 is no more than maxAllowed.
				if(value == portValues[0] &&
				   value <= maxAllowed && 
					 value >= 64)
				{
					portValues[idx] = value;
					packetSizes[idx] = value;
				}
				else
				{
					recordFallback(io.getValue(),idx);
				}
			}
		}
		catch(Exception e)
		{
			recordFallback(io.getValue(),idx);
		}
		
		
		if(code == 4)
		{
			if(fallback)
			{
				for(int i = 0; i < 4; i++)
				{
					// Logs only the ports whose received size differs from the 1500 that is about
					// to be applied.
					if(packetSizes[i] != 1500)
					{
						logChange("Ethernet Port " + String.valueOf(i+1) + " Max Packet Size",String.valueOf(packetSizes[i]),String.valueOf(1500));
					}
				}	
				driver.setFlag(1500,false);
			}
			else
			{
				driver.setFlag(portValues[0],false);
			}
			finish();
		}
	}

	private void recordFallback(int value, int idx)
	{
		int retVal = 1500;
		// Keeps the rejected value in packetSizes so that the log shows the change from that value
		// to 1500.
		packetSizes[idx] = value;
		portValues[idx] = retVal;
		fallback = true;
	}
}
