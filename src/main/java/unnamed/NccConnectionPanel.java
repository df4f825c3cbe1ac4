/*
 * Adapts a tributary model to per-port state and label queries, where NMS means a port is
 * connected to the NCC and DATA means it is not. Events from the ncc container recompute which
 * states may be offered. Events from the tributary model are passed on as change notifications.
 * getState and setState take zero-based ports and convert them to the model's one-based numbering.
 */
package unnamed;

public class NccConnectionPanel extends BasePanel implements PortStateProvider, PortSource {

    private final TributaryModel tributaryModel;
    private final LocationContainer ncc;
    /**
     * Empty until this model starts.
     */
    private DataSource[] states = new DataSource[0];
    private static final DataSource[] allStates = {DataSource.DATA,
            DataSource.NMS};
    private static final DataSource[] connectedStates = {DataSource.DATA};
    private TributaryHost nccModel;

    public NccConnectionPanel(String name,
                              TributaryModel tributaryModel,
                              LocationContainer ncc, TributaryHost nccModel,
                              NamedSource context) {
        super(context);
        Preconditions.checkNotNull(tributaryModel, ncc);

        this.tributaryModel = tributaryModel;
        this.ncc = ncc;
        this.nccModel = nccModel;

        // All three models are dependents, but only the tributary model and ncc are change
        // sources, and handleEvent reacts to just those two.
        addDependent(this.tributaryModel);
        addDependent(this.ncc);
        addDependent(this.nccModel);

        addChangeSource(this.tributaryModel);
        addChangeSource(this.ncc);

    }

    /**
     * Port 0 is queried as port 1. A connected port reports NMS and any other port reports DATA.
     */
    public DataSource getState(String contextId, int port) {
        if (tributaryModel.isConnected(contextId, toOneBased(port))) {
            return DataSource.NMS;
        } else {
            return DataSource.DATA;
        }
    }


    /**
     * Any state other than NMS disconnects the port. The updating flag brackets both the write and
     * the change event.
     */
    public void setState(String contextId, int port, DataSource state) {
        boolean connected = (state == DataSource.NMS);
        setUpdating(true);
        tributaryModel.setConnected(contextId, toOneBased(port), connected);
        fireChanged();
        setUpdating(false);
    }

    public DataSource[] getStates() {
        return states;
    }

    public int[] getPorts(String contextId) {
        return tributaryModel.getConnectedPorts(contextId);
    }

    /**
     * The port goes to the model unchanged. For a connected port the label is the NCC port name
     * plus the number, so name A with port 3 gives "A Port 3". An unconnected port throws instead
     * of returning a label.
     */
    public String getPortLabel(String contextId, int port) {
        if (tributaryModel.isConnected(contextId, port)) {
            return nccModel.findPort(contextId).getName() + " Port " + port;
        } else {
            throw new IllegalArgumentException(
                    "ContextID " + contextId + " Port " + port +
                            " is not connected to NCC");
        }
    }

    /**
     * Port codes 1 to 6 map to PORT_1 to PORT_6, and any other code throws.
     */
    public Instance getPortType(String contextId, int port) {
        Instance retVal;
        switch (tributaryModel.getPortCode(contextId, port)) {
            case 1:
                retVal = Instance.PORT_1;
                break;

            case 2:
                retVal = Instance.PORT_2;
                break;

            case 3:
                retVal = Instance.PORT_3;
                break;

            case 4:
                retVal = Instance.PORT_4;
                break;

            case 5:
                retVal = Instance.PORT_5;
                break;

            case 6:
                retVal = Instance.PORT_6;
                break;

            default:
                throw new IllegalArgumentException("Unknown NCC Port");
        }

        return retVal;

    }

    /**
     * Dispatches by source first, then the inherited handling runs for every event, whatever its
     * source.
     */
    public void handleEvent(NamedValueEvent e) {
        Object source = e.getSource();
        if (source == ncc) {
            updateStates();
        } else {
            if (source == tributaryModel) {
                fireChanged();
            }
        }
        super.handleEvent(e);
    }

    /**
     * The ncc may have been read before this model started, and then sends no event.
     */
    public void activate() {
        updateStates();
    }

    /**
     * Once the ncc is loaded only DATA is offered. Before that, both DATA and NMS are offered.
     */
    private void updateStates() {
        if (ncc.isLoaded()) {
            states = connectedStates;
        } else {
            states = allStates;
        }
    }

    /**
     * Convert from zero based to 1 base
     *
     * @param input int
     * @return int
     */
    private int toOneBased(int input) {
        return input + 1;
    }

}
