/*
 * A tabbed pane whose tabs are registered under string page keys and tied by tab index to a screen
 * name. selectPage finds a tab by matching a ScreenIdentifier's name against the page keys.
 * fireActionEvent sends the selected tab's screen name, wrapped in an ActionCommand, to the
 * registered ActionListeners. Both maps assume tabs are only appended through addPage.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTabbedPane;

public class KeyedTabbedPane extends JTabbedPane implements Host
{
    private final Map<Object,Object> pageIndexes = new HashMap<>();
    /**
     * Maps a tab index to its screen name; fireActionEvent reads it for the selected tab.
     */
    private final Map<Object,Object> pageKeysByIndex = new HashMap<>();
    
    public KeyedTabbedPane()
    {
        super();
        setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        addChangeListener(new TabChangeListener(this));
        setBorder(BorderFactory.createEmptyBorder());
    }
    
    public void addPage(String pageKey, String title, Component component, String screenName)
    {
        insertPage(pageKey, component, title, screenName);
    }
    
    private void insertPage(String pageKey, Component component, Object constraints, String screenName)
    {
        // A null key or component throws NullPointerException, and a key already in use throws
        // IllegalArgumentException, before any tab is added.
        if (pageKey == null || component == null)
        {
            throw new NullPointerException();
        }

        else if (pageIndexes.containsKey(pageKey))
        {
            throw new IllegalArgumentException("A tab with this pageKey already exists: " + pageKey);
        }

        else
        {
            Integer tabIndex = new Integer(getTabCount());
            add(component, constraints, tabIndex);

            // When assertions are enabled, an index already present in pageKeysByIndex throws
            // AssertionError, after the component has already been added.
            if (assertionsDisabled || !pageKeysByIndex.containsKey(tabIndex))
            {
                // addPage passes the title string here, so this branch runs only for an Icon
                // constraint.
                if (constraints instanceof Icon)
                {
                    setDisabledIconAt(tabIndex, (Icon) constraints);
                }

                pageIndexes.put(pageKey, tabIndex);
                pageKeysByIndex.put(tabIndex, screenName);
            }

            else
            {
                throw new AssertionError("A tab with this index already exists: " + tabIndex);
            }
        }
    }
    
    public void selectPage(ScreenIdentifier screen)
    {
        String pageKey = screen.getName();
        Integer tabIndex = (Integer)pageIndexes.get(pageKey);

        // An unknown name throws, while a disabled tab is left unselected without any error.
        if (tabIndex == null)
        {
            throw new IllegalArgumentException();
        }

        else
        {
            if (isEnabledAt(tabIndex))
            {
                setSelectedIndex(tabIndex);
            }
        }
    }
    
    public void addActionListener(ActionListener listener)
    {
        // Listeners are stored in JComponent's listenerList under the ActionListener class, whose
        // Class object is cached on first use.
        listenerList.add(actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass, listener);
    }
    
    private void fireActionEvent()
    {
        String screenName = (String)pageKeysByIndex.get(new Integer(getSelectedIndex()));

        // Nothing fires when the selected index has no screen name, as with -1 for an empty pane.
        if (screenName != null)
        {
            Object[] listeners = listenerList.getListenerList();
            // The event id 999 + 2 = 1001 is the value of ActionEvent.ACTION_PERFORMED.
            ActionCommand event = new ActionCommand(this, 999 + 2, new ScreenIdentifier(screenName));

            // listenerList holds class and listener pairs, so this loop steps two at a time from
            // the end and notifies the most recently added listener first.
            for (int i = listeners.length - 2; i >= 0; i -= 2)
            {
                if (listeners[i] == (actionListenerClass == null ? (actionListenerClass = classForName("java.awt.event.ActionListener")) : actionListenerClass))
                {
                    ((ActionListener)listeners[i + 1]).actionPerformed(event);
                }
            }
        }
    }
    
    public static void fireActionEventFor(KeyedTabbedPane pane)
    {
        pane.fireActionEvent();
    }
    
    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    
    /**
     * Computed once at class initialization. ownClass has no initializer of its own, so the Class
     * stored into it here is kept.
     */
    public static final boolean assertionsDisabled = !(KeyedTabbedPane.ownClass == null ? (KeyedTabbedPane.ownClass = classForName("unnamed.KeyedTabbedPane")) : KeyedTabbedPane.ownClass).desiredAssertionStatus();
    public static Class ownClass;
    public static Class actionListenerClass;
}
