package unnamed;

import java.awt.Component;

public class ComponentAction extends NamedComponentEntry
{

    public ComponentAction(String name, ConfigSection parent, Component component)
    {
        super(name, parent, component);
    }

    /**
     * Handler, update, visibility and clear are all no-ops here.
     */
    public void setHandler(EventHandler handler)
    {
    }

    public void onUpdate()
    {
    }

    public void setShown(boolean show)
    {
    }

    public void clear()
    {
    }

    /**
     * The screen argument is not used. A null listener is caught only when assertions are enabled.
     */
    public void showHelp(HelpWindowListener listener, ScreenIdentifier screen)
    {
        assert listener != null;
        listener.showHelpTopics(getTopic(), getContext());
    }

    public void showHelp(HelpWindowListener listener)
    {
        assert listener != null;
        listener.showHelp(getTopic());
    }
}
