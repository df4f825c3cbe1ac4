package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The circuit table of the terminal (316-324): one circuit per row, with its name, circuit type,
 * commissioned state, two end points (context name and port) and status. CircuitConnectionRow
 * fills it from the terminal and writes it back. The end points are found among the poles of the
 * terminal's plug-ins (TributaryHost) by context name.
 */
public class CircuitModel extends BaseView implements ValueLookup, Network, BusConfig, CircuitStore,
    TributaryModel, ModeListener {

    /** Every connection type a plug-in may offer, main and auxiliary. */
    private static final ConnectionType[] CONNECTION_TYPES = {
        ConnectionType.STANDARD, ConnectionType.RING, ConnectionType.RING_EXCESS_EAST,
        ConnectionType.RING_EXCESS_WEST, ConnectionType.AUXILIARY,
        ConnectionType.AUXILIARY_EXCESS_EAST, ConnectionType.AUXILIARY_EXCESS_WEST };

    private final TributaryHost host;
    private final CompatibilityFilter filter;
    /** Entry per row, in row order. */
    private final List entries = new ArrayList();

    public CircuitModel(String name, TributaryHost host, CompatibilityFilter filter, RouteSet protection,
        LocationContainer terminal, NamedSource source) {
        super(source);
        Preconditions.checkNotNull(host, filter, protection, terminal);
        this.host = host;
        this.filter = filter;
        addDependent(host);
        addDependent(filter);
        addDependent(protection);
        addDependent(terminal);
    }

    public int getItemCount() {
        return entries.size();
    }

    /**
     * The row as CircuitConnectionRow writes it: name, circuit type, commissioned (Boolean), point
     * A context name, point A port (Integer), point B context name, point B port (Integer).
     */
    public Object[] getItemsAt(int index) {
        Entry entry = (Entry) entries.get(index);
        Circuit circuit = entry.circuit;
        return new Object[] { circuit.getName(), entry.circuitType,
            Boolean.valueOf(circuit.isEnabled()), circuit.getFromName(),
            new Integer(circuit.getFromPort()), circuit.getToName(),
            new Integer(circuit.getToPort()) };
    }

    /**
     * Drops every circuit, before the rows are read again. No change is reported.
     */
    public void clearItems() {
        entries.clear();
    }

    /**
     * Adds the circuit of one row read from the terminal. A circuit runs in the main connector
     * type when both its end points are main poles (a radio link offers auxiliary poles too),
     * otherwise in the auxiliary one. A null end point name is rejected.
     */
    public void addItem(String name, Capability circuitType, boolean commissioned, String pointA,
        int portA, String pointB, int portB, CircuitStatus status) {
        Preconditions.checkNotNull(circuitType);
        ConnectorType type = findPole(pointA, ConnectorType.MAIN) != null
            && findPole(pointB, ConnectorType.MAIN) != null ? ConnectorType.MAIN : ConnectorType.AUXILIARY;
        Circuit circuit = new Circuit(name, true, type, commissioned, pointA, portA, pointB, portB,
            this, status);
        entries.add(new Entry(circuit, circuitType));
        stopWithState(false);
    }

    public Circuit[] getChildren() {
        Circuit[] circuits = new Circuit[entries.size()];
        for (int i = 0; i < circuits.length; i++)
            circuits[i] = ((Entry) entries.get(i)).circuit;
        return circuits;
    }

    /**
     * True when more than one circuit has this name (ignoring case), so the name does not pick
     * out one circuit.
     */
    public boolean isPresent(String fqName) {
        return countNamed(fqName) > 1;
    }

    public boolean contains(String fqName) {
        return countNamed(fqName) > 0;
    }

    private int countNamed(String fqName) {
        int count = 0;
        for (int i = 0; i < entries.size(); i++) {
            String name = ((Entry) entries.get(i)).circuit.getName();
            if (name != null && name.equalsIgnoreCase(fqName))
                count++;
        }
        return count;
    }

    public int getCount() {
        return entries.size();
    }

    public int countOf(ConnectorType type) {
        int count = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (((Entry) entries.get(i)).circuit.getType() == type)
                count++;
        }
        return count;
    }

    /**
     * The first pole of a plug-in whose connection type belongs to this connector type and whose
     * node has this context name; null when there is none.
     */
    public Pole findPole(String name, ConnectorType type) {
        Pole[] poles = getComponents(type);
        for (int i = 0; i < poles.length; i++) {
            if (((Connection) poles[i]).matchesName(name, type))
                return poles[i];
        }
        return null;
    }

    /**
     * The poles of the plug-ins: one per connection type of this connector type that a plug-in
     * node supports.
     */
    public Pole[] getComponents(ConnectorType type) {
        List poles = new ArrayList();
        TreeNode2[] nodes = host.getTributaryPorts();
        for (int i = 0; i < nodes.length; i++) {
            if (!(nodes[i] instanceof ConnectionNode))
                continue;
            ConnectionNode node = (ConnectionNode) nodes[i];
            for (int j = 0; j < CONNECTION_TYPES.length; j++) {
                ConnectionType connectionType = CONNECTION_TYPES[j];
                if (connectionType.getCategory() == type && node.supports(connectionType))
                    poles.add(new Connection(connectionType, nodes[i].getElement().getString(), host));
            }
        }
        return (Pole[]) poles.toArray(new Pole[poles.size()]);
    }

    public void setName(Circuit circuit, String name) {
        circuit.setName(name);
        transition(true, "ChangeConnection", circuit);
    }

    public Circuit[] getCircuits(Pole pole) {
        List found = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            Circuit circuit = ((Entry) entries.get(i)).circuit;
            if (pole.equals(circuit.getFromPole()) || pole.equals(circuit.getToPole()))
                found.add(circuit);
        }
        return (Circuit[]) found.toArray(new Circuit[found.size()]);
    }

    /**
     * True when the port is one of the pole's ports and no circuit at the pole uses it.
     */
    public boolean isAvailable(Pole pole, ConnectionType type, int port) {
        if (port < 1 || port > pole.getPortCount())
            return false;
        Circuit[] circuits = getCircuits(pole);
        for (int i = 0; i < circuits.length; i++) {
            if (circuits[i].getPort(pole) == port)
                return false;
        }
        return true;
    }

    /**
     * Adds an unnamed, commissioned circuit between the two ports. Each end is named as findPole
     * reads it back: a ring's East or West pole by its side's unit, not by the ring.
     */
    public void connect(Pole first, ConnectionType firstType, int firstPort, Pole second,
        ConnectionType secondType, int secondPort) {
        Circuit circuit = new Circuit("", true, firstType.getCategory(), true,
            ((Connection) first).getNodeName(), firstPort, ((Connection) second).getNodeName(), secondPort,
            this, null);
        entries.add(new Entry(circuit, filter.getSetting()));
        transition(true, "AddConnection", circuit);
    }

    public void disconnect(Circuit circuit) {
        for (int i = 0; i < entries.size(); i++) {
            if (((Entry) entries.get(i)).circuit == circuit) {
                entries.remove(i);
                transition(true, "RemoveConnection", circuit);
                return;
            }
        }
    }

    /**
     * The circuits' ends at the one pole move to the other pole.
     */
    public void reassignCircuits(Circuit[] circuits, Pole from, Pole to) {
        String fromName = from.getElement().getString();
        String toName = to.getElement().getString();
        for (int i = 0; i < circuits.length; i++)
            circuits[i].renameEndpoint(fromName, toName);
        transition(true, "RecreateAll", null);
    }

    /**
     * A pair broken (CircuitMigrator): the pair's circuits move to its primary unit, as its name
     * does.
     */
    public void onModesChanged(ContextId pair, ContextId primary, ContextId secondary) {
        moveCircuits(pair, primary);
    }

    /**
     * A pair made: the circuits of its primary unit move to the pair; those of the secondary unit,
     * which the pair takes over, are freed.
     */
    public void onModesSet(ContextId primary, ContextId secondary, ContextId pair) {
        String replaced = secondary.toString();
        Circuit[] circuits = getChildren();
        for (int i = 0; i < circuits.length; i++) {
            if (replaced.equals(circuits[i].getFromName()) || replaced.equals(circuits[i].getToName()))
                disconnect(circuits[i]);
        }
        moveCircuits(primary, pair);
    }

    /** A unit gone from one pair to another: its circuits move with it. */
    public void onModeChanged(ContextId from, ContextId to) {
        moveCircuits(from, to);
    }

    private void moveCircuits(ContextId from, ContextId to) {
        boolean moved = false;
        for (int i = 0; i < entries.size(); i++)
            moved |= ((Entry) entries.get(i)).circuit.renameEndpoint(from.toString(), to.toString());
        if (moved)
            transition(true, "RecreateAll", null);
    }

    /** What a link of an end point is, is not known from the program; nothing asks for it. */
    public PortLink[] getLinks(Pole pole) {
        throw new UnsupportedOperationException("Circuit links are not known");
    }

    /** The circuit modes are not known from the program; nothing sets one. */
    public void setMode(CircuitEndpoint endpoint, ConnectionType type, int mode) {
        throw new UnsupportedOperationException("Circuit modes are not known");
    }

    /** The link rules are not known from the program; nothing links end points. */
    public void link(Pole first, ConnectionType firstType, Pole second, ConnectionType secondType,
        PortRule[] rules) {
        throw new UnsupportedOperationException("Circuit link rules are not known");
    }

    /** When the circuits count as busy is not known from the program; nothing asks. */
    public boolean isBusy(ConnectorType type) {
        throw new UnsupportedOperationException("Circuit busy state is not known");
    }

    /**
     * A module's port is connected to the NCC when a circuit runs from it to a port of the node
     * controller card; the NCC port number is the port code.
     */
    public boolean isConnected(String contextId, int port) {
        return nccEnd(contextId, port) > 0;
    }

    public int getPortCode(String contextId, int port) {
        return nccEnd(contextId, port);
    }

    public int[] getConnectedPorts(String contextId) {
        List ports = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            Circuit circuit = ((Entry) entries.get(i)).circuit;
            if (contextId.equals(circuit.getFromName()) && isNcc(circuit.getToName()))
                ports.add(new Integer(circuit.getFromPort()));
            else if (contextId.equals(circuit.getToName()) && isNcc(circuit.getFromName()))
                ports.add(new Integer(circuit.getToPort()));
        }
        int[] result = new int[ports.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = ((Integer) ports.get(i)).intValue();
        return result;
    }

    /**
     * Connecting adds a circuit from the port to the first free NCC port; disconnecting removes
     * the port's circuit to the NCC.
     */
    public void setConnected(String contextId, int port, boolean connected) {
        if (connected == isConnected(contextId, port))
            return;
        if (!connected) {
            for (int i = 0; i < entries.size(); i++) {
                Circuit circuit = ((Entry) entries.get(i)).circuit;
                if (nccEnd(circuit, contextId, port) > 0) {
                    disconnect(circuit);
                    return;
                }
            }
            return;
        }
        Pole module = findPole(contextId, ConnectorType.MAIN);
        Pole[] poles = getComponents(ConnectorType.MAIN);
        for (int i = 0; module != null && i < poles.length; i++) {
            if (!isNcc(poles[i].getElement().getString()))
                continue;
            for (int nccPort = 1; nccPort <= poles[i].getPortCount(); nccPort++) {
                if (isAvailable(poles[i], ConnectionType.STANDARD, nccPort)) {
                    connect(module, ConnectionType.STANDARD, port, poles[i], ConnectionType.STANDARD,
                        nccPort);
                    return;
                }
            }
        }
    }

    private int nccEnd(String contextId, int port) {
        for (int i = 0; i < entries.size(); i++) {
            int end = nccEnd(((Entry) entries.get(i)).circuit, contextId, port);
            if (end > 0)
                return end;
        }
        return 0;
    }

    /** The NCC port of the circuit when it runs from the module's port to the NCC, else 0. */
    private int nccEnd(Circuit circuit, String contextId, int port) {
        if (contextId.equals(circuit.getFromName()) && circuit.getFromPort() == port
            && isNcc(circuit.getToName()))
            return circuit.getToPort();
        if (contextId.equals(circuit.getToName()) && circuit.getToPort() == port
            && isNcc(circuit.getFromName()))
            return circuit.getFromPort();
        return 0;
    }

    private boolean isNcc(String contextId) {
        TreeNode2 node = contextId == null ? null : host.findPort(contextId);
        return node != null && node.getFirstChild() == ComponentType2.NODE_CONTROLLER_CARD;
    }

    /** One circuit with the circuit type of its row. */
    private static final class Entry {
        final Circuit circuit;
        final Capability circuitType;

        Entry(Circuit circuit, Capability circuitType) {
            this.circuit = circuit;
            this.circuitType = circuitType;
        }
    }
}
