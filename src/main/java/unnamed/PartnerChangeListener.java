/*
 * Callback that receives the primary partner, the chosen partner and the protection type.
 */
package unnamed;

public interface PartnerChangeListener {
    
    public void onChoose(InterfaceConfig primary, InterfaceConfig partner, 
    		ProtectionType type);
    
}
