package unnamed;

/**
 * Reads and writes line and radio loopback for each auxiliary port through loopbackControl.
 */
public class AuxLoopbackSettingsMessageProcessor extends AbstractTerminalCommand
{
	private final Refreshable4 loopbackControl;
	private int lineIndex;	
	private int currentLine;
	private int lineTotal;
	/**
	 * Stays 0 until an init response reports a positive count. With 0, a write finishes without
	 * sending anything.
	 */
	private int auxPortCount = 0;
	
	public AuxLoopbackSettingsMessageProcessor(String name, Context context, Binding binding, Refreshable4 loopbackControl) 
	{
		super(name, context, binding);
		Preconditions.checkNotNull(loopbackControl);
		this.loopbackControl = loopbackControl;
	}

	public void sendInitRequest(Transaction transaction) 
	{
		transaction.add(new IntegerObject(getRequestTarget(), 296, 0));
	}

	public void parseInitResponse(Object[] values) 
	{
	    int portsCount = ((IntegerObject)values[0]).getValue();
	    // A count below 1 reports a failure and finishes instead of storing it.
	    if (portsCount > 0)
	    	auxPortCount = portsCount;
	    else
	    {
	    	String[] info = new String[3];
	    	info[0] = "Software failure:";
	    	info[1] = "The reported number of Aux ports is less than 1.";
	    	info[2] = "Cannot interpret the settings.";
	    	reportFailure(info);
	    	finish();
	    }
	}
	
	public void beginRead(Transaction transaction)
	{
		setState(2);		
		lineIndex = 0;
		// Refreshes all ports before the first requests go out.
		loopbackControl.refreshAll();
		sendLineLoopbackRequests(transaction);
	}

	public void continueRead(Transaction transaction)
	{
		sendLineLoopbackRequests(transaction);
	}
	
	/**
	 * Type (297) goes first and state (298) second. parseReadResponse reads values[0] as the type
	 * and values[1] as the state.
	 */
	private void sendLineLoopbackRequests(Transaction transaction)
	{
		transaction.add(new IntegerObject(getRequestTarget(), 297, lineIndex));
		transaction.add(new IntegerObject(getRequestTarget(), 298, lineIndex));
	}
	
	public void beginWrite(Transaction transaction)
	{
		lineTotal = auxPortCount;
		currentLine = 1;
		sendLineLoopback(transaction);
	}

	public void continueWrite(Transaction transaction)
	{		
		currentLine++;		
		sendLineLoopback(transaction);
	}

	private void sendLineLoopback(Transaction transaction) 
	{
		// Checked before sending, so a zero port count sends nothing.
		if(currentLine > lineTotal)
			finish();
		else 
		{
			LoopbackType type = LoopbackType.LINE;
			LoopbackState state = LoopbackState.OFF;
			
			int portIndex = currentLine-1;
			
			// Line loopback wins when both are on, so only one loopback is written per port. If
			// neither is on, LINE/OFF is sent.
			if(this.loopbackControl.getLineLoopback(portIndex) == LoopbackState.ON)
			{
				type = LoopbackType.LINE;
				state = LoopbackState.ON;
			}
			else if(this.loopbackControl.getRadioLoopback(portIndex) == LoopbackState.ON)
			{
				type = LoopbackType.RADIO;
				state = LoopbackState.ON;
			}
			
			IntegerObject typeMessage  = new IntegerObject(getRequestTarget(), 297, currentLine);
			typeMessage.setValue(type.getCode());
			
			IntegerObject stateMessage  = new IntegerObject(getRequestTarget(), 298, currentLine);
			stateMessage.setValue(state.getCode());
	
			// when switching off, the state goes before the type
			if(state == LoopbackState.OFF)
			{
				transaction.add (stateMessage); 
				transaction.add (typeMessage); 
			}
			else
			{
				transaction.add (typeMessage); 
				transaction.add (stateMessage); 
			}
		}
	}		

	public void parseReadResponse(Object[] values) 
	{
		int portNumber = ((ProtocolObject)values[0]).getAttributes().getIndex();

		int portIndex = portNumber-1;
		
		IntegerObject loopbackTypeObj = (IntegerObject)values[0];
		LoopbackType loopbackType;
		try
		{
			loopbackType = LoopbackType.fromCode(loopbackTypeObj.getValue());
		}
		catch(IllegalArgumentException ignore)
		{
			loopbackType = LoopbackType.LINE;					
			reportReplacedValue("Loopback type for AUX port line " + portNumber, "Unknown (" + loopbackTypeObj.getValue() + ")", loopbackType.toString());
		}
		
		IntegerObject loopbackStateObj = (IntegerObject)values[1];
		LoopbackState loopbackState; 
		try
		{
			loopbackState = LoopbackState.fromCode(loopbackStateObj.getValue());
		} 
		catch(IllegalArgumentException ignore)
		{
			loopbackState = LoopbackState.OFF;
			reportReplacedValue("Loopback state for AUX port line " + portNumber, "Unknown (" + loopbackStateObj.getValue() + ")", loopbackState.toString());
		}
		
		// The type decides which loopback gets the state, and the other is forced OFF. For
		// example, RADIO with ON gives line OFF and radio ON.
		LoopbackState lineState  = (loopbackType == LoopbackType.LINE)? loopbackState : LoopbackState.OFF;
		LoopbackState systemState = (loopbackType == LoopbackType.RADIO)? loopbackState : LoopbackState.OFF;
		
		this.loopbackControl.setRefreshInterval(portIndex);
		this.loopbackControl.setLineLoopback(portIndex, lineState);
		this.loopbackControl.setRadioLoopback(portIndex, systemState);
		// Reads back after setting, because the control may apply a different state. Any
		// difference is reported.
		LoopbackState appliedLineState = this.loopbackControl.getLineLoopback(portIndex);
		LoopbackState appliedSystemState = this.loopbackControl.getRadioLoopback(portIndex);
		
		if (!appliedLineState.equals(lineState)) 
			reportReplacedValue("Line facing loopback for Aux port line " + portNumber, lineState.getName(), appliedLineState.getName());
		
		if (!appliedSystemState.equals(systemState))
			reportReplacedValue("Radio facing loopback for Aux port line " + portNumber, systemState.getName(), appliedSystemState.getName());
		
		// continueRead requests from this index. Reading ends once the last auxiliary port number
		// is parsed.
		lineIndex = portIndex;
		if(portNumber == auxPortCount){
			finish();
		}
	}
}
