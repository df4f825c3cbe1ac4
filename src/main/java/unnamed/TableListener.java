/*
 * Reads an Ethernet card's port table into a ConfigTableModel and writes it back, one port per
 * transaction. prepare and onPrepared first fetch the offered priority modes and the tagging
 * capability. onReceive then starts a walk in which readPorts requests all twelve port objects at
 * instance lastPort, onValues decodes each answer into an EthernetPortEntry and moves lastPort on,
 * and complete hands the gathered rows to the model. onSend starts the write at port 1, and each
 * onWrite advances port; writePort sends the model's row for that port until port passes
 * portCount, then calls finish.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the port settings of an Ethernet card into a ConfigTableModel, one row per port
 * (instances 1 to 4): name (436), state (437), speed (438), duplex (439), MDI/MDI-X (440), default
 * priority (441), priority mode (442), flow control (443), port VLAN id (766), VLAN priority (767),
 * ingress (768) and egress (769) VLAN operation. Before the ports, the priority modes the card
 * offers (764: one PriorityMode code a byte, ended by 0) and whether it can tag VLANs (765: 1 yes,
 * 0 no) are read.
 */
public class TableListener extends AbstractTerminalCommand {

    /**
     * Order matters: entry 0 is the name and travels as an OctetString, and the other eleven are
     * integers, so valueAt(values, i) in onValues and codes[i - 1] in writePort both pair with
     * PORT_OBJECTS[i].
     */
    private static final int[] PORT_OBJECTS = {436, 437, 438, 439, 440, 441, 442, 443, 766, 767, 768, 769};
    /**
     * ISO-8859-1 maps each byte to exactly one char, so a port name read and written back keeps
     * the same bytes.
     */
    private static final String ENCODING = "ISO-8859-1";

    private final ConfigTableModel model;
    /**
     * Holds the EthernetPortEntry objects of the current read. onReceive clears it, and complete
     * turns it into the model's rows.
     */
    private final List rows = new ArrayList();
    /**
     * Instance asked for by the next read request: 0 at the start of a walk, then the index of the
     * last port decoded.
     */
    private int lastPort;
    /**
     * 1-based write cursor: port 1 is model row 0.
     */
    private int port;
    /**
     * Row count captured by onSend, so rows added to the model during a write are not sent.
     */
    private int portCount;

    public TableListener(String name, Context context, Binding binding, ConfigTableModel model) {
        super(name, context, binding);
        Preconditions.checkNotNull(model);
        this.model = model;
    }

    public void prepare(Transaction transaction) {
        // onPrepared reads values[0] as the 764 octet string and values[1] as the 765 integer, so
        // these two requests must stay in this order.
        transaction.add(new OctetString(getReadKey(), 764, 0));
        transaction.add(new IntegerObject(getReadKey(), 765, 0));
    }

    /**
     * An unknown priority mode code is skipped and reported; an unknown tagging capability counts
     * as none.
     */
    public void onPrepared(Object[] values) {
        byte[] codes = ((OctetString) values[0]).getOctets();
        List modes = new ArrayList();
        // The loop stops at the first zero byte or at the end of the array, and & 0xff turns a
        // negative byte into 128..255. For example, bytes {1, 3, 0, 2} yield modes for codes 1 and
        // 3 only; the 2 after the terminator is never looked at.
        for (int i = 0; i < codes.length && codes[i] != 0; i++) {
            try {
                modes.add(PriorityMode.fromValue(codes[i] & 0xff));
            } catch (IllegalArgumentException e) {
                addMessage("Priority mode code " + (codes[i] & 0xff) + " is not known and was ignored.");
            }
        }
        model.setPriorities((PriorityMode[]) modes.toArray(new PriorityMode[modes.size()]));
        try {
            model.setEditable(LinkAggAvailability.toBoolean(((IntegerObject) values[1]).getValue()));
        } catch (IllegalArgumentException e) {
            // The fallback to false is logged as a change from an unknown value, as well as being
            // applied to the model.
            logChange("VLAN Tagging Capability", "Invalid/Unknown", "false");
            model.setEditable(false);
        }
    }

    /**
     * The port table is walked from instance 0, one port per answer.
     */
    public void onReceive(Transaction transaction) {
        setStateCode(2);
        // Resetting lastPort and clearing rows makes a fresh read start again at instance 0
        // instead of adding to the ports of an earlier read.
        lastPort = 0;
        rows.clear();
        readPorts(transaction);
    }

    public void onRead(Transaction transaction) {
        readPorts(transaction);
    }

    private void readPorts(Transaction transaction) {
        // All twelve objects are asked for at the same instance. The index of the answer, not
        // lastPort + 1, becomes the next lastPort, so the walk follows whatever port indexes the
        // card reports.
        transaction.add(new OctetString(getReadKey(), PORT_OBJECTS[0], lastPort));
        for (int i = 1; i < PORT_OBJECTS.length; i++) {
            transaction.add(new IntegerObject(getReadKey(), PORT_OBJECTS[i], lastPort));
        }
    }

    /**
     * A port whose values do not decode ends the read with the ports gathered so far, and is
     * reported.
     */
    public void onValues(Object[] values) {
        // The port index comes from the attributes of the name object. It labels the entry and is
        // also the instance of the next request.
        int index = ((ProtocolObject) values[0]).getAttributes().getIndex();
        EthernetPortEntry entry = new EthernetPortEntry();
        // Any RuntimeException while decoding lands in the catch, for example a ClassCastException
        // in valueAt or a rejected code in one of the fromValue or fromIndex calls.
        try {
            entry.setIndex(index);
            entry.setName(decodeName(((OctetString) values[0]).getOctets()));
            entry.setAdminStatus(PortState.fromIndex(valueAt(values, 1)));
            entry.setConnector(MediaType.fromValue(valueAt(values, 2)));
            entry.setDuplexMode(DuplexMode.fromValue(valueAt(values, 3)));
            entry.setFlowControl(TabPlacement.forIndex(valueAt(values, 4)));
            entry.setPriority(valueAt(values, 5));
            entry.setLinkMode(PriorityMode.fromValue(valueAt(values, 6)));
            entry.setAutoNegotiate(DataConverter.toTruthValue(valueAt(values, 7)));
            entry.setPvid(valueAt(values, 8));
            entry.setPriorityTag(valueAt(values, 9));
            entry.setVlanMode(VlanMode.fromValue(valueAt(values, 10)));
            entry.setPortRole(VlanMode2.fromValue(valueAt(values, 11)));
        } catch (RuntimeException e) {
            logChange("Ethernet Port " + index + " settings", "Invalid/Unknown", "Not read");
            // The failed entry is dropped and lastPort stays on the previous port.
            finish();
            return;
        }
        // An entry is added only once all twelve values have decoded, so rows never holds a
        // half-filled port.
        rows.add(entry);
        lastPort = index;
    }

    private static int valueAt(Object[] values, int i) {
        return ((IntegerObject) values[i]).getValue();
    }

    public void complete() {
        // The model's rows are replaced by exactly the entries gathered. If no port was read, the
        // model gets an empty array.
        model.setRows((EthernetPortEntry[]) rows.toArray(new EthernetPortEntry[rows.size()]));
        super.complete();
    }

    /**
     * Each port is written in turn, from port 1.
     */
    public void onSend(Transaction transaction) {
        // The write numbers ports by row position, not by the index read: port 3 sends model row 2
        // at instance 3.
        portCount = model.getRowCount();
        port = 1;
        writePort(transaction);
    }

    public void onWrite(Transaction transaction) {
        port++;
        writePort(transaction);
    }

    private void writePort(Transaction transaction) {
        // With portCount 0, the first onSend calls finish at once and adds nothing to the
        // transaction.
        if (port > portCount) {
            finish();
            return;
        }
        EthernetPortEntry entry = model.getRows()[port - 1];
        OctetString name = new OctetString(getWriteKey(), PORT_OBJECTS[0], port);
        name.setOctets(encodeName(entry.getName()));
        transaction.add(name);
        // The order must match PORT_OBJECTS[1..11]: codes[0], the admin status, goes to 437, and
        // codes[10], the port role, goes to 769.
        int[] codes = {
            entry.getAdminStatus().getCode(),
            entry.getConnector().getCode(),
            entry.getDuplexMode().getCode(),
            entry.getFlowControl().getCode(),
            entry.getPriority(),
            entry.getLinkMode().getCode(),
            DataConverter.fromBoolean(entry.isAutoNegotiate()),
            entry.getPvid(),
            entry.getPriorityTag(),
            entry.getVlanMode().getCode(),
            entry.getPortRole().getCode()
        };
        for (int i = 0; i < codes.length; i++) {
            IntegerObject value = new IntegerObject(getWriteKey(), PORT_OBJECTS[i + 1], port);
            value.setValue(codes[i]);
            transaction.add(value);
        }
    }

    /**
     * Only the bytes before the first zero are decoded. For example, 'P', '1', 0, 'x' gives "P1",
     * and a buffer with no zero is decoded whole.
     */
    private static String decodeName(byte[] octets) {
        int length = 0;
        while (length < octets.length && octets[length] != 0) {
            length++;
        }
        try {
            return new String(octets, 0, length, ENCODING);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support ISO-8859-1, so this branch is not expected to run.
            throw new IllegalStateException(e.toString());
        }
    }

    /**
     * No terminating zero is appended: the octet string is exactly as long as the encoded name.
     */
    private static byte[] encodeName(String name) {
        try {
            return name.getBytes(ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }
}
