/*
 * Shows a help tree whose nodes come from a ConfigSource and whose channel states are attached to
 * a ViewContainer, and opens help topics through the help subsystem. The tree is filled once the
 * source reports ready, either on activation or on a later event from the source or the container.
 * updateReadiness then tracks whether both are ready, and attaches the node states whenever the
 * container is ready. The path methods walk the tree in preorder and consider only nodes with an
 * active channel state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import wmt.common.app.HelpSubsystem;

public class HelpTreePanel extends BasePanel implements SelectionModel, BucketListener
{
    public ItemList2 treeModel;
    public ConfigSource source;
    public ViewContainer listener;
    private boolean initialized;
    private boolean active;
    private HelpSubsystem helpSubsystem;
    private boolean loaded;
    /**
     * True when assertions are disabled for this class; getModel checks for a missing model only
     * when this is false.
     */
    public static final boolean assertionsDisabled = !((HelpTreePanel.classRef == null) ? (HelpTreePanel.classRef = loadClass("unnamed.HelpTreePanel")) : HelpTreePanel.classRef).desiredAssertionStatus();
    public static Class classRef;
    
    public HelpTreePanel(final String s, final ConfigSource source, final ViewContainer listener, final NamedSource na) {
        super(na);
        this.source = null;
        this.listener = null;
        this.initialized = false;
        this.active = false;
        this.helpSubsystem = null;
        this.loaded = false;
        // Both collaborators are checked before any setup; initialize() and createModel() run
        // while source and listener are still null, so they must not use them.
        Preconditions.checkNotNull((Object)source, (Object)listener);
        this.initialize();
        this.createModel();
        this.source = source;
        this.listener = listener;
        // Needs source and listener already assigned, and casts each to StateListener2, so an
        // argument of another type throws ClassCastException here.
        this.registerListeners();
        this.helpSubsystem = HelpSubsystemLoader.getHelpSubsystem();
    }
    
    public TreeModel getModel() {
        if (HelpTreePanel.assertionsDisabled || this.treeModel != null) {
            return this.treeModel;
        }
        throw new AssertionError();
    }
    
    public void clearSelection() {
        this.treeModel.reset();
        this.fireChanged();
    }
    
    public boolean isReady() {
        return this.initialized && this.active;
    }
    
    /**
     * Lets the next fill() add the source's entries again and clear the selection again.
     */
    public void resetInitialized() {
        this.initialized = false;
    }
    
    public void createModel() {
        this.treeModel = new ItemList2();
    }
    
    public void registerListeners() {
        this.addDependent((StateListener2)this.source, false);
        this.addDependent((StateListener2)this.listener, false);
    }
    
    /**
     * The bucket listener is added on every activation and removed by deactivate().
     */
    public void activate() {
        // The listeners go on before the first fill so that readiness reached later still arrives
        // through handleEvent.
        this.listener.addListener((BucketListener)this);
        ((ChangeSource)this.source).addListener((BucketListener)this);
        this.updateReadiness(this.fill());
        super.activate();
    }

    /**
     * The tree is filled from the source's definitions once, as soon as the source has read them;
     * true for that call, which clears the selection once.
     */
    private boolean fill() {
        if (this.initialized || !this.source.isReady()) {
            return false;
        }
        this.treeModel.addAll(this.source.getAllEntries());
        this.initialized = true;
        return true;
    }
    
    public void refreshTree() {
        this.nodeChanged();
        this.fireChanged();
    }
    
    public void deactivate() {
        this.listener.removeListener((BucketListener)this);
        ((ChangeSource)this.source).removeListener((BucketListener)this);
    }
    
    public void nodeChanged() {
        this.treeModel.nodeChanged((TreeNode)this.treeModel.getRoot());
    }
    
    /**
     * Reacts to changes coming from the view container or the source, either of which may be
     * ready only after this tree was activated.
     */
    public void handleEvent(final NamedValueEvent valueListener2) {
        // Events from any other sender are ignored; fill() returns true only once, so the
        // selection is cleared on the first fill only.
        if (valueListener2.getSource() == this.listener || valueListener2.getSource() == this.source) {
            this.updateReadiness(this.fill());
            this.nodeChanged();
        }
    }
    
    public boolean isSelected(final Object o) {
        // A node counts as selected when the help subsystem knows a topic for its channel state's
        // event id; o must be a HelpNode.
        return this.helpSubsystem.doesTopicIdExist(((HelpNode)o).getChannelState().getEventId());
    }
    
    public boolean hasSelection() {
        return this.helpSubsystem.doesHelpSetExist();
    }
    
    public void select(final Object o) {
        if (this.helpSubsystem.doesHelpSetExist()) {
            this.helpSubsystem.showEventOID(((HelpNode)o).getChannelState().getEventId());
        }
        else {
            this.helpSubsystem.showWarningMessage();
        }
    }
    
    /**
     * active becomes true only when both source and container are ready, and a change is fired
     * when it flips. Whenever the container is ready, every node state is attached again and a
     * change fires even if active did not change. For example, if the source is not ready but the
     * container is, active stays false, the states are attached and a change still fires.
     */
    private void updateReadiness(final boolean b) {
        final boolean b2 = this.source.isReady() && this.listener.isReady();
        boolean b3 = false;
        if (this.active != b2) {
            this.active = b2;
            b3 = true;
        }
        if (this.listener.isReady()) {
            final ChannelState[] states = this.treeModel.getStates();
            for (int i = 0; i < states.length; ++i) {
                this.listener.attach(states[i]);
            }
            if (b) {
                this.clearSelection();
            }
            b3 = true;
        }
        if (b3) {
            this.fireChanged();
        }
    }
    
    public boolean isSelectable(final TreeNode treeNode) {
        // Only HelpNodes with a non-null, active channel state can be selected.
        if (!(treeNode instanceof HelpNode)) {
            return false;
        }
        final ChannelState channelState = ((HelpNode)treeNode).getChannelState();
        return channelState != null && channelState.isActive();
    }
    
    public TreePath[] getSelectionPaths() {
        // Collects the path of each selectable node in preorder; a tree with none gives an empty
        // array.
        final ArrayList list = new ArrayList(0);
        final Enumeration preorderEnumeration = ((DefaultMutableTreeNode)this.treeModel.getRoot()).preorderEnumeration();
        while (preorderEnumeration.hasMoreElements()) {
            final TreeNode treeNode = (TreeNode)preorderEnumeration.nextElement();
            if (this.isSelectable(treeNode)) {
                list.add(new TreePath(this.treeModel.getPathToRoot(treeNode)));
            }
        }
        Object treeNode = null;
        final TreePath[] array = new TreePath[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array[i] = (TreePath)list.get(i);
        }
        return array;
    }
    
    /**
     * Returns the first selectable node after o in preorder, excluding o itself. With o null it
     * returns the first selectable node in the tree, and null if o is absent or nothing selectable
     * follows it. Every node, the root included, is cast to HelpNode.
     */
    public TreePath getPath(final Object o) {
        Object selectedPath = null;
        boolean b = o == null;
        final Enumeration preorderEnumeration = ((DefaultMutableTreeNode)this.treeModel.getRoot()).preorderEnumeration();
        while (preorderEnumeration.hasMoreElements()) {
            final HelpNode helpNode = (HelpNode)preorderEnumeration.nextElement();
            if (helpNode == null) {
                continue;
            }
            if (!b && helpNode.equals(o)) {
                b = true;
                continue;
            }
            if (b && this.isSelectable(helpNode)) {
                selectedPath = new TreePath(this.treeModel.getPathToRoot(helpNode));
                break;
            }
        }
        return (TreePath)selectedPath;
    }
    
    /**
     * Keeps the last selectable node seen before reaching o, so it returns the nearest such node
     * before o. With o null or not in the tree, the walk runs to the end and returns the tree's
     * last selectable node.
     */
    public TreePath getPathFor(final Object o) {
        Object selectedPath = null;
        boolean b = o == null;
        final Enumeration preorderEnumeration = ((DefaultMutableTreeNode)this.treeModel.getRoot()).preorderEnumeration();
        while (preorderEnumeration.hasMoreElements()) {
            final HelpNode helpNode = (HelpNode)preorderEnumeration.nextElement();
            if (helpNode == null) {
                continue;
            }
            if (!b && helpNode.equals(o)) {
                b = true;
                break;
            }
            if (!this.isSelectable(helpNode)) {
                continue;
            }
            selectedPath = new TreePath(this.treeModel.getPathToRoot(helpNode));
        }
        return (TreePath)selectedPath;
    }
    
    /**
     * Wraps a missing class in NoClassDefFoundError, keeping the original exception as its cause.
     */
    public static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException ex) {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(ex);
        }
    }
}
