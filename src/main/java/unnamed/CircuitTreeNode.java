package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class CircuitTreeNode extends DefaultMutableTreeNode implements Circuitable, ExpandableItem {
    private final Pole secondary;
    private final static DefaultStyle invalidMessage = DefaultStyle.create(ValidityCheckResultType.INVALID,
            new String[]{
                    "There are invalid circuits in this group. Look at an invalid circuit for more details."});
    private Pole primary;

    /**
     * The one-argument form makes an unallocated node with no secondary.
     */
    public CircuitTreeNode(Pole primary) {
        Preconditions.notNull(primary);
        this.primary = primary;
        this.secondary = null;
    }

    public CircuitTreeNode(Pole primary, Pole secondary) {
        Preconditions.notNull(secondary, primary);

        this.primary = primary;
        this.secondary = secondary;
    }

    public int getDepth() {
        return 0;
    }

    public Pole getPrimary() {
        return primary;
    }

    public boolean isUnallocated() {
        return secondary == null;
    }

    /**
     * Throws IllegalStateException on an unallocated node, so check isUnallocated() first.
     */
    public Pole getSecondary() {
        if (secondary == null) {
            throw new IllegalStateException();
        }
        return secondary;
    }

    public String toString() {
        if (secondary != null) {
            return secondary.toString();
        }
        return "Unallocated";
    }

    /**
     * Returns -1 for non-circuits; unallocated nodes sort after allocated ones, which are ordered
     * by secondary, reversed.
     */
    public int compareTo(Object o) {
        // You can only compare a circuit with another circuit.
        if (!(o instanceof CircuitTreeNode)) {
            return -1;
        }

        // Cast the endpoint over
        CircuitTreeNode other = (CircuitTreeNode) o;

        if (isUnallocated()) {
            return other.isUnallocated() ? 0 : 1;
        }

        if (other.isUnallocated()) {
            return -1;
        }

        // We will base our comparison off of the underlying secondary aid.
        return -1 * this.getSecondary().compareTo(other.getSecondary());
    }

    public int countChildren() {
        return this.getChildCount();
    }

    /**
     * The context must be a CircuitTreeNode but is otherwise unused; the first component child
     * whose result is not valid returns the shared error, and no children means success.
     */
    public DefaultStyle evaluate(Object context) {
        // We need some more context...
        if (!(context instanceof CircuitTreeNode)) {
            throw new IllegalArgumentException();
        }

        // Look at each component child - every one of them must be valid.
        for (int i = 0; i < this.getChildCount(); ++i) {
            TreeNode c = this.getChildAt(i);
            if (c instanceof ComponentTreeNode) {
                ComponentTreeNode n = (ComponentTreeNode) c;
                DefaultStyle pt = n.evaluate(n);
                if (!pt.isValid()) {
                    return invalidMessage;
                }
            }
        }
        return DefaultStyle.compatible();
    }

    public boolean isInvalid() {
        // Invalid when the primary, or an existing secondary, is owned by RING.
        return (getPrimary().getOwner().equals(ConnectionType.RING))
                || (!isUnallocated() && getSecondary().getOwner().equals(ConnectionType.RING));
    }
}
