/*
 * Change-source setting pairing an operation mode with a protection scheme and an enabled flag.
 */
package unnamed;

public interface ProtectionSetting extends ChangeSource {

    public OperationMode getValue();

    public void setValue(OperationMode framingModel);

    public ProtectionScheme getProtection();

    public void setProtection(ProtectionScheme protectionType);

    public boolean isEnabled();
    
}
