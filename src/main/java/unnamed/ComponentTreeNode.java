/*
 * Swing tree node that wraps a Circuit and a Pole and reads everything live from the circuit.
 * Item, order, sibling and size come from the circuit's pole and port lookups for this node's
 * pole. The label comes from the circuit name, and the expanded state from isStatusValid. Nodes
 * sort by getOrder. evaluate passes the child node's circuit up to the parent listener for
 * styling.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

public class ComponentTreeNode
extends DefaultMutableTreeNode
implements TreeEntry,
Circuitable {
    private final Circuit pageSource;
    private final Pole node;
    private final Circuitable parentListener;

    public ComponentTreeNode(Circuit pageSource, Pole node, Circuitable parentNode) {
        Preconditions.notNull(pageSource, node, parentNode);
        this.pageSource = pageSource;
        this.node = node;
        this.parentListener = parentNode;
    }

    public Circuit getCircuit() {
        return pageSource;
    }

    public Pole getItem() {
        return pageSource.getPole(node);
    }

    public int getOrder() {
        return pageSource.getPort(node);
    }

    public Pole getSibling() {
        return pageSource.getOppositePole(node);
    }

    public int getSize() {
        return pageSource.getOppositePort(node);
    }

    public boolean isLocked() {
        return false;
    }

    public String getLabel() {
        return pageSource.getName();
    }

    public int getIndex() {
        return pageSource.getCapacity();
    }

    public String toString() {
        return this.getLabel();
    }

    @Override
    public DefaultStyle evaluate(Object key) {
        if (!(key instanceof ComponentTreeNode)) {
            throw new IllegalArgumentException();
        }
        ComponentTreeNode child = (ComponentTreeNode)key;
        return parentListener.evaluate(child.pageSource);
    }

    /**
     * Orders by port order; for example, orders 3 and 5 give -1 and equal orders give 0. Any
     * argument that is not a ComponentTreeNode returns -1.
     */
    public int compareTo(Object obj) {
        if (!(obj instanceof ComponentTreeNode)) {
            return -1;
        }
        ComponentTreeNode otherEntry = (ComponentTreeNode)obj;
        if (this.getOrder() > otherEntry.getOrder()) {
            return 1;
        }
        if (this.getOrder() < otherEntry.getOrder()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean isExpanded() {
        return pageSource.isStatusValid();
    }
}
