/*
 * Turns a non-negative level, pushed in through setIndex, into status flags by comparing it with
 * fixed thresholds, so a higher level also sets every flag of a lower one. Whether the view may
 * run is decided separately from the ReadyState source.
 */
package unnamed;

public class ChannelStatus extends BaseView implements ConnectionSource,
StatusHolder, IndexedSink, Operational {
	
	/* Initialization */
	
	public ChannelStatus(final String description, 
			final ReadyState source, final NamedSource parent) {
		super(parent);
		Preconditions.checkNotNull(source);
		
		this.source = source;
		addDependency(this.source);
	}
	
	/* StatusHolder */
	
	public boolean isLinkUp() {
		// Thresholds nest: level 11 gives locked, link up and PRBS active, but not ready (18) or
		// ready3 (19).
		return atLeast(6);
	}
	
	public boolean isLocked() {
		return atLeast(2);
	}
	
	public boolean isReady3() {
		return atLeast(19);
	}
	
	public boolean isPrbsActive() {
		return atLeast(11);
	}
	
	private boolean atLeast(final int level) {
		return state >= level;
	}
	
	public boolean isReady() {
		return atLeast(18);
	}

	/* ConnectionSource */

	/**
	 * A version has been read; it stays -1 until then.
	 */
	public boolean isAvailable() {
		return atLeast(0);
	}

	/**
	 * The ODU reported no MIB version object, which counts as version 0.
	 */
	public boolean isEmpty() {
		return state == 0;
	}

	public boolean isLeftEnabled() {
		return isLinkUp();
	}

	public boolean isRightEnabled() {
		return isPrbsActive();
	}

	/* StateMachine Model */
	
	public void onSetup() {
		// valid is computed only here, so canRun reflects the source as it was at the last setup.
		updateValid();
		
		super.onSetup();
	}
	
	public boolean canRun() {
		return valid;
	}
	
	private void updateValid() {
		valid = source.isReady() && source.isConnected();
	}
	
	/* Dependencies */
	
	// Listens
	private final ReadyState source;

	/* State */
	
	public void setIndex(final int state) {
		Preconditions.checkNotLessThan(state, 0);
	
		if(this.state != state) {
			this.state = state;
			
			// stop runs only on a real change; repeating the current level does nothing.
			stop();		
		}
	}
	
	/**
	 * Starting at -1 makes every check false, even atLeast(0), until the first setIndex.
	 */
	private int state = -1;
	
	private boolean valid = false;
}
