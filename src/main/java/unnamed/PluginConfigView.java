/*
 * Swing panel that lets the user pick a module from a ModuleSelector and shows a status panel and
 * a body view for that choice. bind takes the tributary host and the location owner from a
 * BindingMap. Each onChange then enables the controls, refills the selector from the tributary's
 * ports, updates the status panel and body visibility, and hands the current selection to every
 * registered ScreenIdentifierHandler. A selection change, or a status update for a runnable
 * module, dispatches an ActionCommand with id 1001 to the listeners added through
 * addActionListener. selectPage must run before handler notifications, since they read the
 * identifier it stores.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class PluginConfigView extends ConfigurablePanel
    implements ComponentHost
{
    private final class DisabledPluginPanel extends DisableablePanel
    {

        /**
         * With an icon, the panel shows its name and image. With none, it shows an OK message and
         * a tick when pluginAlreadyDisabled is false, and hides itself when it is true.
         * getDisabledPanel returns this same panel, the view's single disabledPanel instance.
         */
        public void updateStatus(LabeledIcon icon, boolean pluginAlreadyDisabled)
        {
            if(icon != null)
            {
                PluginConfigView.getDisabledPanel(PluginConfigView.this).setVisible(true);
                statusLabel.setStatusText(icon.getName());
                statusLabel.setStatusIcon(icon.getIcon());
            } else
            if(!pluginAlreadyDisabled)
            {
                PluginConfigView.getDisabledPanel(PluginConfigView.this).setVisible(true);
                statusLabel.setStatusText("The selected module is now OK.");
                statusLabel.setStatusIcon(IconLoader.loadIcon(this, "tick32.gif"));
            } else
            {
                PluginConfigView.getDisabledPanel(PluginConfigView.this).setVisible(false);
            }
        }

        private final StatusLabel statusLabel;

        public DisabledPluginPanel()
        {
            statusLabel = new StatusLabel();
            statusLabel.setStatusText("The selected module is missing, not the expected type, or not ready.  Please select another module, or resolve the problem.");
            statusLabel.setStatusIcon(IconLoader.loadIcon(this, "prob_mismatch.png"));
            statusLabel.setName("disabledComponentLabel");
            setLayout(new GridBagLayout());
            // The label takes the top row, anchored north-west (18) and stretched horizontally
            // (fill 2); the spacer below gets all vertical weight and fills both ways, keeping the
            // label at the top.
            add(statusLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
            add(new Spacer(), new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
        }
    }


    /**
     * Both arguments are ignored; any change re-reads readiness and rebuilds the view. bind must
     * have run first, as tributary and owner are null until then.
     */
    public void onChange(Event explorer2, NamedValueEvent namedValue)
    {
        refreshStatus();
        refreshView();
    }

    public void setWaitCursor(boolean active)
    {
        super.setWaitCursor(active);
        // The validity group's visibility follows the wait-cursor flag.
        validityGroup.setGroupVisible(active);
    }

    private void refreshStatus()
    {
        validityGroup.setGroupEnabled(tributary.isReady());
    }

    private void refreshView()
    {
        // Nothing is rebuilt until both the tributary host and the owner report ready.
        if(!tributary.isReady() || !owner.isReady())
        {
            return;
        } else
        {
            TreeNode2 modules[] = tributary.getTributaryPorts();
            // The label passed to setModules is "Terminal" when the owner's state model is IDU,
            // otherwise "Node".
            String nodeType = owner.getStateModel().isIdu() ? "Terminal" : "Node";
            // The selection listener is detached while the selector is refilled, so change events
            // from setModules do not each dispatch a change; updateStatusPanel then decides once
            // whether to fire.
            unregisterRefresh();
            moduleSelector.setModules(nodeType, modules);
            registerRefresh();
            updateStatusPanel();
            notifySelectionListeners();
            return;
        }
    }

    private void buildLayout()
    {
        // The label, selector and status panel are grouped so refreshStatus and setWaitCursor can
        // enable or show them together; they start disabled until the tributary is ready.
        validityGroup.add(moduleLabel);
        validityGroup.add(moduleSelector);
        validityGroup.add(disabledPanel);
        validityGroup.setGroupEnabled(false);
        setName("PluginConfigView");
        bodyPanel.setLayout(new BorderLayout());
        bodyPanel.add(centerPanel, "Center");
        centerPanel.setLayout(new BorderLayout());
        moduleLabel.setText("Module:");
        // Built after setName, so the label is named "PluginConfigViewModuleLabel".
        moduleLabel.setName((new StringBuilder(String.valueOf(getName()))).append("ModuleLabel").toString());
        moduleLabel.setToolTipText("Selected module - F9 to change");
        moduleLabel.setLabelFor(moduleSelector);
        moduleSelector.setRequestFocusEnabled(true);
        moduleSelector.setToolTipText("Selected module - F9 to change");
        moduleSelector.setName("ModuleCombo");
        // Created before registerRefresh adds it to the selector; each selection change then
        // dispatches a change event carrying the new selection.
        selectionListener = new SelectionChangeListener() {

            public void selectionChanged()
            {
                PluginConfigView.triggerUpdate(PluginConfigView.this);
            }

        };
        registerRefresh();
        spacer.setPreferredSize(new Dimension(0, 0));
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        add(moduleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(0, 0, 18, 12), 0, 0));
        add(moduleSelector, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(0, 0, 12, 0), 0, 0));
        // The spacer's internal x padding of 680 holds column 1 at least that wide.
        add(spacer, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 680, 0));
        add(disabledPanel, new GridBagConstraints(0, 2, 3, 1, 0.0D, 0.0D, 18, 1, new Insets(0, 0, 12, 0), 0, 0));
        // Only the body row has weight in both directions, so it takes all extra space; the status
        // panel and body span three columns.
        add(bodyPanel, new GridBagConstraints(0, 3, 3, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    private void registerRefresh()
    {
        moduleSelector.addChangeListener(selectionListener);
    }

    private void unregisterRefresh()
    {
        moduleSelector.removeChangeListener(selectionListener);
    }

    /**
     * Replaces whatever the center panel held with customView. isEmpty is kept for
     * updateStatusPanel, which shows the body regardless of the selection while it is true.
     */
    public void setComponentEnabled(Component customView, boolean isEmpty)
    {
        centerPanel.removeAll();
        centerPanel.add(customView, "Center");
        emptyState = isEmpty;
    }

    public boolean isAcceptable(TreeNode2 key)
    {
        return filter.accepts(key);
    }

    /**
     * Stores the identifier whose name notifySelectionListeners reuses. Data the filter rejects is
     * swapped for the filter's matching ancestor or descendant before it becomes the selector's
     * default; null data is passed on unchanged.
     */
    public void selectPage(ScreenIdentifier searchPreferences)
    {
        identifier = searchPreferences;
        TreeNode2 treeKey = (TreeNode2)searchPreferences.getData();
        if(treeKey != null && !isAcceptable(treeKey))
            treeKey = filter.findMatchingAncestorOrDescendant(treeKey);
        moduleSelector.setDefaultNode(treeKey);
    }

    /**
     * listeners is a HashSet, so adding a handler twice keeps one entry; the null check is an
     * assert and runs only with assertions enabled.
     */
    public void addHandler(ScreenIdentifierHandler nav)
    {
        assert nav != null;
        listeners.add(nav);
    }

    public void removeHandler(ScreenIdentifierHandler nav)
    {
        assert nav != null;
        listeners.remove(nav);
    }

    private void notifySelectionListeners()
    {
        // Iterates a copy so a handler may add or remove handlers during dispatch; with a HashSet
        // the call order is unspecified. Each handler gets a new ScreenIdentifier with the stored
        // identifier's name and the current selection.
        Iterator iterator = (new ArrayList(listeners)).iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            ScreenIdentifierHandler navigator = (ScreenIdentifierHandler)iterator.next();
            navigator.handle(new ScreenIdentifier(identifier.getName(), moduleSelector.getSelected()));
        } while(true);
    }

    /**
     * The status message is updated before visibility; a change event fires for a selectable,
     * runnable module, in the empty state too, so a screen shown again without a module names the
     * module it shows, as it does when first shown.
     */
    private void updateStatusPanel()
    {
        TreeNode2 plugin = (TreeNode2)moduleSelector.getSelected();
        updateDisabledMessage(plugin);
        // For example, with emptyState false, a null selection or one whose id is not a success
        // hides the body; with emptyState true the body stays visible even without a module.
        setBodyVisible(emptyState || plugin != null && plugin.getId().isSuccess());
        if(hasRunnableModule(plugin))
            fireChange();
    }

    private void setBodyVisible(boolean visible)
    {
        centerPanel.setVisible(visible);
    }

    private boolean hasRunnableModule(TreeNode2 plugin)
    {
        // False for no module or for one whose id is blocking; otherwise the module's own
        // isRunnable decides.
        return plugin != null && !plugin.getId().isBlocking() ? plugin.isRunnable() : false;
    }

    private void updateDisabledMessage(TreeNode2 plugin)
    {
        // A null selection gets a fixed mismatch icon and message, so updateStatus shows the panel
        // in that case; a selected module supplies its own status, which may be null.
        LabeledIcon item;
        if(plugin != null)
            item = plugin.getStatus();
        else
            item = new IconItem("prob_mismatch.png", "The selected module is missing, not the expected type, or not ready.  Please select another module, or resolve the problem.");
        disabledPanel.updateStatus(item, plugin != null && plugin.getId().isSuccess());
    }

    public void addActionListener(ActionListener actionListener)
    {
        dispatcher.addActionListener(actionListener);
    }

    private void fireChange()
    {
        postChangeEvent((TreeNode2)moduleSelector.getSelected());
    }

    private void postChangeEvent(TreeNode2 plugin)
    {
        // The command carries id 1001 and a ScreenIdentifier pairing this view's plugin name with
        // the given module, which may be null.
        ActionCommand taskContext = new ActionCommand(this, 1001, new ScreenIdentifier(pluginName, plugin));
        dispatcher.dispatch(taskContext);
    }

	/**
	 * Lets the anonymous selection listener fire a change on the given view.
	 */
	public static void triggerUpdate(PluginConfigView view)
	{
		view.fireChange();
	}

	public static DisabledPluginPanel getDisabledPanel(PluginConfigView view)
	{
		return view.disabledPanel;
	}

        private final ActionDispatcher dispatcher = new ActionDispatcher();
        private final JPanel centerPanel = new JPanel();
        private final DisabledPluginPanel disabledPanel = new DisabledPluginPanel();
        private final JPanel bodyPanel = new JPanel();
        private final JLabel moduleLabel = new JLabel();
        private final ValidityGroup validityGroup = new ValidityGroup();
        private static final PropertyKey tributaryKey;
        private static final PropertyKey ownerKey;
        private static final PropertyKey extraKey;
        private static final PropertyKey keys[];
        private TributaryHost tributary = null;
        private final String pluginName;
        private final JPanel spacer = new JPanel();
        /**
         * Set by setComponentEnabled; while true the body stays visible whatever is selected.
         */
        private boolean emptyState;
        private final ModuleSelector moduleSelector;
        private LocationContainer owner;
        private final NodeFilter filter;
        private SelectionChangeListener selectionListener;
        private final Set listeners = new HashSet();
        /**
         * Set by selectPage; notifySelectionListeners needs it non-null.
         */
        private ScreenIdentifier identifier;

        static
        {
            tributaryKey = new PropertyKey(CertificateKeys.SYSTEM, BindingTypes.DEFAULT);
            ownerKey = new PropertyKey(CertificateKeys.DUCT, BindingTypes.DEFAULT);
            extraKey = new PropertyKey(CertificateKeys.CACHE, BindingTypes.DEFAULT);
            // Order is tributary, owner, extra; getItems returns this shared array itself, not a
            // copy.
            keys = (new PropertyKey[] {
                tributaryKey, ownerKey, extraKey
            });
        }

        /**
         * Both arguments are required. The selector uses the same filter as isAcceptable, and
         * buildLayout runs last because it wires up moduleSelector.
         */
        public PluginConfigView(String nodeType, NodeFilter filter)
        {
            emptyState = false;
            Preconditions.checkBothNotNull(nodeType, filter);
            pluginName = nodeType;
            moduleSelector = new ModuleSelector(filter);
            this.filter = filter;
            buildLayout();
        }

        public PropertyKey[] getItems()
        {
            return keys;
        }

        /**
         * Reads the tributary host and the owner by their keys, then lets the superclass apply the
         * whole map.
         */
        public void bind(BindingMap binder)
        {
            tributary = (TributaryHost)binder.get(tributaryKey);
            owner = (LocationContainer)binder.get(ownerKey);
            applyBindings(binder);
        }
}
