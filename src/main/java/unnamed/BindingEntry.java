package unnamed;

/**
 * One binding of a BindingMap: a key and node bound to a source. Two entries are equal when key
 * and node are equal, whatever their sources, so a map holds one source per key and node.
 */
public class BindingEntry {
    private final PropertyKey key;
    private final TreeNode2 node;
    private final ChangeSource view;

    /**
     * The map is the entry's owner; the entry keeps no reference to it.
     */
    public BindingEntry(BindingMap owner, PropertyKey key, TreeNode2 node, ChangeSource view) {
        this.key = key;
        this.node = node;
        this.view = view;
    }

    public PropertyKey getKey() {
        return key;
    }

    /**
     * May be null for a binding that belongs to no node.
     */
    public TreeNode2 getNode() {
        return node;
    }

    public ChangeSource getView() {
        return view;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BindingEntry)) {
            return false;
        }
        BindingEntry other = (BindingEntry) o;
        return key.equals(other.key) && Preconditions.equal(node, other.node);
    }

    public int hashCode() {
        return 31 * key.hashCode() + (node == null ? 0 : node.hashCode());
    }

    public String toString() {
        return key + "@" + node + "=" + view;
    }
}
