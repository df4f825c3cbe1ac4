/*
 * Lets the user pick one module from a set of module trees. A top view shows the selected module,
 * and a popup list opened by the button or F9 shows all modules grouped by the CircuitPartitioner.
 * A choice in either view goes to select, which updates selected, rebuilds the top view from the
 * list's matching ItemView and notifies the change listeners. setModules must run before the top
 * view can show anything, because refreshTopView looks the selection up in the list view's data.
 * setDefaultNode presets selected and lastSelected, and setModules then keeps that node if it
 * appears among the loaded modules.
 */
package unnamed;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

/**
 * Module selector that shows the current module and offers a drop-down
 * list of all modules, opened by the button or F9.
 */
public class ModuleSelector extends DisableablePanel
{
    /**
     * The label filter key used by both views.
     */
    private static final PropertyKey labelKey = new PropertyKey(CertificateKeys.EVENT_STATUS, BindingTypes.STANDARD);
    private final LayoutOptions options = new LayoutOptions(true);
    private final JPopupMenu dropdown;
    private final JButton selectButton;
    private final ItemListPanel2 topView;
    private final ItemListPanel2 listView;
    /**
     * Change listeners, kept free of duplicates by addChangeListener and called in the order they
     * were added.
     */
    private final List listeners;
    private final NodeFilter nodeResolver;
    private final JScrollPane listScroll;
    private final CircuitPartitioner filter;
    /**
     * The current module, compared by identity in select and setModules.
     */
    private TreeNode2 selected;
    /**
     * setModules treats a null value here as a reason to notify listeners when it keeps a
     * selection.
     */
    private TreeNode2 lastSelected;
    private JPanel cardPanel;
    private CardLayout cards;
    private JComponent blankPanel;
    /**
     * The assertion checks below run only when assertions are enabled for this class. classRef
     * caches the Class looked up by classForName.
     */
    public static final boolean assertionsDisabled=!(ModuleSelector.classRef == null ? (ModuleSelector.classRef=classForName("unnamed.ModuleSelector")) : ModuleSelector.classRef).desiredAssertionStatus();
    public static Class classRef;
    
    public ModuleSelector(NodeFilter nodeResolver)
    {
        super(new GridBagLayout());
        this.listeners = new ArrayList();
        // Groups the modules by the three listed card types when building the drop-down list.
        this.filter = new CircuitPartitioner(new ComponentType2[]
                { ComponentType2.NODE_CONTROLLER_CARD, ComponentType2.NODE_PROTECTION_CARD, ComponentType2.FAN_CARD });
        this.cardPanel = new JPanel();
        this.cards = new CardLayout();
        this.blankPanel = new JPanel();
        this.nodeResolver = nodeResolver;
        MouseSelectionHandler selectionHandler = new MouseSelectionHandler(ContextMenu.problemItems);
        // A disabled handler, attached as the top view's click listener.
        selectionHandler.setEnabled(false);
        this.topView = new ItemListPanel2(false, true, this.options, true);
        this.topView.addHandler(new LabelFilter(labelKey));
        this.topView.setBorder((Border) null);
        // A selection change in the top view goes straight to select.
        this.topView.addChangeListener(new SelectionChangeListener()
        {
            public void selectionChanged()
            {
                ModuleSelector.applySelection(ModuleSelector.this, ModuleSelector.getTopView(ModuleSelector.this).getSelected());
            }
        });
        this.topView.addClickListener(selectionHandler);
        this.listView = new ItemListPanel2(false, true, this.options, false);
        this.listView.addHandler(new LabelFilter(labelKey));
        this.listView.addChangeListener(new SelectionChangeListener()
        {
            public void selectionChanged()
            {
                TreeNode2 o = ModuleSelector.getListView(ModuleSelector.this).getSelected();
                // Null selections are ignored. Only a real choice updates the module and closes
                // the popup.
                if (o != null)
                {
                    ModuleSelector.applySelection(ModuleSelector.this, o);
                    ModuleSelector.hidePopupFor(ModuleSelector.this);
                }
            }
        });
        this.listScroll = new JScrollPane(this.listView);
        // 31 is HORIZONTAL_SCROLLBAR_NEVER, so the list never scrolls sideways. showPopup sets the
        // viewport width from the list's preferred width instead.
        this.listScroll.setHorizontalScrollBarPolicy(31);
        this.listScroll.getVerticalScrollBar().setUnitIncrement(30);
        this.listScroll.setBorder((Border) null);
        this.dropdown = new JPopupMenu();
        this.dropdown.add(this.listScroll);
        this.selectButton = new JButton("Select new module (F9)");
        this.selectButton.setIcon(IconLoader.loadIcon(this, "down16.gif"));
        // 2 is SwingConstants.LEFT, which puts the text to the left of the down-arrow icon.
        this.selectButton.setHorizontalTextPosition(2);
        this.selectButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                ModuleSelector.this.showPopup();
            }
        });
        blankPanel.setBackground(ThemeColors.getColor("SecondaryTwo"));
        RoundedBorder roundedBorder = new RoundedBorder(3);
        roundedBorder.setBorderColor(Color.GRAY);
        blankPanel.setBorder(roundedBorder);
        blankPanel.setEnabled(false);
        blankPanel.setPreferredSize(LayoutOptions.DEFAULT_SIZE);
        cardPanel.setLayout(cards);
        cardPanel.add(topView, "TopContainer");
        cardPanel.add(blankPanel, "BlankComponent");
        // Anchor 18 is NORTHWEST for the card panel and 14 is SOUTHEAST for the button, and
        // neither cell fills.
        add(cardPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 0, 0), 0, 0));
        add(selectButton, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 14, 0, new Insets(0, 12, 0, 0), 0, 0));
        // Key code 120 is F9, which toggles the popup: it opens it when hidden and hides it when
        // shown.
        ComponentUtil2.bindKeyAction(this, 120, new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                if (!ModuleSelector.isPopupShowing(ModuleSelector.this))
                {
                    ModuleSelector.this.showPopup();
                } else
                {
                    ModuleSelector.hidePopupFor(ModuleSelector.this);
                }

            }

        });
    }

    private boolean isPopupVisible()
    {
        return dropdown.isVisible();
    }

    public void showPopup()
    {
        requestFocusInWindow();
        // The width follows the list's preferred width and the height is capped at 500 pixels. For
        // example, a list that prefers 800 pixels gets a 500-pixel viewport and scrolls
        // vertically.
        int width = (int) listView.getPreferredSize().getWidth();
        final int MAX_HEIGHT = 500;
        int height = Math.min(MAX_HEIGHT, (int) listView.getPreferredSize().getHeight());
        listView.clearSelection();
        listScroll.getViewport().setPreferredSize(new Dimension(width, height));
        int popupWidth = (int) dropdown.getPreferredSize().getWidth();
        // Places the popup below the button with the right edges aligned. x is the button width
        // minus the popup width, so a 150-pixel button and a 300-pixel popup give x = -150.
        dropdown.show(selectButton, selectButton.getWidth() - popupWidth, selectButton.getHeight());
    }

    private void hidePopup()
    {
        dropdown.setVisible(false);
    }

    /**
     * Rebuilds the list, then keeps the previous selection if an equal node exists in the new
     * trees. The kept node is the new tree's instance, resolved through nodeResolver. Listeners
     * are notified only when resolution changed the node or lastSelected is still null. A
     * selection missing from the new modules becomes null without any notification.
     */
    public void setModules(String groupName, TreeNode2[] modules)
    {
        filter.setGroupName(groupName);
        List groups = filter.sortAndGroup(modules);
        listView.setData(groups, new SelectionGroup(), nodeResolver);
        if (selected != null)
        {
            selected = findInArray(selected, modules);
            if (selected != null)
            {
                TreeNode2 resolvedNode = resolveNode(selected);
                if (!assertionsDisabled && resolvedNode == null)
                {
                    throw new AssertionError();
                }

                if (selected != resolvedNode || lastSelected == null)
                {
                    selected = resolvedNode;
                    lastSelected = selected;
                    refreshTopView();
                    notifyListeners();
                }
            }
        }
        // With no surviving selection and at least one module, the list model is cleared. With an
        // empty array, the list keeps the data just set.
        if (selected == null && modules.length > 0)
        {
            listView.clearModel();
        }
        refreshTopView();
    }

    /**
     * Searches each root depth-first in array order and returns the first equal node, or null.
     */
    private static TreeNode2 findInArray(TreeNode2 item, TreeNode2[] array)
    {
        for (int i = 0; i < array.length; i++)
        {
            TreeNode2 found = findInTree(item, array[i]);
            if (found != null)
            {
                return found;
            }
        }

        return null;
    }

    /**
     * A preorder search using equals. It returns the node from the searched tree rather than item,
     * so later identity checks use the new instance.
     */
    private static TreeNode2 findInTree(TreeNode2 item, TreeNode2 node)
    {
        if (item.equals(node))
        {
            return node;
        }
        for (int i = 0; i < node.getChildren2().length; i++)
        {
            TreeNode2 found = findInTree(item, node.getChildren2()[i]);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * Shows only the selected module: the top view gets a one-element list holding the list view's
     * ItemView for it, so the list must already contain the selection.
     */
    private void refreshTopView()
    {
        if (selected != null)
        {
            SelectionGroup itemStateHandler = new SelectionGroup();
            ArrayList groups = new ArrayList();
            ItemView view = listView.findView(selected);
            if (!assertionsDisabled && view == null)
            {
                throw new AssertionError();
            }

            groups.add(view);
            topView.setData(groups, itemStateHandler, nodeResolver);
            topView.select(selected);
        }
    }

    public void addChangeListener(SelectionChangeListener listener)
    {
        // Duplicates by equals are ignored, so each listener is called once per change.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }

    }

    public void removeChangeListener(SelectionChangeListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Sets lastSelected even to null but replaces selected only for a non-null node. Nothing is
     * refreshed or notified here, and the node takes effect on the next setModules.
     */
    public void setDefaultNode(TreeNode2 node)
    {
        lastSelected = node;
        if (node != null)
        {
            selected = node;
        }
    }

    private void select(TreeNode2 node)
    {
        // Identity comparison: selecting the same instance again neither rebuilds the top view nor
        // notifies listeners.
        if (selected != node)
        {
            selected = node;
            refreshTopView();
            notifyListeners();
        }
    }

    /**
     * Returns the node itself when the filter accepts it, and otherwise whatever related node the
     * filter finds.
     */
    private TreeNode2 resolveNode(TreeNode2 node)
    {
        if (nodeResolver.accepts(node))
        {
            return node;
        } else
        {
            return nodeResolver.findMatchingAncestorOrDescendant(node);
        }
    }

    private void notifyListeners()
    {
        Iterator it = listeners.iterator();
        while (it.hasNext())
        {
            SelectionChangeListener next = (SelectionChangeListener) it.next();
            next.selectionChanged();
        }

    }

    public TreeNode2 getSelected()
    {
        return selected;
    }

    /**
     * Disabling swaps the top view for the blank rounded panel, and enabling shows the top view
     * again.
     */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        if (b)
        {
            cards.show(cardPanel, "TopContainer");
        } else
        {
            cards.show(cardPanel, "BlankComponent");
        }
    }

    /**
     * These static accessors let the anonymous listeners reach private members.
     */
    public static ItemListPanel2 getTopView(ModuleSelector modular)
    {
        return modular.topView;
    }

    public static void applySelection(ModuleSelector modular, TreeNode2 item)
    {
        modular.select(item);
    }

    public static ItemListPanel2 getListView(ModuleSelector modular)
    {
        return modular.listView;
    }

    public static void hidePopupFor(ModuleSelector modular)
    {
        modular.hidePopup();
    }

    public static boolean isPopupShowing(ModuleSelector modular)
    {
        return modular.isPopupVisible();
    }

    /**
     * A missing class surfaces as NoClassDefFoundError, with the original exception as its cause.
     */
    public static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        } catch (ClassNotFoundException exception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(exception);
        }

    }
}
