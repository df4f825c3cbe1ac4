/*
 * Assembles the main window's menu bar and maintains a New Portal submenu of parameterised
 * actions. The contributor set by setListener is called back from installMenuBar and adds menus
 * and items, and each item lands in the most recently added menu. Parameter notifications add an
 * action to a list keyed by launch mode and then rebuild the submenu, which is inserted at the top
 * of the File menu when needed. Flag notifications enable or disable submenu items by caption.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class MenuBuilder implements ParameterListener
{
    /**
     * Supplies the shared Action objects that addActionItem looks up by item name.
     */
    private final Navigator actionFactory;
    
    /**
     * Menus in the order they were added, which is also their order on the bar; lastMenu reads the
     * end of this list.
     */
    private final List menus;
    
    private MenuContributor listener;
    
    // The menu containing the list of portal connections.
    private final NamedMenu newPortalMenu;
    
    // Actions used to construct the New Portal menu, grouped by launch mode.
    private final SortedMap portalActions;
    
    public MenuBuilder()
    {
        actionFactory = Navigator.getInstance();
        menus = new ArrayList();
        newPortalMenu = new NamedMenu("New Portal", 'N');
        // The TreeMap orders groups by the LaunchMode keys, so those keys must be mutually
        // comparable.
        portalActions = new TreeMap();
    }
    
    public void setListener(MenuContributor listener)
    {
        this.listener = listener;
    }

    /**
     * Drives the process of loading the menu, then
     * assembles the menu items into a menu bar and 
     * attaches it to the specified frame.
     */
    public void installMenuBar(JFrame frame)
    {
        assert listener != null;
        // The contributor must add at least one menu here, and the assert that follows checks this
        // before the bar is built.
        listener.contribute(this);
        assert !menus.isEmpty();
        
        JMenuBar menuBar = new JMenuBar();
        menuBar.setName("mainMenuBar");

        for (int i = 0; i < menus.size(); i++)
            menuBar.add((NamedMenu)menus.get(i));
        frame.setJMenuBar(menuBar);
    }
    
    public void onParamChanged(String caption, LaunchMode mode, ParameterKind commandHandler, Object parameter)
    {
        Preconditions.checkNotNull(caption, commandHandler);
    
        // Make sure the New Portal menu is present.  Doesn't matter if it's
        // empty; we just need it in the menu structure.
        ensureNewPortalItem();
        
        // Create a new Action that passes the parameter to the handler
        if (!portalActions.containsKey(mode))
            portalActions.put(mode, new ArrayList());

        // Copied into final locals so the anonymous action below can capture them.
        final ParameterKind handler = commandHandler;
        final Object value = parameter;
        ((List)portalActions.get(mode)).add
        (
            new AbstractAction()
            {
                {
                    putValue(Action.NAME, caption);
                }
                
                public void actionPerformed(ActionEvent e)
                {
                    // Each choice hands the handler the parameter that was passed when this action
                    // was created.
                    handler.invoke(value);
                }
            }
        );
        rebuildNewPortalMenu();
    }
    
    public void onFlagChanged(String caption, boolean enable)
    {
        // Searches only the New Portal submenu; a caption not found there trips the assert and is
        // otherwise ignored.
        JMenuItem menuItem = findMenuItem(caption, newPortalMenu.getSubElements());
        if (menuItem == null)
        {
            assert false;
            return;
        }
        menuItem.setEnabled(enable);
    }
    
    private void rebuildNewPortalMenu()
    {
        // Clear all actions from the portal submenu...
        newPortalMenu.removeAll();
        
        // ...and now rebuild it by adding all the defined actions in the order of
        // the sorted map, with a separator between the groups.
        for (Iterator i = portalActions.values().iterator(); i.hasNext(); )
        {
            List actions = (List)i.next();
            for (int j = 0; j < actions.size(); j++)
            {
                Action action = (Action)actions.get(j);
                newPortalMenu.add(action);
            }
            // A separator goes only between groups, so none trails the last one; for example,
            // groups A and B give A's items, a separator, then B's items.
            if (i.hasNext())
                newPortalMenu.addSeparator();
        }
    }
    
    private JMenuItem findMenuItem(String caption, MenuElement[] elements)
    {
        assert caption != null;
        for (int i = 0; i < elements.length; i++)
        {
            // A popup, which is what a JMenu exposes as its sub-element, is searched recursively
            // and its result is returned at once, so no later element is checked.
            if (elements[i] instanceof JPopupMenu)
                return findMenuItem(caption, ((JPopupMenu)elements[i]).getSubElements());
            
            else if (elements[i] instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem)elements[i];
                if (caption.equals(item.getText()))
                    return (JMenuItem)elements[i];
            }
        }
        return null;
    }
    
    public void addMenu(String menuName, char mnemonic)
    {
        // The component name is derived from the caption, so File becomes FileMenu, which is the
        // name getFileMenu searches for.
        addNamedMenu(menuName, mnemonic, menuName+"Menu");
    }
    
    public void addNamedMenu(String menuName, char mnemonic, String newName)
    {
        NamedMenu menu = new NamedMenu(menuName, mnemonic);
        menu.setName(newName);
        menus.add(menu);
    }
    
    public void addMenuItem(String itemName)
    {
        // For example, EditCut gets the component name EditCutMenuItem.
        addMenuItemFor(itemName, itemName + "MenuItem");
    }

    public void addMenuItemFor(String itemName, String newName)
    {
        addActionItem(itemName, newName, lastMenu());
    }

    public void addActionItem(String itemName, String newName, JMenu menu) 
    {
        // The item name doubles as the key into the Navigator's actions.
        Action action = actionFactory.getAction(itemName);
        ActionMenuItem actionMenuItem = new ActionMenuItem(action);
        actionMenuItem.setName(newName);
        menu.add(actionMenuItem);
    }
    
    public final void addSeparator2()
    {
        lastMenu().addSeparator();
    }
    
    public void buildFileMenu()
    {
        addMenu("File", 'F');
        addMenuItem("FileRefreshAll");
        addMenuItem("FileCommitAll");
        
        addSeparator2();
        addMenuItem("FileBackPage");
        addMenuItem("FileForwardPage");        

    	addSeparator2();
    	addMenuItem("FileExit");
    }
    
    private void ensureNewPortalItem()
    {
        JMenu file = getFileMenu();
        // Only the children of the File menu's popup are checked for an item captioned New Portal.
        // If it is absent, the submenu goes in at index 0 and a separator at index 1, so later
        // calls find it and insert nothing.
        JMenuItem newPortal = findItemByText(file.getSubElements()[0], "New Portal");
        if (newPortal == null)
        {
            file.insert(newPortalMenu, 0);
            file.insertSeparator(1);
        }
    }
    
    private JMenuItem findItemByText(MenuElement elements, String caption)
    {
        for (int i = 0; i < elements.getSubElements().length; i++)
        {
            // Every sub-element of the popup is taken to be a JMenuItem.
            JMenuItem item = (JMenuItem)elements.getSubElements()[i];
            if (item.getText().equals(caption))
                return item;
        }
        return null;
    }
    
    private JMenu getFileMenu()
    {
        for (int i = 0; i < menus.size(); i++)
        {
            JMenu menu = (JMenu)menus.get(i);
            // Matches on the component name set through addMenu, not on the visible caption.
            if (menu.getName().equals("FileMenu"))
                return menu;
        }
        
        assert false;
        return null;
    }
    
    public void buildEditMenu()
    {
        addMenu("Edit", 'E');

        addMenuItem("EditCut");
        addMenuItem("EditCopy");
        addMenuItem("EditPaste");
        
        addSeparator2();

        addMenuItem("EditPreferences");
    }

    public void buildHelpMenu()
    {
        addMenu("Help", 'H');
        addMenuItem("HelpPortalManual");
        addMenuItem("HelpEclipseManual");
        
        addSeparator2();
        
        addMenuItem("HelpCustomerSupport");
        // Uses an explicit component name instead of the derived HelpAboutWMTMenuItem.
        addMenuItemFor("HelpAboutWMT", "aboutPortalMenuItem");
    }

    private NamedMenu lastMenu()
    {
        assert menus.size() > 0;
        // Every addMenuItem and addSeparator2 call targets this menu, so a menu must be added
        // before its items.
        NamedMenu namedMenu = (NamedMenu)menus.get(menus.size()-1);
        assert namedMenu != null;
        return namedMenu;
    }
}
