/*
 * Holds a connection port count, starting at 1, and two AlarmCriteria that both start at NORMAL,
 * behind the LimitSetting and ConnectionSettings methods. Each setter calls stopWithState(true)
 * only when the stored value actually changes, so setting the same value again does nothing.
 */
package unnamed;

/**
 * Logic that brokers some generic settings for some kind
 * of Connection Panel
 */
public class PortConfig extends BaseView
    implements LimitSetting, ConnectionSettings
{   
    //Connection Port count
    private int portCount = 1;
    

    private AlarmCriteria primaryMode = AlarmCriteria.NORMAL;
    private AlarmCriteria secondaryMode = AlarmCriteria.NORMAL;

    
    //Constructor
    public PortConfig(String title, NamedSource ma)
    {
        super(ma);
    }
    
   
    
    //Methods
    
    //General settings
    
    public void setLimitCode(int portCount)
    {
        // A zero or negative count throws IllegalArgumentException and leaves the old count in
        // place.
        if(portCount <= 0)
            throw new IllegalArgumentException(new StringBuffer
                ("Cannot set connection port count ").append(portCount)
                .toString());
       
        if(this.portCount != portCount)
        {
            this.portCount = portCount;
            stopWithState(true);
        }
    }
    
    
    public int getLimitCode()
    {
        return portCount;
    }
    
    
    public AlarmCriteria getLimit()
    {
        return primaryMode;
    }
    
    
    public void setLimit(AlarmCriteria mode)
    {
        // The check calls equals on the argument, so a null mode throws NullPointerException;
        // setDefaultLimit behaves the same way.
        if(!mode.equals(primaryMode))
        {
            primaryMode = mode;
            stopWithState(true);
        }
    }
    
    
    public AlarmCriteria getDefaultLimit()
    {
        return secondaryMode;
    }
    
    
    public void setDefaultLimit(AlarmCriteria mode)
    {
        if(!mode.equals(secondaryMode))
        {
            secondaryMode = mode;
            stopWithState(true);
        }
    }
    
}
