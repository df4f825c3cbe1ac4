package unnamed;

/**
 * A port with a primary and a secondary SwitchTarget, each settable separately.
 */
public interface SwitchPort extends Event,
    Identifiable, Resettable2, DeviceBase
{
    //Methods
    SwitchTarget getPrimary();
    
    SwitchTarget getSecondary();
    

    //Setters
    void setPrimary(SwitchTarget primary);
    
    void setSecondary(SwitchTarget secondary);

}
