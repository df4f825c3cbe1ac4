/*
 * Derives a speed figure from the media source's capability setting, adjusted by the clock
 * source's IDU state, and compares it with a size counted from the timing config. The constructor
 * registers all three collaborators as dependents and change sources. Events from the media or
 * clock source recompute the speed and then fire a change. Timing events only fire a change,
 * because timing affects the size and not the speed.
 */
package unnamed;

public class BandwidthModel extends BasePanel implements ValueSource2 {
	private int speed = 0;
	private CompatibilityFilter mediaSource;
	private BusConfig timing;
	private final LocationContainer clockSource;

	public BandwidthModel( NamedSource store, LocationContainer clockSource, CompatibilityFilter mediaSource, BusConfig timing ) {
		super( store );
		Preconditions.check( clockSource, mediaSource, timing );
		
		this.clockSource = clockSource;
		
		this.mediaSource = mediaSource;
		this.timing = timing;
		
		addDependent( (StateListener2)this.mediaSource );
		addDependent( (StateListener2)this.timing );
		addDependent( this.clockSource );

		addChangeSource( (ChangeSource)this.mediaSource );
		addChangeSource( (ChangeSource)this.timing );
		addChangeSource( this.clockSource );
	}

	public void refresh() {
		super.refresh();
		// Recomputed after the base refresh so the speed matches the current media setting.
		updateSpeed();
	}
	
	public void handleEvent( NamedValueEvent evt ) {
		if ( evt.getSource() == this.mediaSource || evt.getSource() == this.clockSource ) {
			updateSpeed();
			fireChanged();
		}
		else if ( evt.getSource() == this.timing )
			fireChanged();
		else
			assert false;
	}

	/**
	 * MODE_100 gives 106 on an IDU terminal and 100 otherwise. Any other unmatched mode leaves
	 * speed unchanged.
	 */
	private void updateSpeed() {
		Capability mode = this.mediaSource.getSetting();
		if ( mode == Capability.MODE_2 )
			this.speed = 2;
		else if ( mode == Capability.MODE_100 )
			if ( this.clockSource.getStateModel().isIdu() )
				this.speed = 106;
			else
				this.speed = 100;
		else if ( mode == Capability.MODE_8 )
			this.speed = 8;
		else if ( mode == Capability.MODE_128 )
			this.speed = 128;
		else if ( mode == Capability.MODE_6 )
			this.speed = 6;
		else
			assert false;
	}
	
	public int getValue() {
		return this.speed;
	}
	
	public int getSize() {
		// The size is the timing config's total count plus its PRIMARY connectors counted a second
		// time. With 4 in all, 1 of them PRIMARY, the size is 5.
		int total = this.timing.getCount();
		return total = total + this.timing.countOf( ConnectorType.PRIMARY );
	}
	
	public boolean isEnabled() {
		// True only while the size is strictly below the speed. A size of 5 against MODE_8's speed
		// of 8 gives true.
		return getSize() < getValue();
	}
}
