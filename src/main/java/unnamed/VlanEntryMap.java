/*
 * Maps Node3 keys to AlarmSeverity values, where a key may be present with a null value, and calls
 * stopWithState(true) after every change except reset. apply accepts at most one port index, and
 * only when the vlanModel entry at that index carries this map's eventId. getOutputs returns the
 * vlanModel entry for eventId for each key that has a non-null value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import wmt.common.framework.EventOID;

public class VlanEntryMap extends BaseView implements PortResolver, FrameScheduler {
	/**
	 * A key with a null value still counts as present for canLink but yields no outputs in
	 * getOutputs.
	 */
	private Map entries = new HashMap();
	private final EventOID eventId;
	private ConfigSource vlanModel;

	//----------------------------------------------------
	// CONSTRUCTORS
	//----------------------------------------------------
	
	public VlanEntryMap( NamedSource store, ConfigSource vlanModel, EventOID id ) {
		super( store );
		
		this.vlanModel = vlanModel;
		this.eventId = id;
		
		addDependency( this.vlanModel );
	}
	
	//----------------------------------------------------
	// PUBLIC METHODS
	//----------------------------------------------------
	
	public void setPort( Node3 key, AlarmSeverity value ) {
		entries.put( key, value );
		stopWithState( true );
	}
	
	public AlarmSeverity getPort( Node3 key ) {
		return ( AlarmSeverity )entries.get( key );
	}
	
	public void onAdded( Node3 key ) {
		entries.put( key, null );
		stopWithState( true );
	}

	public void onRemoved( Node3 key ) {
		entries.remove( key );		
		stopWithState( true );
	}
	
	//----------------------------------------------------
	// IMPLEMENTATION
	//----------------------------------------------------
	
	public void onUpdated( Node3 key ) {
		// onAdded already calls stopWithState, so it runs twice here.
		onAdded( key );
		stopWithState( true );
	}
	
	/**
	 * Moves the value to toKey and overwrites any value toKey had; if fromKey was absent, toKey
	 * ends up present with null.
	 */
	public void onLinked( Node3 fromKey, Node3 toKey ) {
		AlarmSeverity value = ( AlarmSeverity )entries.get( fromKey );
		entries.remove( fromKey );
		entries.put( toKey, value );
		stopWithState( true );
	}
	
	/**
	 * Only keys absent from the map can be linked to; a key present with a null value blocks
	 * linking.
	 */
	public boolean canLink( Node3 vlanIndex, Node3 testKey ) {
		return ( ! entries.containsKey( testKey ) );
	}

	/**
	 * Unlike the other mutators, clearing does not call stopWithState.
	 */
	public void reset() {
		entries.clear();
	}
	
	public void apply( Node3 tx, int[] rx, AlarmSeverity value ) throws NamedText {
		assert rx.length <= 1;
		if (rx.length > 0) {
			// containsOwnPort scans every index before the length test, e.g. rx = {3} is stored
			// only if vlanModel.getByIndex(3) has eventId; otherwise, or with two or more indices,
			// IllegalArgumentException is thrown.
			if (!containsOwnPort(rx) || rx.length > 1) {
				throw new IllegalArgumentException();
			}
			entries.put( tx, value);
			stopWithState( true );
		}
		else {	// no port: the entry is kept without a value
			entries.put( tx, null );
			stopWithState( true );
		} 
	}
	
	/**
	 * Returns true as soon as any index maps to an entry carrying eventId; getByIndex must return
	 * a non-null entry for each index, since its event ID is read directly.
	 */
	private boolean containsOwnPort(int[] channels) {
		for (int i=0; i<channels.length; i++) {
			AlarmEntry e = vlanModel.getByIndex(channels[i]);
			
			if (e.getEventId().equals(eventId)) {
				return true;
			}
		}
		return false;
	}

	//----------------------------------------------------
	// ACCESSORS
	//----------------------------------------------------
	
	public Iterator getEntries() {
		return entries.keySet().iterator();
	}
	
	/**
	 * Always 30, whatever number of keys the map holds.
	 */
	public int size() {
		return 30;
	}

	//----------------------------------------------------------
	// ROUTE MANAGEMENT
	//----------------------------------------------------------
	
	public AlarmEntry[] getOutputs( Node3 key ) {
		// Covers both a missing key and a key whose value is null.
		if( entries.get( key ) == null ) 
			return new AlarmEntry[ 0 ];
		else {
			return new AlarmEntry[] { vlanModel.findByOid(eventId) };
		}
	}
	
	public AlarmSeverity computeChannel( Node3 key ) {
		return ( AlarmSeverity )entries.get( key );
	}

}
