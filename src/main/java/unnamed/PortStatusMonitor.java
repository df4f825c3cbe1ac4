package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Polls the status of an Ethernet card's ports and transport channels. One answer of the walk
 * holds one instance: link up (467), auto-negotiation resolved (468), duplex (469), speed (470),
 * MDI/MDI-X (471), received and sent frames (472, 473), receive errors (474), collisions (475)
 * and the physical type (621). Instances 1 to 4 are the ports P1 to P4 (getEntries), instances 6
 * and 7 the channels C1 and C2 (getBackupEntries), in the numbering the card's statistics use.
 * The entries are replaced when a walk ends. The poller's answers go to an Observer of its own,
 * because reset is this holder's stop (see Holder).
 */
public class PortStatusMonitor extends EntryHolder {

    private static final int[] STATUS_OBJECTS = {467, 468, 469, 470, 471, 472, 473, 474, 475, 621};

    private final TransactionPoller poller;
    private final List ports = new ArrayList();
    private final List channels = new ArrayList();

    public PortStatusMonitor(String name, Context context, Binding binding, NamedSource source) {
        super(name, source);
        poller = new TransactionPoller(new Observer() {
            public void prepareRequest(Transaction request) {
                addRequests(request);
            }

            public void onValues(Object[] values) {
                addInstance(values);
            }

            public void reset() {
                publish();
            }
        }, getStatusListener(), context, binding);
    }

    public void applyRate(int rate) {
        poller.setDelay(getRate());
    }

    public void notifyActive(boolean active) {
        poller.setEnabled(active);
    }

    public void startHardware() {
        poller.start2();
        super.startHardware();
    }

    public void stopHardware() {
        poller.stop();
    }

    private void addRequests(Transaction request) {
        for (int i = 0; i < STATUS_OBJECTS.length; i++) {
            if (STATUS_OBJECTS[i] >= 472 && STATUS_OBJECTS[i] <= 475) {
                request.add(new LongValueField(poller.getSchema(), STATUS_OBJECTS[i], 0));
            } else {
                request.add(new IntegerObject(poller.getSchema(), STATUS_OBJECTS[i], 0));
            }
        }
    }

    /**
     * An instance whose values do not decode is left out of this walk.
     */
    private void addInstance(Object[] values) {
        int index = ((ProtocolObject) values[0]).getAttributes().getIndex();
        ChannelConfig4 entry;
        try {
            entry = new ChannelConfig4(index,
                    DataConverter.toTruthValue(intAt(values, 0)),
                    DataConverter.toTruthValue(intAt(values, 1)),
                    DuplexMode.fromValue(intAt(values, 2)),
                    MediaType.fromValue(intAt(values, 3)),
                    TabPlacement.forIndex(intAt(values, 4)),
                    longAt(values, 5), longAt(values, 6), longAt(values, 7), longAt(values, 8),
                    CableType.fromCode(intAt(values, 9)));
        } catch (RuntimeException e) {
            addError("Ethernet status of instance " + index + " could not be read.");
            return;
        }
        if (index >= 1 && index <= 4) {
            ports.add(entry);
        } else if (index == 6 || index == 7) {
            channels.add(entry);
        }
    }

    /**
     * The walk ended: the instances read replace the entries, and the users are told.
     */
    private void publish() {
        setEntries((ChannelConfig4[]) ports.toArray(new ChannelConfig4[ports.size()]));
        setBackupEntries((ChannelConfig4[]) channels.toArray(new ChannelConfig4[channels.size()]));
        ports.clear();
        channels.clear();
        refresh11();
    }

    private static int intAt(Object[] values, int i) {
        return ((IntegerObject) values[i]).getValue();
    }

    private static long longAt(Object[] values, int i) {
        return ((LongValueField) values[i]).getValue();
    }
}
