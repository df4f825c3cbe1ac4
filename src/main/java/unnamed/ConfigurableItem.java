/*
 * Interface for a device item with an enabled flag, primary and secondary IP addresses, a secure
 * flag and an interface mode, each with a getter and setter. It also offers visibility,
 * removability and a Swing component.
 */
package unnamed;

import java.awt.Component;

public abstract interface ConfigurableItem extends DeviceBase
{
	public abstract boolean isEnabled();

	public abstract void setEnabled(boolean enabled);

	public abstract IpAddress getPrimaryAddress();

	public abstract void setPrimaryAddress(IpAddress ipAddress);

	public abstract IpAddress getSecondaryAddress();

	public abstract void setSecondaryAddress(IpAddress ipAddress);

	public abstract boolean isSecure();

	public abstract void setSecure(boolean secure);

	public abstract InterfaceMode getInterfaceMode();

	public abstract void setInterfaceMode(InterfaceMode mode);

	public abstract void setVisible(boolean visible);

	public abstract boolean isRemovable();

	public abstract Component getComponent();
}
