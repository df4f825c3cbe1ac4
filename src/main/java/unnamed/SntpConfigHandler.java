package unnamed;

public class SntpConfigHandler extends AbstractTerminalCommand {
	private ItemSource sntpModel = null;
	private int serverIndex;
	private IpAddress[] serverAddresses = new IpAddress[5]; 
	private int serverCount;
	private int currentServer;

	public SntpConfigHandler(String label, Context session, Binding cookie, ItemSource sntpModel) {
		super(label, session, cookie);

		Preconditions.checkNotNull(sntpModel);
		this.sntpModel = sntpModel;
	}

	public void prepare( Transaction context ) {
		setStateCode(0);
		
		IntegerObject object = new IntegerObject(getReadKey(), 771, 0);
		context.add(object);
	}

	/**
	 * rx[0] carries the enable flag; if converting it throws, the model flag is set false and the
	 * unreadable value is logged.
	 */
	public void onPrepared( Object[] rx ) {
		//parse the enable flag
		IntegerObject object = (IntegerObject) rx[0];
		try {
			sntpModel.setFlags(DataConverter.toTruthValue(object.getValue()), false);
		}
		catch (Exception e) {
			sntpModel.setFlags(false, false);
			logChange("SNTP enable:"+object.getValue(), "Unkown", "false");
		}
	}

	public void onReceive(Transaction context) {
		setStateCode(2);

		// Read indices start at 0, and onRead sends the next one. The model is reset first,
		// so it keeps only addresses from this listing.
		serverIndex = 0;
		sntpModel.reset();
		sendCurrentIndex( context );
	}
	
	private void sendCurrentIndex( Transaction context ) {
		OctetString sObject = new OctetString(getReadKey(), 763, serverIndex);
		context.add( sObject );
	}
	
	public void onRead(Transaction context) {

		serverIndex++;
		
		sendCurrentIndex(context);
	}
	
	public void onValues(Object[] rx) {
		//parse the server address
		int id = ((ProtocolObject) rx[0]).getAttributes().getIndex();
		OctetString object = (OctetString) rx[0];
		try {
			if(!new IpAddress(object.getOctets()).equals(new IpAddress("0.0.0.0")))
				sntpModel.update(new IpAddress(object.getOctets()), false);
		}
		catch (Exception e) {
			logChange("Server IP Address ID:"+id, "Unknown", "");
		}
	}

	public void shutdown() {
		clearState();
		finish();
	}

	private void clearState() {
	}


	// WRITE
	public void onSend(Transaction context) {
		IntegerObject object = new IntegerObject( getWriteKey(), 771, 0 );
		object.setValue( DataConverter.fromBoolean( sntpModel.isReady() ) );
		context.add( object );

		// serverCount is fixed at 5, so each write pass sends all five slots. currentServer
		// restarts at 0 so that the first onWrite sends slot 1.
		serverCount = 5;
		currentServer = 0;

		IpAddress[] addressEntries = sntpModel.getEntries();
		// Requires at most five model entries, the array's length; entries fill slots in order,
		// e.g. two entries fill indices 0 and 1, and the loop below pads 2 to 4 with 0.0.0.0.
		for (int index = 0; index < addressEntries.length; index++) {
			serverAddresses[index] = new IpAddress(addressEntries[index].getBytes());
		}
		
		if (addressEntries.length != 5) {			
			for(int index = addressEntries.length; index < 5; index++) {
				serverAddresses[index] = new IpAddress("0.0.0.0");
			}
		}
	}

	private void sendCurrentServer( Transaction context ) {
		OctetString sObject = new OctetString( getWriteKey(), 763, currentServer );
		// currentServer is 1-based: onWrite raises it to 1 before the first send, so slots 1
		// to 5 map to array indices 0 to 4.
		sObject.setOctets(serverAddresses[currentServer-1].getBytes());
		context.add( sObject );
	}

	public void onWrite( Transaction context ) {
		// Trace: successive calls raise currentServer to 1 through 5, each sending a slot; the
		// sixth call sees 6 > 5 and finishes without adding to the context.
		currentServer++;

		if( currentServer > serverCount ) {
			finish();
			return;
		}

		sendCurrentServer( context );
	}
}
