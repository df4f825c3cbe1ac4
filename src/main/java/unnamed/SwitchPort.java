package unnamed;

/**
 * A port with a primary and a secondary OnOffState, each settable separately.
 */
public interface SwitchPort extends ChangeSource,
    Identifiable, Resettable2, DeviceBase
{
    //Methods
    OnOffState getPrimary();
    
    OnOffState getSecondary();
    

    //Setters
    void setPrimary(OnOffState primary);
    
    void setSecondary(OnOffState secondary);

}
