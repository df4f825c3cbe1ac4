package unnamed;

/**
 * The node a link tells whenever its units change: the tracker of the link's own factory (EP),
 * that is the link itself.
 */
public interface Reporter extends TreeNode2 {
    void notifyChanged();
}
