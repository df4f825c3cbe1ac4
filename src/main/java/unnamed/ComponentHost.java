/*
 * Extends Host with enabling or disabling an AWT component and adding or removing
 * ScreenIdentifierHandlers.
 */
package unnamed;

import java.awt.Component;

public interface ComponentHost extends Host {
      
    public void setComponentEnabled(Component component, boolean value);
    
    public void addHandler(ScreenIdentifierHandler handler);
    
    public void removeHandler(ScreenIdentifierHandler handler);
}
