package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node of the alarm help tree, holding the channel state it shows. The root holds none.
 */
public class HelpNode extends DefaultMutableTreeNode {

    public HelpNode(ChannelState state) {
        super(state);
    }

    public ChannelState getChannelState() {
        return (ChannelState) getUserObject();
    }
}
