package unnamed;

import java.awt.Component;
import java.awt.LayoutManager;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPanel;

/**
 * Panel whose setEnabled reaches each direct child except excluded ones. Excluded controls get
 * their enabled state from setExcludedEnabled through a ValidityGroup.
 */
public class DisableablePanel extends JPanel
{
    private final Set excluded = new HashSet();
    private ValidityGroup disabler;

    public DisableablePanel()
    {
    }

    public DisableablePanel(LayoutManager layout)
    {
        super(layout);
    }
    
    /**
     * Enables or disables the panel and all its children that are not excluded.
     */
    public void setEnabled(boolean enabled)
    {
        Component[] components=getComponents();
        for (int i=0;i<components.length;++i)
        {
            if (!excluded.contains(components[i]))
                ValidityGroup.applyEnabled(components[i], enabled);
        }
        // disabler exists only after setExcludedEnabled has been called once. The group's enabled
        // and visible states both follow the panel's state.
        if (disabler!=null)
        {
            disabler.setGroupEnabled(enabled);
            disabler.setGroupVisible(enabled);
        }
        super.setEnabled(enabled);
    }
    
    /**
     * Excludes a given component from those enabled or disabled 
     * when setEnabled() is called.
     * @param component
     */
    public void exclude(Component component)
    {
        assert component!=null;
        excluded.add(component);
    }
    
    // Excludes the control and lets the validity group track its own enabled state.
    public void setExcludedEnabled(Component control, boolean enabled)
    {
        if (disabler==null)
            disabler=new ValidityGroup();
        // The check keeps repeated calls from adding the same control to the group twice.
        if (!excluded.contains(control))
        {
            exclude(control);
            disabler.add(control);
        }
        disabler.updateComponent(control, enabled);
    }
}
