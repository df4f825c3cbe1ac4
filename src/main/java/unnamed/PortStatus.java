/*
 * Reports a port's endpoint configuration and whether it is connected.
 */
package unnamed;

public interface PortStatus {

	public ChannelConfig getEndpoint();

	public boolean isConnected();
}
