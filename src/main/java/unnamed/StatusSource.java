/*
 * Status source with state, connection, clear, apply and refresh.
 */
package unnamed;

public interface StatusSource extends ChangeSource, StateListener {
	boolean isInitialized();

	boolean isConnected();

	void clearState();

	void apply();

	void refreshState();
}
