package unnamed;

/**
 * Reads and writes auxiliary port settings into PortSettings. A read is one transaction of eleven
 * requests; a write sends one port per transaction.
 */
public class AuxPortSettingsMessageProcessor extends AbstractTerminalCommand
{
	private final PortSettings portSettings;
	private int selectedIndex = 0;	
	private int currentPortNumber;
	private int totalPorts;		

	public AuxPortSettingsMessageProcessor(String name, Context context, Binding binding, PortSettings portSettings)
	{
		super(name, context, binding);
		Preconditions.checkNotNull(portSettings);
		this.portSettings = portSettings;
	}

	public void sendInitRequest(Transaction transaction) 
	{
		// Asks for the auxiliary port count at index 0. The reply sets the count that bounds the
		// write loop.
		transaction.add(new IntegerObject(getRequestTarget(), 283, 0));
	}

	public void parseInitResponse(Object[] values)
	{
		IntegerObject portsCountObj = (IntegerObject)values[0];

	    int auxPortsCount = portsCountObj.getValue();
	    portSettings.setAuxPortCount(auxPortsCount);
	}

	public void beginRead(Transaction transaction) 
	{
		// Resets selectedIndex so the read requests start from index 0.
		setState(2);		
		selectedIndex = 0;
		sendSettingsRequests(transaction);
	}

	public void parseReadResponse(Object[] values) 
	{
		// Port numbers are 1-based and PortSettings indexes are 0-based. For example, port 3 maps
		// to index 2.
		int portNumber = ((ProtocolObject)values[0]).getAttributes().getIndex();
		int portIndex = portNumber-1;

		try
		{
			// The values[] slots follow the order in sendSettingsRequests: [0]=290, [1]=292,
			// [2]=289, [3]=291 and so on through [10]=295. If the rate combination is rejected,
			// the port keeps its previous rate and that rate is reported.
			portSettings.setPortRate(portIndex, parseAsyncIntValue(values[3]), parseRawIntValue(values[0]), parseParity(values[1], portNumber));				
		}
		catch (IllegalArgumentException ignoreUnknownPort)	
		{
			reportAuxPortError(portNumber, "async port settings", "Unknown", "" + portSettings.getPortRate(portIndex));
		}

		portSettings.setCommissioned(portIndex, parseCommissioned(values[5], portNumber));
		portSettings.setLabel(portIndex, parseLabel(values[6]));
		portSettings.setRawBitRate(portIndex, parseIntValue(values[2]));

		// An unknown code becomes SYNCHRONOUS here. For an NMS port it is then switched to
		// ASYNCHRONOUS below. The function is the one already stored in PortSettings, not one read
		// in this response.
		SyncMode portType = parsePortType(values[7], portNumber);

		// this port type is replaced when the port works as NMS
		if(portSettings.getFunction(portIndex).equals(DataSource.NMS) && portType.equals(SyncMode.SYNCHRONOUS))
		{

			portType = SyncMode.ASYNCHRONOUS;
			reportWarning(
					"Changed '"
							+ ("Auxiliary port " + portNumber)
							+ "' from 'Port Type "
							+ SyncMode.SYNCHRONOUS.getName()
							+ " to 'Port Type "
							+ portType
							+ "', because this port"
							+ " type is not possible with ' Function "
							+ DataSource.NMS.getName2() + "'" + "!"
			);
		}
		portSettings.setPortType(portIndex, portType);
		portSettings.setModified(portIndex, false);
		portSettings.setAsyncPortType(portIndex, parseAsyncPortType(values[4], portNumber));
		portSettings.setSyncClockSource(portIndex, parseSyncClockSource(values[8], portNumber));
		portSettings.setRxClockPhase(portIndex, parseClockPhase(values[9], portNumber, "Rx"));
		portSettings.setTxClockPhase(portIndex, parseClockPhase(values[10], portNumber, "Tx"));
	}

	/**
	 * An unknown code falls back to NORMAL and is reported. direction only labels the message. The
	 * cast sits outside the try, so a value that is not an IntegerObject still throws.
	 */
	private ClockPhase parseClockPhase(Object value, int portNumber, String direction)
	{
		IntegerObject clockPhaseObj = (IntegerObject)value;
		ClockPhase clockPhase;
		try
		{
			clockPhase = ClockPhase.fromCode(clockPhaseObj.getValue());
		}
		catch (Exception e)
		{
			clockPhase = ClockPhase.RISING;
			reportAuxPortError(portNumber, direction + " clock phase", "Unknown (" + clockPhaseObj.getValue() + ")", "" + clockPhase);
		}
		return clockPhase;
	}

	private ClockSource parseSyncClockSource(Object value, int portNumber)
	{
		IntegerObject syncClockSourceObj = (IntegerObject)value;
		ClockSource clockSource;
		try
		{
			clockSource = ClockSource.fromCode(syncClockSourceObj.getValue());
		}
		catch (Exception e)
		{
			clockSource = ClockSource.INTERNAL;
			reportAuxPortError(portNumber, "sync clock source", "Unknown (" + syncClockSourceObj.getValue() + ")", "" + clockSource);
		}
		return clockSource;
	}

	private SyncMode parsePortType(Object value, int portNumber)
	{
		IntegerObject portTypeObj = (IntegerObject)value;
		SyncMode portType;
		try
		{
			portType = SyncMode.fromCode(portTypeObj.getValue());
		}
		catch (Exception e)
		{
			portType = SyncMode.SYNCHRONOUS;
			reportAuxPortError(portNumber, "port type", "Unknown (" + portTypeObj.getValue() + ")", "" + portType);
		}
		return portType;
	}

	private String parseLabel(Object o)
	{
		DisplayString label = (DisplayString)o;
	    return label.getValue();
	}

	/**
	 * An unreadable truth value is treated as commissioned (true) and reported.
	 */
	private boolean parseCommissioned(Object value, int portNumber)
	{
		IntegerObject commissionedObj = (IntegerObject)value;
		boolean commissioned;
		try
		{
			commissioned = DataConverter.toTruthValue(commissionedObj.getValue());
		}
		catch (Exception e)
		{
			commissioned = true;
			reportAuxPortError(portNumber, "port commissioned", "Unknown (" + commissionedObj.getValue() + ")", "" + commissioned);
		}
		return commissioned;
	}

	private AsyncPortType parseAsyncPortType(Object value, int portNumber)
	{
		IntegerObject asyncPortTypeObj = (IntegerObject)value;
		AsyncPortType asyncPortType;
		try
		{
			asyncPortType = AsyncPortType.fromCode(asyncPortTypeObj.getValue());
		}
		catch (Exception e)
		{
			asyncPortType = AsyncPortType.RS232;
			reportAuxPortError(portNumber, "async port type", "Unknown (" + asyncPortTypeObj.getValue() + ")", "" + asyncPortType);
		}
		return asyncPortType;
	}

	/**
	 * Plain cast with no range check. The separate names only show which slot is read.
	 */
	private int parseAsyncIntValue(Object value)
	{
		IntegerObject asyncValue = (IntegerObject)value;
		return asyncValue.getValue();
	}

	private int parseIntValue(Object value)
	{
		IntegerObject anInt = (IntegerObject)value;
		return anInt.getValue();
	}

	private ParityType parseParity(Object value, int portNumber)
	{
		IntegerObject parityObj = (IntegerObject)value;
		ParityType parity;
		try
		{
			parity = ParityType.fromCode(parityObj.getValue());
		}
		catch (Exception e)
		{
			parity = ParityType.NO_PARITY;
			reportAuxPortError(portNumber, "parity", "Unknown (" + parityObj.getValue() + ")", "" + parity);
		}
		return parity;
	}

	private int parseRawIntValue(Object value)
	{
		IntegerObject rawValue = (IntegerObject)value;
		return rawValue.getValue(); 
	}

	/**
	 * Builds the message label, for example "Auxiliary port 2 parity".
	 */
	private void reportAuxPortError(int portNumber, String incorrectValueType, String reportedValue, String replacementValue)
	{
		reportReplacedValue("Auxiliary port " + portNumber + " " + incorrectValueType, reportedValue, replacementValue);
	}	

	/**
	 * The order of these adds defines the values[] layout in parseReadResponse. Reordering them
	 * shifts every slot.
	 */
	private void sendSettingsRequests(Transaction transaction)
	{
		transaction.add(new IntegerObject(getRequestTarget(), 290, selectedIndex));
		transaction.add(new IntegerObject(getRequestTarget(), 292, selectedIndex));
		
		transaction.add(new IntegerObject(getRequestTarget(), 289, selectedIndex));
		transaction.add(new IntegerObject(getRequestTarget(), 291, selectedIndex));

		transaction.add(new IntegerObject(getRequestTarget(), 287, selectedIndex));		
		transaction.add(new IntegerObject(getRequestTarget(), 286, selectedIndex));
		transaction.add(new DisplayString(getRequestTarget(), 284, selectedIndex));
		transaction.add(new IntegerObject(getRequestTarget(), 285, selectedIndex));

		transaction.add(new IntegerObject(getRequestTarget(), 293, selectedIndex));
		transaction.add(new IntegerObject(getRequestTarget(), 294, selectedIndex));
		transaction.add(new IntegerObject(getRequestTarget(), 295, selectedIndex));
	}

	/**
	 * The port total is captured once, so a count change during the write is not seen. Ports are
	 * sent from number 1 upward.
	 */
	public void beginWrite(Transaction transaction)
	{
		totalPorts = portSettings.getAuxPortCount();
		currentPortNumber = 1;
		sendPortSettings(transaction);
	}

	/**
	 * Finishes once the port number passes the captured total.
	 */
	public void continueWrite(Transaction transaction)
	{
		currentPortNumber++;

		if(currentPortNumber > totalPorts)
			finish();
		else 
			sendPortSettings(transaction);
	}

	/**
	 * Sends the same eleven objects as the read, indexed by the 1-based port number.
	 */
	private void sendPortSettings(Transaction transaction) 
	{
		int portIndex = currentPortNumber-1;

		PortRate portRate = this.portSettings.getPortRate(portIndex);

		IntegerObject commissionedMessage  = new IntegerObject(getWriteTarget(), 286, currentPortNumber);
		commissionedMessage.setValue(DataConverter.fromBoolean(this.portSettings.isCommissioned(portIndex)));
		transaction.add (commissionedMessage); 

		DisplayString labelMessage   = new DisplayString(getWriteTarget(), 284, currentPortNumber);
		labelMessage.setValue(this.portSettings.getLabel(portIndex));
		transaction.add (labelMessage); 
		
		IntegerObject portTypeMessage   = new IntegerObject(getWriteTarget(), 285, currentPortNumber);		
		portTypeMessage.setValue(this.portSettings.getPortType(portIndex).getCode());
		transaction.add (portTypeMessage);

		IntegerObject bitRateMessage = new IntegerObject(getWriteTarget(), 290, currentPortNumber);
		bitRateMessage.setValue(portRate.getBitRate());
		transaction.add (bitRateMessage); 

		IntegerObject parityTypeMessage = new IntegerObject(getWriteTarget(), 292, currentPortNumber);
		parityTypeMessage.setValue(portRate.getParity().getCode());
		transaction.add (parityTypeMessage); 

		IntegerObject bitRateMessage2 = new IntegerObject(getWriteTarget(), 289, currentPortNumber);
		bitRateMessage2.setValue(this.portSettings.getRawBitRate(portIndex));
		transaction.add (bitRateMessage2);

		IntegerObject bitsPerCharMessage = new IntegerObject(getWriteTarget(), 291, currentPortNumber);
		bitsPerCharMessage.setValue(portRate.getDataBits());
		transaction.add (bitsPerCharMessage); 
		
		IntegerObject asyncPortTypeMessage   = new IntegerObject(getWriteTarget(), 287, currentPortNumber);
		asyncPortTypeMessage.setValue(this.portSettings.getAsyncPortType(portIndex).getCode());
		transaction.add (asyncPortTypeMessage);
		
		IntegerObject syncClockSourceMessage   = new IntegerObject(getWriteTarget(), 293, currentPortNumber);
		syncClockSourceMessage.setValue(this.portSettings.getSyncClockSource(portIndex).getCode());
		transaction.add (syncClockSourceMessage);
		
		IntegerObject syncPhaseRxMessage   = new IntegerObject(getWriteTarget(), 294, currentPortNumber);
		syncPhaseRxMessage.setValue(this.portSettings.getRxClockPhase(portIndex).getCode());
		transaction.add (syncPhaseRxMessage);
		
		IntegerObject syncPhaseTxMessage   = new IntegerObject(getWriteTarget(), 295, currentPortNumber);
		syncPhaseTxMessage.setValue(this.portSettings.getTxClockPhase(portIndex).getCode());
		transaction.add (syncPhaseTxMessage);
	}
}
