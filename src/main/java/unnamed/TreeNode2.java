package unnamed;

/**
 * A tree node that also acts as a binding, element model, change source and tuning view.
 */
public interface TreeNode2 extends Comparable, Session, Binding, ElementModel, ChangeSource, TuningView {
    void addChild(TreeNode2 treeNode2);
    TreeNode2 getParent2();
    TreeNode2[] getChildren2();
    void accept(BucketListener bucketListenerImpl);
    void validate();
}
