package unnamed;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

/**
 * The tree model of a NodeTreeModel: its nodes are TreeNodeItems that report their check marks to
 * the model.
 */
public class NodeTreeModelImpl extends ItemList2 {
    private final NodeTreeModel model;

    /**
     * Built while the model itself is still being constructed, so the model's node listener is
     * read only when nodes are made.
     */
    public NodeTreeModelImpl(NodeTreeModel model, Object accessTag) {
        this.model = model;
    }

    protected HelpNode createNode(ChannelState state) {
        return new TreeNodeItem(state, model.treeListener);
    }

    /**
     * Checks the nodes of the given alarms and unchecks all others.
     */
    public void setNodes(AlarmEntry[] checked) {
        List entries = Arrays.asList(checked);
        for (Enumeration e = ((HelpNode) getRoot()).preorderEnumeration(); e.hasMoreElements();) {
            Object node = e.nextElement();
            if (node instanceof TreeNodeItem) {
                TreeNodeItem item = (TreeNodeItem) node;
                item.setChecked(entries.contains(item.getEntry()));
            }
        }
    }
}
