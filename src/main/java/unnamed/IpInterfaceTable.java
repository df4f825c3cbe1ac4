/*
 * Reads the IP interface rows from a terminal and writes the model's interfaces back to it. Reads
 * send six field requests per row index. Each returned row is parsed into one of 18 slots, with
 * logged fallbacks for unreadable values. Row 1 also prefills every other slot. complete then
 * hands the slots to the model. Writes walk the model's items from position 1 upward, sending the
 * same six fields per interface, and call finish once every item is sent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class IpInterfaceTable extends AbstractTerminalCommand {
	/**
	 * Holds 18 InterfaceDefaults slots. Slot n-1 holds the interface whose Instance index is n,
	 * and null marks a slot that has not been filled.
	 */
	private final List rows = new ArrayList();
	private final ControlPanelModel model;
	private int changeCount;
	/**
	 * The 1-based position of the item being written. It runs from 1 to rowData.length.
	 */
	private int ifIndex;
	/**
	 * Set after the first format-upgrade message, so that message appears only once for the life
	 * of this command.
	 */
	private boolean upgradeNotified = false;
	/**
	 * A snapshot of the model's items taken in onSend. Each write goes through this snapshot in
	 * order.
	 */
	private InterfaceDefaults[] rowData;
	
	public IpInterfaceTable( String desc, Context context, Binding config, ControlPanelModel model ) {
		super( desc, context, config );
		Preconditions.check( model );
		this.model = model;
	}
	
	/**
	 * Refills the list with 18 nulls so that every slot can be set by index, and so that
	 * validateRows can spot a slot that was never filled.
	 */
	private void clearRows() {
		this.rows.clear();
		for ( int c = 0; c < 18; c++ )
			this.rows.add( null );
	}
	
	/**
	 * The read counter restarts at 0, so the first request uses index 0 and each onRead moves
	 * on by one.
	 */
	public void onReceive( Transaction trans ) {
		setStateCode( 2 );
		clearRows();
		this.changeCount = 0;
		
		writeRowFields( trans );
	}
	
	public void onRead( Transaction trans ) {
		this.changeCount++;

		writeRowFields( trans );
	}

	// interface type, address, mask, RIP mode, OSPF flag, OSPF area
	private void writeRowFields( Transaction trans ) {
		// Each request carries the same six field codes that writeInterface sends, but keyed by
		// changeCount instead of the interface position.
		trans.add( new IntegerObject( getReadKey(), 146, this.changeCount ) );
		trans.add( new OctetString( getReadKey(), 145, this.changeCount ) );
		trans.add( new OctetString( getReadKey(), 147, this.changeCount ) );
		trans.add( new IntegerObject( getReadKey(), 150, this.changeCount ) );
		trans.add( new IntegerObject( getReadKey(), 151, this.changeCount ) );
		trans.add( new OctetString( getReadKey(), 742, this.changeCount ) );
	}

	public void onSend( Transaction trans ) {
		this.ifIndex = 1;
		// onSend expects at least one item, because writeInterface reads rowData[0] straight away.
		this.rowData = this.model.getItems();
		writeInterface( trans );
	}
	
	public void onWrite( Transaction trans ) {
		// With three items, onSend writes item 1 and the next two onWrite calls write items 2 and
		// 3. The onWrite call after that calls finish.
		this.ifIndex++;
		if ( this.ifIndex <= this.rowData.length )
			writeInterface( trans );
		else
			finish();
	}
		
	private void writeInterface( Transaction trans ) {
		InterfaceDefaults interfaceData = this.rowData[this.ifIndex - 1];
		
		IntegerObject lType = new IntegerObject( getWriteKey(), 146, this.ifIndex );
		lType.setValue( interfaceData.getRouteInterface().getCode() );
		trans.add( lType );

		OctetString lAddress = new OctetString( getWriteKey(), 145, this.ifIndex );
		lAddress.setOctets(interfaceData.getAddress().getBytes() );
		trans.add( lAddress );
		
		OctetString lMask = new OctetString( getWriteKey(), 147, this.ifIndex );
		lMask.setOctets(interfaceData.getNetmask().getBytes() );
		trans.add( lMask );
		
		IntegerObject lRip = new IntegerObject( getWriteKey(), 150, this.ifIndex );
		lRip.setValue( interfaceData.getMode().getCode() );
		trans.add( lRip );

		IntegerObject lOspfFlag = new IntegerObject( getWriteKey(), 151, this.ifIndex );
		lOspfFlag.setValue( DataConverter.fromBoolean( interfaceData.isActive() ) );
		trans.add( lOspfFlag );
		
		// Only the PRIMARY interface carries the OSPF area. An inactive model sends a fresh
		// OspfArea in place of its selection.
		if ( interfaceData.getRouteInterface() == Instance.PRIMARY ) {
			OctetString lOspfArea = new OctetString( getWriteKey(), 742, this.ifIndex );
			if ( this.model.isActive() )
				lOspfArea.setOctets(this.model.getSelection().getOctets() );
			else
				lOspfArea.setOctets(new OspfArea().getOctets() );
			trans.add( lOspfArea );
		}
	}
	
	public void onValues( Object[] row ) {
		// The position comes from the first field's attributes. applyRow files the row by its
		// parsed type instead.
		int index = getIndex( (ProtocolObject)row[0] );
		
		applyRow( index, row );
		
		// After the row at position 1 is stored, the other slots are prefilled so that rows never
		// read still hold usable data.
		if ( isEnabled( index ) )
			fillDefaults();
	}

	private void fillDefaults() {
		// If the row at position 1 could not be parsed, slot 0 is still null. A default PRIMARY
		// row and a fresh OSPF selection then take its place.
		InterfaceDefaults primary = (InterfaceDefaults)this.rows.get( 0 );
		if ( primary == null ) {
			primary = defaultRow( Instance.PRIMARY );
			this.rows.set( 0, primary );
			this.model.setSelection( new OspfArea() );
			addMessage( "Incorrect value in ethernet row, setting to defaults" );
		}

		// c runs from 2 to 18, filling slots 1 to 17 with copies of the primary row for each
		// Instance index, each with address 0.0.0.0. Rows read later overwrite their own slot in
		// applyRow.
		for ( int c = 2; c <= this.rows.size(); c++ ) {
			Instance instance = Instance.byIndex( c );
			InterfaceDefaults iface = new InterfaceDefaults( instance, primary );
			iface.setAddress( new IpAddress( "0.0.0.0" ) );
			this.rows.set( c - 1, iface );
		}
	}
	
	private InterfaceDefaults defaultRow( Instance instance ) {
		return new InterfaceDefaults(
			instance,
			IpAddress.of( "0.0.0.0" ),
			IpAddress.of( "255.255.255.255" ),
			false,
			InterfaceMode.DEFAULT,
			InterfaceFlag.DEFAULT
		);
	}

	private boolean isEnabled( int index ) {
		return index == 1;
	}

	private void applyRow( int index, Object[] row ) {
		// A null type means the row cannot be placed, so nothing is stored and the slot keeps
		// whatever it held.
		Instance instance = parseIfType( row[0], index );
		if ( instance == null )
			return;
		
		IpAddress address = parseIpAddress( row[1], index );
		IpAddress subnetMask = parseSubnetMask( row[2], index );
		InterfaceMode rip = parseRipMode( row[3], index );
		boolean ospf = parseOspfEnabled( row[4], index );
		// The slot comes from the parsed type's own index, so a row returned at one position can
		// land in a different slot.
		int rowIndex = instance.getIndex();
		
		InterfaceDefaults data = new InterfaceDefaults(
			instance,
			address,
			subnetMask,
			ospf,
			rip,
			InterfaceFlag.DEFAULT
		);
		
		if ( data.getRouteInterface() == Instance.PRIMARY ) {
			// Reading the PRIMARY row also sets the model's OSPF selection. A zero area switches
			// OSPF off.
			OspfArea area = parseArea( (OctetString)row[5] );
			this.model.setSelection( area );
			this.model.setActive( !area.isZero() );
		}
		
		this.rows.set( rowIndex - 1, data );
	}

	private OspfArea parseArea( OctetString value ) {
		OspfArea area;
		try {
			area = new OspfArea( value.getOctets() );
		}
		catch ( IllegalArgumentException e ) {
			area = new OspfArea();
			logChange( "OSPF Area number", value.toString(), area.toString() );
		}
		return area;
	}

	private Instance parseIfType( Object value, int index ) {
		IntegerObject lValue = (IntegerObject)value;
		Instance iftype;
		try { iftype = Instance.fromValue( lValue.getValue() ); }
		catch ( IllegalArgumentException e ) {
			iftype = Instance.byIndex( index );
			if ( iftype == null)
				addMessage( "IP Interfaces " + index + " Interface Type Unknown: " + lValue.toString() );
			else if ( !this.upgradeNotified ) {
				addMessage( "IP addressing upgraded to latest format" );
				this.upgradeNotified = true;
			}
		}
		return iftype;	
	}
	
	private boolean parseOspfEnabled( Object opsfObject, int index ) {
		IntegerObject lOspf = (IntegerObject)opsfObject;
		boolean ospfFlag;
		
		try { ospfFlag = DataConverter.toTruthValue( lOspf.getValue() ); }
		catch ( Exception e ) {
			ospfFlag = false;
			logChange(
				"IP Interfaces " + index + " OSPF Enabled",
				"Unknown (" + lOspf.getValue() + ")",
				"" + ospfFlag
			);
		}

		return ospfFlag;
	}
	
	private InterfaceMode parseRipMode( Object ripObject, int index ) {
		IntegerObject lRip = (IntegerObject)ripObject;
		InterfaceMode ripMode;
		try { ripMode = InterfaceMode.fromCode( lRip.getValue() ); }
		catch ( Exception e ) {
			ripMode = InterfaceMode.DEFAULT; 
			logChange(
				"IP Interfaces " + index + " RIP Mode", 
				"Unknown (" + lRip.getValue() + ")", 
				ripMode.toString()
			);
		}

		return ripMode;
	}
	
	private IpAddress parseSubnetMask( Object maskObject, int index ) {
		OctetString lMask = (OctetString)maskObject;
		IpAddress subnetMask;
		try { subnetMask = IpAddress.parse( lMask.getOctets() ); }
		catch ( Exception e ) {
			subnetMask = IpAddress.of( "255.255.255.255" );
			logChange(
				"IP Interfaces " + index + " Subnet Mask", 
				"Unknown (" + lMask.toString() + ")", 
				subnetMask.toString()
			);
		}
		return subnetMask;
	}
	
	private IpAddress parseIpAddress( Object addressObject, int index ) {
		OctetString lAddress = (OctetString)addressObject;
		IpAddress ipAddress;
		try { ipAddress = IpAddress.parse( lAddress.getOctets() ); }
		catch ( Exception e ) {
			ipAddress = IpAddress.of( "0.0.0.0" );
			logChange(
				"IP Interfaces " + index + " IP Address", 
				"Unknown (" + lAddress.toString() + ")", 
				ipAddress.toString()
			);
		}
		return ipAddress;
	}

	private int getIndex( ProtocolObject value ) {
		return value.getAttributes().getIndex();
	}
	
	/**
	 * The entries are dropped only here, where the rows read replace them at once, under the lock
	 * the model reads its entries with: while the read is under way (F5) the screen, hearing other
	 * parts read again, still finds every interface.
	 */
	public void complete() {
		synchronized ( this.model ) {
			this.model.clearEntries();
			validateRows();
		}
	}
	
	private void validateRows() {
		// Stops at the first null slot with a single error. A null slot means no row at position 1
		// was received, because fillDefaults fills every slot once that row arrives.
		for ( int index = 1; index <= this.rows.size(); index++ ) {
			InterfaceDefaults interfaceData = (InterfaceDefaults)this.rows.get( index - 1 );
			if ( interfaceData == null ) {
				addErrors( new String[]{ "Error while reading IP Address settings." } );
				break;
			}
			// formatValue returns null when the row needs no note. Otherwise its text is added as
			// a message.
			String msg = this.model.formatValue( interfaceData );
			if ( msg != null )
				addMessage( msg );
		}
	}
}
