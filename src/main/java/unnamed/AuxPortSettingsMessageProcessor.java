/*
 * Reads and writes the settings of every auxiliary port, stored in PortSettingsModel at 0-based
 * indexes. prepare requests code 283, and onPrepared passes that count to setLevel. onReceive
 * requests one port's eleven values at selectedIndex, and onValues decodes the reply into the
 * model; an unknown code becomes a default, and logChange records the swap. onSend and onWrite
 * step currentPortNumber from 1 up to getCount(), using the write key, and finish after the last
 * port.
 */
package unnamed;

/**
 * Reads and writes auxiliary port settings into PortSettingsModel. A read is one transaction of eleven
 * requests; a write sends one port per transaction.
 */
public class AuxPortSettingsMessageProcessor extends AbstractTerminalCommand
{
	private final PortSettingsModel portSettings;
	private int selectedIndex = 0;	
	private int currentPortNumber;
	private int totalPorts;		

	public AuxPortSettingsMessageProcessor(String name, Context context, Binding binding, PortSettingsModel portSettings)
	{
		super(name, context, binding);
		Preconditions.checkNotNull(portSettings);
		this.portSettings = portSettings;
	}

	public void prepare(Transaction transaction) 
	{
		transaction.add(new IntegerObject(getReadKey(), 283, 0));
	}

	public void onPrepared(Object[] values)
	{
		IntegerObject portsCountObj = (IntegerObject)values[0];

	    int auxPortsCount = portsCountObj.getValue();
	    portSettings.setLevel(auxPortsCount);
	}

	public void onReceive(Transaction transaction) 
	{
		setStateCode(2);		
		selectedIndex = 0;
		sendSettingsRequests(transaction);
	}

	public void onValues(Object[] values) 
	{
		// Port numbers are 1-based and PortSettingsModel indexes are 0-based. For example, port 3 maps
		// to index 2.
		int portNumber = ((ProtocolObject)values[0]).getAttributes().getIndex();
		int portIndex = portNumber-1;

		// setPortRate gets the raw values from slot 3 (code 291) and slot 0 (code 290), plus the
		// parity decoded from slot 1 (code 292). If it throws IllegalArgumentException, the entry
		// already stored is logged as the replacement for "Unknown".
		try
		{
			portSettings.setPortRate(portIndex, parseAsyncIntValue(values[3]), parseRawIntValue(values[0]), parseParity(values[1], portNumber));				
		}
		catch (IllegalArgumentException ignoreUnknownPort)	
		{
			reportAuxPortError(portNumber, "async port settings", "Unknown", "" + portSettings.getEntry(portIndex));
		}

		// Slot 5 is code 286, slot 6 is the text label (code 284), and slot 2 is code 289, stored
		// as the raw bit rate.
		portSettings.setEnabled(portIndex, parseCommissioned(values[5], portNumber));
		portSettings.setName(portIndex, parseLabel(values[6]));
		portSettings.setRawBitRate(portIndex, parseIntValue(values[2]));

		// An unknown code becomes SYNCHRONOUS here. For an NMS port it is then switched to
		// ASYNCHRONOUS below. The function is the one already stored in PortSettingsModel, not one read
		// in this response.
		SyncMode portType = parsePortType(values[7], portNumber);

		// this port type is replaced when the port works as NMS
		if(portSettings.getItem(portIndex).equals(DataSource.NMS) && portType.equals(SyncMode.SYNCHRONOUS))
		{

			portType = SyncMode.ASYNCHRONOUS;
			// This substitution is reported to the user with addMessage, while unknown codes are
			// recorded with logChange through reportAuxPortError.
			addMessage(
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
		portSettings.setOptions(portIndex, portType);
		portSettings.setModified(portIndex, false);
		// Slot 4 (code 287) sets the profile and slot 8 (code 293) the filter. Slots 9 and 10
		// (codes 294 and 295) are the Rx and Tx clock phases, stored through setMode and setLimit.
		portSettings.setProfile(portIndex, parseAsyncPortType(values[4], portNumber));
		portSettings.setFilter(portIndex, parseSyncClockSource(values[8], portNumber));
		portSettings.setMode(portIndex, parseClockPhase(values[9], portNumber, "Rx"));
		portSettings.setLimit(portIndex, parseClockPhase(values[10], portNumber, "Tx"));
	}

	/**
	 * Any exception from fromCode gives RISING; direction only labels the log, for example
	 * "Auxiliary port 2 Rx clock phase".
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

	/**
	 * Any exception while decoding gives INTERNAL, and the raw code is logged.
	 */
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

	/**
	 * Any exception gives SYNCHRONOUS; onValues may then switch that to ASYNCHRONOUS for an NMS
	 * port.
	 */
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

	/**
	 * Slot 6 is the only DisplayString requested, so this cast matches the layout built in
	 * sendSettingsRequests.
	 */
	private String parseLabel(Object o)
	{
		DisplayString label = (DisplayString)o;
	    return label.getValue();
	}

	/**
	 * A value DataConverter cannot turn into a truth value leaves the port commissioned (true),
	 * and the raw code is logged.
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

	/**
	 * Any exception gives RS232, and the raw code is logged.
	 */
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
	 * Plain unwrap with no fallback: a value of another type throws ClassCastException out of
	 * onValues.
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

	/**
	 * Any exception gives NO_PARITY, and the raw code is logged.
	 */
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
	 * Builds the log label from the port number and the field, for example "Auxiliary port 3
	 * parity", and passes the reported and replacement texts.
	 */
	private void reportAuxPortError(int portNumber, String incorrectValueType, String reportedValue, String replacementValue)
	{
		logChange("Auxiliary port " + portNumber + " " + incorrectValueType, reportedValue, replacementValue);
	}	

	/**
	 * The order of these adds defines the values[] layout in onValues. Reordering them
	 * shifts every slot.
	 */
	private void sendSettingsRequests(Transaction transaction)
	{
		// Resulting slots: 0=290, 1=292, 2=289, 3=291, 4=287, 5=286, 6=284 (text), 7=285, 8=293,
		// 9=294, 10=295.
		transaction.add(new IntegerObject(getReadKey(), 290, selectedIndex));
		transaction.add(new IntegerObject(getReadKey(), 292, selectedIndex));
		
		transaction.add(new IntegerObject(getReadKey(), 289, selectedIndex));
		transaction.add(new IntegerObject(getReadKey(), 291, selectedIndex));

		transaction.add(new IntegerObject(getReadKey(), 287, selectedIndex));		
		transaction.add(new IntegerObject(getReadKey(), 286, selectedIndex));
		transaction.add(new DisplayString(getReadKey(), 284, selectedIndex));
		transaction.add(new IntegerObject(getReadKey(), 285, selectedIndex));

		transaction.add(new IntegerObject(getReadKey(), 293, selectedIndex));
		transaction.add(new IntegerObject(getReadKey(), 294, selectedIndex));
		transaction.add(new IntegerObject(getReadKey(), 295, selectedIndex));
	}

	public void onSend(Transaction transaction)
	{
		// Port 1 is sent here without checking totalPorts. onWrite checks the bound after each
		// increment: with 3 ports, writes go 1, 2, 3, and the fourth onWrite finishes.
		totalPorts = portSettings.getCount();
		currentPortNumber = 1;
		sendPortSettings(transaction);
	}

	public void onWrite(Transaction transaction)
	{
		currentPortNumber++;

		if(currentPortNumber > totalPorts)
			finish();
		else 
			sendPortSettings(transaction);
	}

	private void sendPortSettings(Transaction transaction) 
	{
		// Addresses the model with the 0-based index, while the messages carry the 1-based
		// currentPortNumber.
		int portIndex = currentPortNumber-1;

		// Supplies data bits, parity and stop bits; speed, profile, filter and clock phases come
		// from the model directly.
		AsyncCapability portRate = this.portSettings.getEntry(portIndex);

		// The write order differs from the read layout; nothing here parses reply values, so it is
		// independent of the slot order onValues expects.
		IntegerObject commissionedMessage  = new IntegerObject(getWriteKey(), 286, currentPortNumber);
		commissionedMessage.setValue(DataConverter.fromBoolean(this.portSettings.isEnabled(portIndex)));
		transaction.add (commissionedMessage); 

		DisplayString labelMessage   = new DisplayString(getWriteKey(), 284, currentPortNumber);
		labelMessage.setValue(this.portSettings.getName(portIndex));
		transaction.add (labelMessage); 
		
		IntegerObject portTypeMessage   = new IntegerObject(getWriteKey(), 285, currentPortNumber);		
		portTypeMessage.setValue(this.portSettings.getOptions(portIndex).getCode());
		transaction.add (portTypeMessage);

		IntegerObject bitRateMessage = new IntegerObject(getWriteKey(), 290, currentPortNumber);
		bitRateMessage.setValue(portRate.getDataBits());
		transaction.add (bitRateMessage); 

		IntegerObject parityTypeMessage = new IntegerObject(getWriteKey(), 292, currentPortNumber);
		parityTypeMessage.setValue(portRate.getParityType().getCode());
		transaction.add (parityTypeMessage); 

		IntegerObject bitRateMessage2 = new IntegerObject(getWriteKey(), 289, currentPortNumber);
		bitRateMessage2.setValue(this.portSettings.getSpeed(portIndex));
		transaction.add (bitRateMessage2);

		IntegerObject bitsPerCharMessage = new IntegerObject(getWriteKey(), 291, currentPortNumber);
		bitsPerCharMessage.setValue(portRate.getStopBits());
		transaction.add (bitsPerCharMessage); 
		
		IntegerObject asyncPortTypeMessage   = new IntegerObject(getWriteKey(), 287, currentPortNumber);
		asyncPortTypeMessage.setValue(this.portSettings.getProfile(portIndex).getCode());
		transaction.add (asyncPortTypeMessage);
		
		IntegerObject syncClockSourceMessage   = new IntegerObject(getWriteKey(), 293, currentPortNumber);
		syncClockSourceMessage.setValue(this.portSettings.getFilter(portIndex).getCode());
		transaction.add (syncClockSourceMessage);
		
		IntegerObject syncPhaseRxMessage   = new IntegerObject(getWriteKey(), 294, currentPortNumber);
		syncPhaseRxMessage.setValue(this.portSettings.getMode(portIndex).getCode());
		transaction.add (syncPhaseRxMessage);
		
		IntegerObject syncPhaseTxMessage   = new IntegerObject(getWriteKey(), 295, currentPortNumber);
		syncPhaseTxMessage.setValue(this.portSettings.getLimit(portIndex).getCode());
		transaction.add (syncPhaseTxMessage);
	}
}
