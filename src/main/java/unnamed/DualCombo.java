package unnamed;

import java.awt.Component;

public class DualCombo extends BaseNode
    implements ComponentTitled
{
    private RootSpec source;
    private ListSelector tabs;
    
    /**
     * Both models are registered, then attached. setPorts receives display before state, the
     * reverse of the constructor order.
     */
    public DualCombo(String name, ComboModel state, ComboModel display,
        RootSpec source, NamedSource context)
    {
        super(context);
        this.tabs = new ListSelector();
        this.source = source;
        registerModel(state);
        registerModel(display);
        attachModel(state);
        attachModel(display);
        tabs.setPorts(display, state);
    }
    
    public Component getPanel()
    {
        return tabs;
    }
    
    /**
     * The base class handles the event before the selector sees it.
     */
    public void onBind(NamedValueEvent event)
    {
        super.onBind(event);
        tabs.onChange(event);
    }
    
    public String getTitle()
    {
        return source.getName();
    }
}
