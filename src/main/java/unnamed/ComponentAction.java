/*
 * Wraps a component as a named entry and hands it to a HelpWindowListener on request. setValue
 * asks for help topics using the entry's display strings, while setTarget asks for help on the
 * component alone.
 */
package unnamed;

import java.awt.Component;

public class ComponentAction extends NamedComponentEntry
{

    public ComponentAction(String name, ConfigSection parent, Component component)
    {
        super(name, parent, component);
    }

    /**
     * addListener, refresh, setEnabled and close are all no-ops here.
     */
    public void addListener(EventHandler handler)
    {
    }

    public void refresh()
    {
    }

    public void setEnabled(boolean show)
    {
    }

    public void close()
    {
    }

    public void setValue(HelpWindowListener listener, ScreenIdentifier screen)
    {
        assert listener != null;
        listener.showHelpTopics(getComponent(), getDisplayStrings());
    }

    public void setTarget(HelpWindowListener listener)
    {
        assert listener != null;
        listener.showHelp(getComponent());
    }
}
