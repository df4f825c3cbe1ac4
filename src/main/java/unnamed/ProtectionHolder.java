package unnamed;

/**
 * The contract for objects whose protection scheme can be read, set and checked for being enabled.
 */
public interface ProtectionHolder {

	ProtectionScheme getProtection();

	void setProtection(ProtectionScheme protection);

	boolean isEnabled();

}
