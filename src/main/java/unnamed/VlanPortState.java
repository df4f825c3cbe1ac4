package unnamed;

/**
 * Lifecycle of a port state: a ready flag, refresh, reset and apply, and dirty/valid checks.
 */
public interface VlanPortState extends DeviceBase, Resettable2 {
	public boolean isEnabled();
	/**
	 * True once the server list has been read; isEnabled is the SNTP flag.
	 */
	public boolean isLoaded();
	public void setReady(boolean value);

	/**
	 * Asks the terminal to set its clock from the servers now.
	 */
	public void updateNow();
	public void reset();
	
	public void apply();
	
	public boolean isDirty();
	public boolean isValid();

}
