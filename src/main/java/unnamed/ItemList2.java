package unnamed;

import java.util.Enumeration;

import javax.swing.tree.DefaultTreeModel;

/**
 * Tree model of the alarm help tree: a root HelpNode with one HelpNode child per channel state, in
 * the order added.
 */
public class ItemList2 extends DefaultTreeModel implements DeviceSettings {

    public ItemList2() {
        super(new HelpNode(null));
    }

    public void add(ChannelState state) {
        Preconditions.checkNotNull(state);
        HelpNode root = (HelpNode) getRoot();
        insertNodeInto(createNode(state), root, root.getChildCount());
    }

    /**
     * One node per alarm definition, in the order given.
     */
    public void addAll(AlarmEntry[] entries) {
        for (int i = 0; i < entries.length; i++) {
            add(new ChannelState(entries[i]));
        }
    }

    /**
     * The node that shows a channel state; subclasses give nodes of their own kind.
     */
    protected HelpNode createNode(ChannelState state) {
        return new HelpNode(state);
    }

    public ChannelState[] getStates() {
        HelpNode root = (HelpNode) getRoot();
        ChannelState[] states = new ChannelState[root.getChildCount()];
        int i = 0;
        for (Enumeration e = root.children(); e.hasMoreElements(); i++) {
            states[i] = ((HelpNode) e.nextElement()).getChannelState();
        }
        return states;
    }

    /**
     * Tells the tree views to rebuild from the root, which drops their expansion and selection.
     */
    public void reset() {
        reload();
    }
}
