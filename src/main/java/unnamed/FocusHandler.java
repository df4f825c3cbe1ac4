/*
 * Closes the owning picker's popup when focus moves to a component outside the picker, judged by
 * the name of the component that receives focus. Gaining focus does nothing.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class FocusHandler implements FocusListener {

    private final DatePicker owner;
    
    public FocusHandler(DatePicker datepicker)
    {
        owner = datepicker;
    }
    
    public void focusGained(FocusEvent focusevent) {}
    
    public void focusLost(FocusEvent event)
    {
        boolean shouldHide = false;

        // A named component keeps the popup open only when its name starts with InpPanel, CalPanel
        // or NavPanel; an unnamed one closes it.
        if (event.getOppositeComponent() != null)
        {
            if (event.getOppositeComponent().getName() != null)
            {
                if (!event.getOppositeComponent().getName().startsWith("InpPanel") && !event.getOppositeComponent().getName().startsWith("CalPanel") && !event.getOppositeComponent().getName().startsWith("NavPanel"))
                {
                    shouldHide = true;
                }

                else
                {
                    shouldHide = false;
                }
            }

            else
            {
                shouldHide = true;
            }
        }

        else if (event.getOppositeComponent() == null) ;

        if (shouldHide)
        {
            owner.hidePopup();
        }
    }
}
