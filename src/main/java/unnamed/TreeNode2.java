package unnamed;

/**
 * A tree node that also acts as a binding, element model, change source and tuning view.
 */
public interface TreeNode2 extends Comparable, Session, Binding, ElementModel, ChangeSource, TuningView, Owner {
    void addChild(TreeNode2 treeNode2);
    TreeNode2 getParent2();
    TreeNode2[] getChildren2();
    void accept(BucketListener bucketListenerImpl);
    void validate();
    /**
     * The node's problem as an icon and text; null when it has none.
     */
    LabeledIcon getStatus();
    /**
     * True while the terminal reports the node's module active.
     */
    boolean isRunnable();
}
