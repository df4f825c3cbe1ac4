package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The circuit tree of one pole: a group per far-end pole holding the circuits to it, and a group
 * of the ports no circuit uses. The tree is rebuilt from the model whenever one of the pole's
 * circuits changes.
 */
public class ConnectionView extends DefaultTreeModel implements DeviceSettings, Circuitable {

    private static final DefaultStyle INVALID_CIRCUIT = DefaultStyle.create(
        ValidityCheckResultType.INVALID, new String[] { "The status of this circuit is not valid." });

    private final ConnectionModel model;
    private final Pole pole;
    private final RowSelectionTreeModel status = new RowSelectionTreeModel();

    public ConnectionView(ConnectionModel model, Pole pole) {
        super(new DefaultMutableTreeNode(pole.getDescription()));
        Preconditions.checkNotNull(model);
        this.model = model;
        this.pole = pole;
        rebuild();
    }

    public DeviceStatus getStatus() {
        return status;
    }

    /**
     * True when one end of the circuit is this view's pole.
     */
    public boolean matches(Circuit circuit) {
        return pole.equals(circuit.getFromPole()) || pole.equals(circuit.getToPole());
    }

    /** A circuit at this pole changed. */
    public void onChange(Circuit circuit) {
        rebuild();
    }

    /** A circuit was added at this pole. */
    public void onAdd(Circuit circuit) {
        rebuild();
    }

    public void onRemove(Circuit circuit) {
        rebuild();
    }

    public void onMove(Circuit circuit, Pole tributary, int source, int target) {
        rebuild();
    }

    public void refresh() {
        rebuild();
    }

    /**
     * The text edited on a circuit's node is the circuit's new name; other nodes are not renamed.
     */
    public void valueForPathChanged(TreePath path, Object value) {
        Object node = path.getLastPathComponent();
        if (node instanceof ComponentTreeNode)
            model.setName(((ComponentTreeNode) node).getCircuit(), String.valueOf(value));
    }

    /**
     * A circuit's node taken from the tree is the circuit freed; the tree is made again when the
     * model tells of it. Other nodes stay.
     */
    public void removeNodeFromParent(MutableTreeNode node) {
        if (node instanceof ComponentTreeNode)
            model.disconnect(((ComponentTreeNode) node).getCircuit());
    }

    /**
     * A circuit whose status is automatic or locked is reported invalid; anything else is valid.
     */
    public DefaultStyle evaluate(Object payload) {
        if (payload instanceof Circuit && !((Circuit) payload).isStatusValid())
            return INVALID_CIRCUIT;
        return DefaultStyle.compatible();
    }

    private void rebuild() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
        root.removeAllChildren();

        Circuit[] circuits = model.getCircuits(pole);
        Map groups = new LinkedHashMap();
        Set usedPorts = new HashSet();
        for (int i = 0; i < circuits.length; i++) {
            Pole far = circuits[i].getOppositePole(pole);
            CircuitTreeNode group = (CircuitTreeNode) groups.get(far);
            if (group == null) {
                group = new CircuitTreeNode(pole, far);
                groups.put(far, group);
            }
            group.add(new ComponentTreeNode(circuits[i], pole, this));
            usedPorts.add(new Integer(circuits[i].getPort(pole)));
        }

        List children = new ArrayList(groups.values());
        CircuitTreeNode unallocated = new CircuitTreeNode(pole);
        for (int port = 1; port <= pole.getPortCount(); port++) {
            if (!usedPorts.contains(new Integer(port)))
                unallocated.add(new PortCircuit(pole, port));
        }
        children.add(unallocated);
        Collections.sort(children);
        for (int i = 0; i < children.size(); i++)
            root.add((DefaultMutableTreeNode) children.get(i));
        reload();
    }
}
