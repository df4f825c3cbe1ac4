/*
 * Callbacks to show help for a component or topics, and to show or hide windows.
 */
package unnamed;

import java.awt.Component;
import java.awt.Window;

public interface HelpWindowListener
{
    public void showHelpTopics(Component c, final String[] topics);

    public void showHelp(Component c);

    public void hideWindow(Window w);

    public void showWindow(Window w);
}
