/*
 * Table-polled source of alarm events. A TablePoller walks a device table, fillRequest asks for
 * nine columns per row, and update turns a returned row into an AlarmEntry plus fields for the
 * EventSink. select and compare place the walk by comparing a row's integer index with a BitField
 * index. Each event OID must begin with baseOid, and decodeOid turns the remaining bytes into a
 * dotted string. startHardware starts the poller once, until stopHardware clears the flag.
 */
package unnamed;

import java.util.Arrays;
import java.util.StringTokenizer;

import wmt.common.framework.EventOID;

public class TrapRegistration extends Holder implements TableSource, EditListenable {

    private final TablePoller poller;
    /**
     * Prefix that every event OID must start with; decodeOid also needs at least one byte after
     * it.
     */
    private final byte[] baseOid;
    /**
     * Stops startHardware from starting the poller twice; resume still runs on every call.
     */
    private boolean started = false;
    private EventSink sink = null;

    public TrapRegistration(final NamedSource desc,
            final byte[] baseOid,
            final Context devAdapter,
            final Binding dproxy) {

        super(desc);
        Preconditions.checkNotNull(baseOid);

        this.baseOid = baseOid;
        poller = new TablePoller(this, getStatusListener(), devAdapter, dproxy, 5000);
    }

    public void applyRate(final int rate) { }

    public void applyState() { }

    public void notifyActive(final boolean focused) { }

    public void startHardware() {
        resume();
        if (!started) {
            poller.start();
            started = true;
        }
    }

    public void stopHardware() {
        poller.stop();
        started = false;
    }

    /**
     * May be set only once, as the assertion checks. It must be set before rows arrive, or every
     * event fails in update and is only printed.
     */
    public void setEventSink(final EventSink sink) {
        assert this.sink == null;
        this.sink = sink;
    }

    /**
     * update reads fields by position, so this order must match its casts. The order is 268
     * text at 0, 269 bytes at 1, 270 and 274 integers at 2 and 3, 271 text at 4, 272 integer at 5,
     * 273 bytes at 6, 267 and 421 text at 7 and 8.
     */
    public void fillRequest(final Transaction sender, final BitField index) {
        sender.add(new DisplayString(PortContext.terminalActive, 268, index));
        sender.add(new OctetString(PortContext.terminalActive, 269, index));
        sender.add(new IntegerObject(PortContext.terminalActive, 270, index));
        sender.add(new IntegerObject(PortContext.terminalActive, 274, index));

        sender.add(new DisplayString(PortContext.terminalActive, 271, index));
        sender.add(new IntegerObject(PortContext.terminalActive, 272, index));
        sender.add(new OctetString(PortContext.terminalActive, 273, index));
        sender.add(new DisplayString(PortContext.terminalActive, 267, index));
        sender.add(new DisplayString(PortContext.terminalActive, 421, index));
    }

    public void buildLatestRequest(final Transaction sender) {
        sender.add(new IntegerObject(PortContext.terminalActive, 265, 0));
    }

    public void buildNextRequest(final Transaction sender) {
        sender.add(new IntegerObject(PortContext.terminalActive, 518, 0));
    }

    public void update(final Object[] fields) {
        final String message_text = ((DisplayString) fields[0]).getValue();
        final byte[] oid = ((OctetString) fields[1]).getOctets();
        final int alarm_number = DataConverter.toUnsignedByte(((IntegerObject) fields[2]).getValue());
        final int severity = ((IntegerObject) fields[3]).getValue();
        final String location = ((DisplayString) fields[4]).getValue();

        final int olt = ((IntegerObject) fields[5]).getValue();
        final byte[] id2 = ((OctetString) fields[6]).getOctets();
        // ont comes from the same field 6 object that supplied id2, so that object must also be a
        // ProtocolObject.
        final int ont = ((ProtocolObject) fields[6]).getAttributes().getIndex();

        // Lower-cased before splitting, so canonicalize always gets lower-case input.
        final String descr = ((DisplayString) fields[7]).getValue().toLowerCase();
        final String owner = ((DisplayString) fields[8]).getValue();

        // A two-word description is reduced to its second word.
        final StringTokenizer tokenizer = new StringTokenizer(descr);
        final String shortCut;
        // Example: "optical terminal" becomes "terminal", "port" stays "port", and a three-word
        // text is kept whole.
        if (tokenizer.countTokens() == 2) {
            tokenizer.nextToken();
            shortCut = tokenizer.nextToken();
        } else {
            shortCut = descr;
        }
        final String canonicalKey = ContextId.canonicalize(shortCut);

        final String name;
        if (canonicalKey.equals("terminal")) {
            name = "terminal";
        } else {
            name = canonicalKey;
        }
        final DateValue p;
        // If the timestamp fails to decode, the whole row is dropped silently, before the sink is
        // called.
        try {
            p = DataConverter.decodeTime(oid);
        } catch (RuntimeException e) {
            return;
        }

        final String trimmedLocation = DataConverter.trimField(location);
        // Odd values give true and even values give false: 7 gives true, 6 gives false.
        final boolean boolVal = alarm_number % 2 == 1;
        // olt 3 gives slot 2, and olt 0 or below gives -1. The port index is not limited, so ont 0
        // gives -1.
        final int slotIndex = olt - 1 >= 0 ? olt - 1 : -1;
        final int portIndex = ont - 1;

        try {
            // An exception from createEvent, such as an OID without the base prefix, or from the
            // sink is printed to standard output with the raw id2 bytes, and that row is skipped.
            final AlarmEntry entry = createEvent(id2, trimmedLocation, severity);
            // portIndex is passed before slotIndex, filling the sink's number4 and number5
            // parameters in that order.
            sink.onEventAdded(entry, name, trimmedLocation, boolVal, message_text, p, portIndex, slotIndex, owner);
        } catch (Exception e) {
            System.out.println("Event can't be added! " + formatBytes(id2));
            e.printStackTrace(System.out);
        }
    }

    private AlarmEntry createEvent(final byte[] oid, final String location, final int severity) {
        return new AlarmEntry(new EventOID(decodeOid(oid)), location.trim(), 0, AlarmSeverity.fromValue(severity), null);
    }

    /**
     * Example: with routeEntry index 5, a row index of 3 gives a new BitField(3), and a row index
     * of 7 keeps routeEntry. An index that throws IllegalArgumentException counts as 0.
     */
    public BitField select(final BitField routeEntry, final Object[] fields) {
        final int fullIndex = ((IntegerObject) fields[0]).getValue();

        int olt;
        try {
            olt = routeEntry.getIndex();
        } catch (IllegalArgumentException e) {
            olt = 0;
        }

        final BitField entry;
        if (fullIndex < olt) {
            entry = new BitField(fullIndex);
        } else {
            entry = routeEntry;
        }
        return entry;
    }

    /**
     * Returns the sign of the row index minus the OID index, with 0 used when getIndex throws.
     * Example: OID index 4 with row 2 gives -1.
     */
    public int compare(final BitField stateOid, final Object row) {

        int olt;
        try {
            olt = stateOid.getIndex();
        } catch (IllegalArgumentException e) {
            olt = 0;
        }

        final IntegerObject idx = (IntegerObject) row;
        final int fullIndex = idx.getValue();

        if (fullIndex < olt) {
            return -1;
        } else if (fullIndex > olt) {
            return 1;
        } else {
            return 0;
        }
    }

    // Checks the base OID prefix and returns the remaining components in dotted form.
    private String decodeOid(final byte[] oid) {
        // Example: with a 3-byte baseOid, a 5-byte OID whose last bytes are 1 and 200 gives
        // "1.200". Bytes are read as unsigned, and an OID of exactly baseOid's length throws.
        final int oidLengthLen = oid.length;
        if (oidLengthLen < baseOid.length + 1) {
            throw new IllegalArgumentException("OID is not big enough");
        }

        final byte[] startBytes = new byte[baseOid.length];
        System.arraycopy(oid, 0, startBytes, 0, startBytes.length);

        if (Arrays.equals(startBytes, baseOid)) {
            final StringBuffer tmp = new StringBuffer();
            for (int i = startBytes.length; i < oidLengthLen; i++) {
                tmp.append(DataConverter.unsignedByte(oid[i]));
                if (i != oidLengthLen - 1) {
                    tmp.append('.');
                }

            }
            return new String(tmp);
        } else {
            throw new IllegalArgumentException("OID does not have correct preamble.\n" + "Was:      " + formatBytes(oid)
                    + "\n" + "Expected: " + formatBytes(baseOid));
        }
    }

    /**
     * Each byte is written as an unsigned decimal followed by a comma, including after the last
     * one: bytes 1 and -1 give "1,255,".
     */
    private String formatBytes(final byte[] bytes) {
        String ret = "";
        for (int i = 0; i < bytes.length; i++) {
            final int bb = 0xFF & bytes[i];
            ret += bb + ",";
        }
        return ret;
    }

}
