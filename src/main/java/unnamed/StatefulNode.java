/*
 * Holds an NtpStatus set from outside and reports ready only when one has been set and the base
 * Holder is also ready. startHardware calls refresh11 then resume, applyState calls restart, and
 * the other hardware hooks do nothing.
 */
package unnamed;

public class StatefulNode extends Holder implements TimeSyncStatusProvider {
	public NtpStatus state;
	
	public StatefulNode( NamedSource store ) {
		super( store );
	}
	
	public final void setState(NtpStatus state) {
		this.state = state;
	}

	public NtpStatus getSyncStatus() {
		return state;
	}

	/**
	 * Ready once a state has been set.
	 */
	public boolean isReady() {
		return state != null && super.isReady();
	}

	public void startHardware() {
		refresh11();
		resume();
	}
	
	public void stopHardware() {
	}
	
	public void applyRate( int mbps ) {
	}
	
	public void applyState() {
		restart();
	}

	public void notifyActive(boolean active) {
	}
}
