package unnamed;

/**
 * The node a link reports to: the link's parent, told whenever the link's units change.
 */
public interface Reporter extends TreeNode2 {
    void notifyChanged();
}
