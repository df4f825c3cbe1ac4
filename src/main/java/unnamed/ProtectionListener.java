package unnamed;

/**
 * An interface that allows objects to be notified of changes
 * to a protect module.
 */
public interface ProtectionListener
{
  void onPowerChanged(boolean newValue);
  void onEnabled(boolean newValue);
  void onProperty(ProtectionType property);
  void onLocked(boolean newValue);
	/**
	 * Removal and addition report the IpAddress of the source concerned.
	 */
	void onRemoved(IpAddress source);
	void onAdded(IpAddress source);
}
