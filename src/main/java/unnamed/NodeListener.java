package unnamed;

/**
 * Passes the check marks of a NodeTreeModel's nodes on to the model.
 */
public class NodeListener {
    private final NodeTreeModel model;

    /**
     * Built only by its NodeTreeModel, which passes itself and a null access tag.
     */
    public NodeListener(NodeTreeModel model, Object accessTag) {
        this.model = model;
    }

    public void nodeChecked(TreeNodeItem node) {
        model.onNodeSelected(node);
    }
}
