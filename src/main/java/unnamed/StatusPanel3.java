/*
 * Holds a ConnectionMode that may be read or changed only once the panel is ready. Readiness is
 * worked out in onSetup from the model being both ready and connected, and it also decides canRun.
 * A real change of mode calls stopWithState(true).
 */
package unnamed;

public class StatusPanel3 extends BaseView
		implements PowerConfig , Refreshable3 {

	private final ReadyState model;
	private final ConnectionSource source;
	private ConnectionMode mode = ConnectionMode.UNKNOWN;
	/**
	 * Stays false until onSetup runs, so getMode and setMode first need setup to have happened.
	 */
	private boolean ready = false;

	public StatusPanel3(
			String name, ReadyState model, ConnectionSource source,
			NamedSource services ) {
		super( services );
		Preconditions.checkNotNull( new Object[] { model, source } );
		this.model = model;
		this.source = source;

		addDependency( this.model );
		addDependency( this.source );
	}

	public boolean isReady() {
		return this.ready;
	}

	public boolean isSourceAvailable() {
		return this.source.isAvailable();
	}

	public ConnectionMode getMode() {
		// The readiness check is an assert, so it is enforced only when assertions are enabled.
		checkState();
		return this.mode;
	}

	/**
	 *
	 * @param mode the new mode
	 * @return whether the mode was changed
	 */
	public boolean setMode( ConnectionMode mode ) {
		checkState();
		Preconditions.checkNotNull( mode );
		// The same mode again returns false and skips stopWithState.
		if ( this.mode == mode ) {
			return false;
		}

		this.mode = mode;

		stopWithState( true );
		return true;
	}

	public boolean canRun() {
		return this.ready;
	}

	public void onSetup() {
		updateReadyFlag();
		super.onSetup();
	}

	private void updateReadyFlag() {
		// Both conditions must hold; a model that is ready but not connected leaves the panel not
		// ready.
		this.ready = this.model.isReady() && this.model.isConnected();
	}

	private void checkState() {
		assert isReady();
	}
}
