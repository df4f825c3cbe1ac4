/*
 * Puts two SwingComponentHolders into one TributaryPanel and makes both of them dependents and
 * change sources of this panel. Each event goes first to the base class and then to the
 * TributaryPanel, and the title is the ElementModel's name.
 */
package unnamed;

import java.awt.Component;

public class DualCombo extends BasePanel
    implements ComponentTitled
{
    private ElementModel source;
    private TributaryPanel tabs;
    
    public DualCombo(String name, SwingComponentHolder state, SwingComponentHolder display,
        ElementModel source, NamedSource context)
    {
        super(context);
        this.tabs = new TributaryPanel();
        this.source = source;
        addDependent(state);
        addDependent(display);
        addChangeSource(state);
        addChangeSource(display);
        tabs.setPorts(display, state);
    }
    
    public Component getPanel()
    {
        return tabs;
    }
    
    public void handleEvent(NamedValueEvent event)
    {
        super.handleEvent(event);
        tabs.onChange(event);
    }
    
    public String getTitle()
    {
        return source.getName();
    }
}
