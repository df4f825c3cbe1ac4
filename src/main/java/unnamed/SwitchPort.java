package unnamed;

/**
 * A port with a primary and a secondary PortLink, each settable separately.
 */
public interface SwitchPort extends Event,
    Identifiable, Resettable2, DeviceBase
{
    //Methods
    PortLink getPrimary();
    
    PortLink getSecondary();
    

    //Setters
    void setPrimary(PortLink primary);
    
    void setSecondary(PortLink secondary);

}
