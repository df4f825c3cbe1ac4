/*
 * Hooks up retry listeners, a MessageBuffer source and StateListener2 items, and exposes the root
 * HealthStatus.
 */
package unnamed;

public interface ConfigurationSink {

	void addRetryListener(RetryListener handler);
	void setSource(MessageBuffer source);

	void addItem(StateListener2 monitorItem);
	void removeItem(StateListener2 listener);

	public HealthStatus getRoot();

}
