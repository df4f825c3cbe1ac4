package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * A page of the circuits screen: the circuit table of one connector type, main (traffic) or
 * auxiliary, over the terminal's circuit table model for that type, with the circuits of the
 * chosen end point under it as a tree (by far end, then its free ports).
 */
public class CircuitsModel extends ConfigurablePanel {

    private final PropertyKey tableKey;
    private DeviceBase model;
    private final ColumnTable table = new ColumnTable(true);
    private final PortTableBinder tableBinder = new PortTableBinder();
    private final TreeTable circuits = new TreeTable();
    private DeviceSettings shownCircuits;

    /**
     * connectorType is MAIN for traffic circuits and AUXILIARY for auxiliary circuits.
     */
    public CircuitsModel(ConnectorType connectorType) {
        Preconditions.checkNotNull(connectorType);
        CertificateKeys key = connectorType == ConnectorType.AUXILIARY
            ? CertificateKeys.COMPOSITE_SOURCE_ALT : CertificateKeys.COMPOSITE_SOURCE;
        tableKey = new PropertyKey(key, BindingTypes.DEFAULT);

        JLabel label = new JLabel(connectorType == ConnectorType.AUXILIARY
            ? "Auxiliary Circuits:" : "Circuits:");
        label.setDisplayedMnemonic('C');
        label.setLabelFor(table);
        JScrollPane scroll = new JScrollPane(table);
        scroll.setPreferredSize(new Dimension(500, 240));
        JPanel tables = new JPanel(new GridLayout(2, 1, 0, 6));
        tables.add(scroll);
        tables.add(new JScrollPane(circuits));
        setLayout(new BorderLayout(0, 6));
        add(label, BorderLayout.NORTH);
        add(tables, BorderLayout.CENTER);
        table.setName("circuitTable");
        circuits.setName("circuitTree");
        circuits.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent event) {
                showActions(event);
            }

            public void mouseReleased(MouseEvent event) {
                showActions(event);
            }
        });
    }

    public PropertyKey[] getItems() {
        return new PropertyKey[] {tableKey};
    }

    public void bind(BindingMap bindings) {
        model = (DeviceBase) bindings.get(tableKey);
        applyBindings(bindings);
    }

    public void onChange(Event source, NamedValueEvent change) {
        showModel();
        showCircuits();
    }

    public void onRefresh() {
        showModel();
    }

    private void showModel() {
        if (table.getModel() != model.getTableModel()) {
            table.setModel(model.getTableModel());
            ListSelectionModel selection = model.getSelectionModel();
            selection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            table.setSelectionModel(selection);
            tableBinder.bind((Resettable2) model, table);
            selection.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent event) {
                    showCircuits();
                }
            });
        }
    }

    /**
     * The tree of the chosen end point's circuits; it stays as it is while no end point is chosen.
     */
    private void showCircuits() {
        SwitchDevice endPoints = (SwitchDevice) model;
        DeviceSettings chosen = endPoints.getSettings();
        if (chosen != null && chosen != shownCircuits) {
            shownCircuits = chosen;
            circuits.setTreeModel(chosen);
            circuits.getTree().setCellRenderer(new CircuitTreeCellRenderer());
            // A circuit's name is edited in its node, at most as long as the terminal keeps it.
            circuits.setDefaultEditor(DeviceSettings.class, new TreeTableCellEditor(circuits));
            circuits.bindSelection(endPoints.getStatus());
        }
    }

    /**
     * The context menu of a circuit in the tree: a free port of the chosen end point is allocated
     * to the first free port of another end point, an allocated circuit is freed. The circuits of
     * a ring are allocated and freed as any other.
     */
    private void showActions(MouseEvent event) {
        int row = circuits.rowAtPoint(event.getPoint());
        if (!event.isPopupTrigger() || row < 0)
            return;
        final DefaultMutableTreeNode node = (DefaultMutableTreeNode) circuits.getRowValue(row);
        if (!(node.getParent() instanceof CircuitTreeNode))
            return;
        circuits.setRowSelectionInterval(row, row);
        JPopupMenu menu = new JPopupMenu();
        if (((CircuitTreeNode) node.getParent()).isUnallocated()) {
            addAllocations(menu, ((PortCircuit) node).getPort());
        } else {
            menu.add(new JMenuItem("Free")).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    ((DefaultTreeModel) shownCircuits).removeNodeFromParent(node);
                }
            });
        }
        menu.show(circuits, event.getX(), event.getY());
    }

    /** An item per other end point with a free port that the port may be allocated to. */
    private void addAllocations(JPopupMenu menu, final int port) {
        final SwitchDevice endPoints = (SwitchDevice) model;
        final Pole chosen = endPoints.getRootPort();
        Pole[] ends = endPoints.getPortIds();
        for (int i = 0; i < ends.length; i++) {
            final Pole far = ends[i];
            final int farPort = firstFreePort(endPoints, far);
            if (far.equals(chosen) || farPort == 0)
                continue;
            menu.add(new JMenuItem("Allocate to " + far.getDescription())).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    endPoints.connectPorts(chosen, port, far, farPort);
                }
            });
        }
    }

    private static int firstFreePort(SwitchDevice endPoints, Pole pole) {
        for (int port = 1; port <= pole.getPortCount(); port++) {
            if (endPoints.supports(pole, port))
                return port;
        }
        return 0;
    }
}
