/*
 * Reads and writes each auxiliary port's loopback setting, keeping the result in loopbackControl
 * as two on/off kinds per 0-based slot. prepare asks for code 296, and onPrepared stores that
 * count in auxPortCount; a count below 1 adds an error and finishes instead. Reading starts in
 * onReceive, which empties loopbackControl and requests the first type/state pair. onValues then
 * stores each reply and moves lineIndex on, and onRead asks for the next pair, until the port
 * numbered auxPortCount arrives. Writing starts in onSend and continues in onWrite, sending one
 * port per call from 1 up to auxPortCount and finishing after the last.
 */
package unnamed;

public class AuxLoopbackSettingsMessageProcessor extends AbstractTerminalCommand
{
	private final SlotProvider loopbackControl;
	/**
	 * Index sent with each read request: 0 at the start of a read, then the port number last
	 * parsed by onValues.
	 */
	private int lineIndex;	
	private int currentLine;
	private int lineTotal;
	/**
	 * Stays 0 until onPrepared sees a positive count; with 0, onSend finishes at once because
	 * currentLine 1 is already past lineTotal 0.
	 */
	private int auxPortCount = 0;
	
	public AuxLoopbackSettingsMessageProcessor(String name, Context context, Binding binding, SlotProvider loopbackControl) 
	{
		super(name, context, binding);
		Preconditions.checkNotNull(loopbackControl);
		this.loopbackControl = loopbackControl;
	}

	public void prepare(Transaction transaction) 
	{
		transaction.add(new IntegerObject(getReadKey(), 296, 0));
	}

	public void onPrepared(Object[] values) 
	{
	    int portsCount = ((IntegerObject)values[0]).getValue();
	    // A count of 0 or a negative count is not stored, so auxPortCount keeps its previous
	    // value.
	    if (portsCount > 0)
	    	auxPortCount = portsCount;
	    else
	    {
	    	String[] info = new String[3];
	    	info[0] = "Software failure:";
	    	info[1] = "The reported number of Aux ports is less than 1.";
	    	info[2] = "Cannot interpret the settings.";
	    	addErrors(info);
	    	finish();
	    }
	}
	
	public void onReceive(Transaction transaction)
	{
		setStateCode(2);		
		lineIndex = 0;
		// Emptied before the first request, so every slot is rebuilt by addSlot in onValues from
		// the new replies.
		loopbackControl.clearAll();
		sendLineLoopbackRequests(transaction);
	}

	public void onRead(Transaction transaction)
	{
		sendLineLoopbackRequests(transaction);
	}
	
	/**
	 * Type (297) goes first and state (298) second. onValues reads values[0] as the type
	 * and values[1] as the state.
	 */
	private void sendLineLoopbackRequests(Transaction transaction)
	{
		transaction.add(new IntegerObject(getReadKey(), 297, lineIndex));
		transaction.add(new IntegerObject(getReadKey(), 298, lineIndex));
	}
	
	public void onSend(Transaction transaction)
	{
		// Snapshots the count read in onPrepared, so the write covers ports 1 to auxPortCount.
		lineTotal = auxPortCount;
		currentLine = 1;
		sendLineLoopback(transaction);
	}

	public void onWrite(Transaction transaction)
	{		
		currentLine++;		
		sendLineLoopback(transaction);
	}

	private void sendLineLoopback(Transaction transaction) 
	{
		if(currentLine > lineTotal)
			finish();
		else 
		{
			LoopbackType type = LoopbackType.LINE;
			OnOffState state = OnOffState.OFF;
			
			int portIndex = currentLine-1;
			
			// The second kind is checked first, so when both kinds are ON only LINE ON is sent;
			// when neither is ON the port gets LINE with OFF.
			if(this.loopbackControl.getSecondKind(portIndex) == OnOffState.ON)
			{
				type = LoopbackType.LINE;
				state = OnOffState.ON;
			}
			else if(this.loopbackControl.getFirstKind(portIndex) == OnOffState.ON)
			{
				type = LoopbackType.RADIO;
				state = OnOffState.ON;
			}
			
			// The write index is the 1-based currentLine, while loopbackControl is read with the
			// 0-based portIndex.
			IntegerObject typeMessage  = new IntegerObject(getReadKey(), 297, currentLine);
			typeMessage.setValue(type.getCode());
			
			IntegerObject stateMessage  = new IntegerObject(getReadKey(), 298, currentLine);
			stateMessage.setValue(state.getCode());
	
			// when switching off, the state goes before the type
			if(state == OnOffState.OFF)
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

	public void onValues(Object[] values) 
	{
		// The port number is the index attribute of the type reply in values[0], and it is
		// 1-based.
		int portNumber = ((ProtocolObject)values[0]).getAttributes().getIndex();

		int portIndex = portNumber-1;
		
		IntegerObject loopbackTypeObj = (IntegerObject)values[0];
		LoopbackType loopbackType;
		try
		{
			// An unknown type code falls back to LINE, and logChange records the raw code as
			// replaced.
			loopbackType = LoopbackType.fromCode(loopbackTypeObj.getValue());
		}
		catch(IllegalArgumentException ignore)
		{
			loopbackType = LoopbackType.LINE;					
			logChange("Loopback type for AUX port line " + portNumber, "Unknown (" + loopbackTypeObj.getValue() + ")", loopbackType.toString());
		}
		
		IntegerObject loopbackStateObj = (IntegerObject)values[1];
		OnOffState loopbackState; 
		try
		{
			loopbackState = OnOffState.fromCode(loopbackStateObj.getValue());
		} 
		catch(IllegalArgumentException ignore)
		{
			loopbackState = OnOffState.OFF;
			logChange("Loopback state for AUX port line " + portNumber, "Unknown (" + loopbackStateObj.getValue() + ")", loopbackState.toString());
		}
		
		// One type/state pair is split into two kinds: for example, type RADIO with state ON gives
		// lineState OFF and systemState ON, and any OFF state gives OFF for both.
		OnOffState lineState  = (loopbackType == LoopbackType.LINE)? loopbackState : OnOffState.OFF;
		OnOffState systemState = (loopbackType == LoopbackType.RADIO)? loopbackState : OnOffState.OFF;
		
		this.loopbackControl.addSlot(portIndex);
		this.loopbackControl.setSecondKind(portIndex, lineState);
		this.loopbackControl.setFirstKind(portIndex, systemState);
		// The values are read back after they are set; if loopbackControl holds something
		// different, the requested and applied names are logged.
		OnOffState appliedLineState = this.loopbackControl.getSecondKind(portIndex);
		OnOffState appliedSystemState = this.loopbackControl.getFirstKind(portIndex);
		
		if (!appliedLineState.equals(lineState)) 
			logChange("Line facing loopback for Aux port line " + portNumber, lineState.getName2(), appliedLineState.getName2());
		
		if (!appliedSystemState.equals(systemState))
			logChange("Radio facing loopback for Aux port line " + portNumber, systemState.getName2(), appliedSystemState.getName2());
		
		// onRead requests from this index. Reading ends once the last auxiliary port number
		// is parsed.
		lineIndex = portNumber;
		if(portNumber == auxPortCount){
			finish();
		}
	}
}
