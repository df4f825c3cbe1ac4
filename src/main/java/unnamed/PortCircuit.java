package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A port of an end point that no circuit uses: a leaf of the circuit tree under the unallocated
 * circuits. It shows the port's label, which is not edited.
 */
public class PortCircuit extends DefaultMutableTreeNode implements ExpandableItem, ReadOnlyTreeNode {
    private final Pole pole;
    private final int port;

    public PortCircuit(Pole pole, int port) {
        Preconditions.checkNotNull(pole);
        this.pole = pole;
        this.port = port;
        setAllowsChildren(false);
    }

    public int getPort() {
        return port;
    }

    public String getToolTip() {
        return "Unallocated circuit";
    }

    public String toString() {
        return pole.getLabel(port);
    }

    /**
     * Orders by port; anything else sorts after this node.
     */
    public int compareTo(Object o) {
        if (!(o instanceof PortCircuit))
            return -1;
        int other = ((PortCircuit) o).port;
        return port < other ? -1 : (port > other ? 1 : 0);
    }
}
