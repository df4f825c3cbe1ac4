/*
 * Reads action rows of five columns from the device and writes the stored entries back. onReceive
 * requests one row. Each onValues turns the five returned objects into an entry, a severity and a
 * channel list, and applies them to rowSource; it skips empty rows and reports rows that fail to
 * decode. onSend snapshots rowSource's size and iterator and writes row 1. Each onWrite then
 * advances position until it passes that size, and then finishes. total, position and iterator
 * only hold meaning between onSend and the last onWrite.
 */
package unnamed;

import java.util.Iterator;

public class AlarmSettingsHandler extends AbstractTerminalCommand {
    private int total;
    private int position;

    /**
     * Set in onSend and advanced one entry per written row; once it runs out, the remaining rows
     * are written with empty values.
     */
    private Iterator iterator;
    private final FrameScheduler rowSource;
    private int currentIndex = 0;

    /**
     * isDefaultEntry counts this address as part of an empty row, and sendLabel writes it for rows
     * that have no entry.
     */
    private final static IpAddress zeroAddress = IpAddress.parse("0.0.0.0");

    public AlarmSettingsHandler(String name, Context context, Binding config, FrameScheduler rowSource) {
        super(name, context, config);
        Preconditions.checkNotNull(rowSource);
        this.rowSource = rowSource;
    }

    public void onReceive(Transaction transaction) {
        setStateCode(2);
        // Every request starts from index 0, and rowSource.reset() runs before any onValues can
        // apply rows.
        currentIndex = 0;
        rowSource.reset();
        sendAllSettings(transaction);
    }

    private void sendAllSettings(Transaction transaction) {
        // This write order matches the casts in onValues: 112 to subjects[0], 113 to [1], 114
        // to [2], 115 to [3], 772 to [4].
        transaction.add(new OctetString(getReadKey(), 112, currentIndex));
        transaction.add(new OctetString(getReadKey(), 113, currentIndex));
        transaction.add(new DisplayString(getReadKey(), 114, currentIndex));
        transaction.add(new OctetString(getReadKey(), 115, currentIndex));
        transaction.add(new IntegerObject(getReadKey(), 772, currentIndex));
    }

    public void onValues(Object[] subjects) {
        // Read outside the try so the catch can name the row; a cast failure on this line is not
        // caught there.
        int rowNumber = ((ProtocolObject) subjects[0]).getAttributes().getIndex();
        try {
            DisplayString name = (DisplayString) subjects[2];
            IpAddress address = readAddress(subjects[3]);
            int severity = readActionCode(subjects[0]);
            int[] channels = readIndexes(subjects[1]);

            // The empty-row test runs before readPath, so rows with a blank name are skipped
            // without being parsed as an action.
            if (isDefaultEntry(address, name.getValue(), severity, channels)) return; // skip

            Action action = readPath(subjects[2]);
            Node3 entry = new Node3(address, action, severity);
            AlarmSeverity status = decodeSetting(subjects[4]);
            rowSource.apply(entry, channels, status);
        } catch (Exception ex) {
            // A failure in casting, parsing, decoding or rowSource.apply drops only this row and
            // adds a message; later rows are still handled.
            addMessage("Action " + rowNumber + " ignored.");
        }

    }

    private AlarmSeverity decodeSetting(Object subject) {
        IntegerObject status = (IntegerObject) subject;
        // A stored 0 means no status and becomes null; sendStatus writes 0 for a null level, so
        // the column reads back the same.
        if (status.getValue() == 0) return null;
        return AlarmSeverity.fromValue(status.getValue());
    }

    private boolean isDefaultEntry(IpAddress address, String name, int severity, int[] channels) {
        // All four must hold: the zero address, an empty name, an action byte of 0 (decoded as -2)
        // and no channel indices.
        return zeroAddress.equals(address)
                && name.equals("") && severity == -2
                && channels.length == 0;
    }

    private int readActionCode(Object subject) {
        return decodeActionCode((OctetString) subject);
    }

    private int decodeActionCode(OctetString actionCode) {
        byte[] octets = actionCode.getOctets();
        int length = octets.length;
        int rowNumber = actionCode.getAttributes().getIndex(); 
        // Lengths 1 and 8 carry the code in a single byte, and any other length gives -1. For
        // example, {0,0,0,0,0,0,0,3} decodes to 3, and the single byte {2} decodes to 2 and adds a
        // conversion message.
        switch (length) {
            case 1: // old system
                addMessage("Alarm action at row " + rowNumber + " converted to new format.");
                return decodeByte(octets, 0);
            case 8:
                return decodeByte(octets, 7); // index of the rightmost byte in an octet string array
            default:
                return -1;
        }
    }

    private int decodeByte(byte[] octets,int pos) {
        int value = DataConverter.unsignedByte(octets[pos]);
        // Gives -2 for 0, the value itself for 1 to 4, and -1 for anything above 4.
        if (value == 0) return -2; // uninitialized
        if (value < 1 || value > 4) return -1; // unknown
        return value;
    }

    private int[] readIndexes(Object subject) {
        return DataConverter.bitSetIndices(((OctetString) subject).getOctets());
    }

    private Action readPath(Object subject) {
        return Action.parse(((DisplayString) subject).toString());
    }

    private IpAddress readAddress(Object subject) {
        return IpAddress.parse(((OctetString) subject).getOctets());
    }

    public void onSend(Transaction transaction) {
        // total is fixed here, so entries added to rowSource during the write are not counted. If
        // the iterator holds fewer entries than total, the remaining positions get empty rows.
        total = rowSource.size();
        position = 1;
        iterator = rowSource.getEntries();
        // Row 1 is written even when total is 0, before onWrite makes its first comparison. With
        // total 3, positions 1, 2 and 3 are written; the onWrite after position 3 raises it to 4
        // and finishes.
        sendCurrentItem(transaction);
    }

    public void onWrite(Transaction transaction) {
        position++;
        if (position > total) {
            finish();
        } else {
            sendCurrentItem(transaction);
        }
    }

    private void sendCurrentItem(Transaction transaction) {
        // Stays null once the iterator is exhausted, and each send method then writes its empty
        // value.
        Node3 entry = null;
        if (iterator.hasNext()) {
            entry = (Node3) iterator.next();
        }
            
        sendRouteCode(transaction, entry);
        sendLevel(transaction, entry);
        sendName(transaction, entry);
        sendStatus(transaction, entry);
        sendLabel(transaction, entry);
    }

    private void sendStatus(Transaction transaction, Node3 entry) {
        IntegerObject status = new IntegerObject(getWriteKey(), 772, position);
        if (entry != null) {
            AlarmSeverity level = rowSource.computeChannel(entry);
            // A null level from computeChannel is written as 0, the value decodeSetting reads back
            // as null.
            status.setValue(level != null ? level.getLevel() : 0);
        } else {
            status.setValue(0);
        }
        transaction.add(status);
    }

    private void sendRouteCode(Transaction transaction, Node3 entry) {
        OctetString routeIndex = new OctetString(getWriteKey(), 112, position);

        if (entry != null) {
            routeIndex.setOctets(encodeIndex(entry.getActionCode()));
        } else {
            routeIndex.setOctets(encodeIndex(0));
        }

        transaction.add(routeIndex);
    }

    /**
     * Puts the code in the last of eight bytes, the layout that decodeActionCode reads in its
     * length-8 case. Codes above 127 wrap to negative bytes; for example, 200 is stored as -56.
     */
    private byte[] encodeIndex(int indexOfRouteIndex) {
        return new byte[] {
            0, 0, 0, 0, 0, 0, 0, (byte) indexOfRouteIndex
        };
    }

    private void sendLevel(Transaction transaction, Node3 entry) {
        OctetString channelList = new OctetString(getWriteKey(), 113, position);
        if (entry != null) {
            AlarmEntry[] outputs = rowSource.getOutputs(entry);
            channelList.setOctets(encodeIndexes(outputs));
        } else {
            channelList.setOctets(new byte[0]);
        }
        transaction.add(channelList);
    }

    private byte[] encodeIndexes(AlarmEntry[] outputs) {
        // Collects one code per output and packs the codes with indicesToBits; on the way in,
        // readIndexes reads this column with bitSetIndices.
        int[] bits = new int[outputs.length];
        for (int i = 0; i < outputs.length; i++) {
            AlarmEntry entry = outputs[i];
            bits[i] = entry.getCode();
        }
        return DataConverter.indicesToBits(bits);
    }

    private void sendLabel(Transaction transaction, Node3 entry) {
        OctetString label = new OctetString(getWriteKey(), 115, position);
        if (entry != null) {
            label.setOctets(entry.getAddress().getBytes());
        } else {
            label.setOctets(zeroAddress.getBytes());
        }
        transaction.add(label);
    }

    private void sendName(Transaction transaction, Node3 entry) {
        DisplayString text = new DisplayString(getWriteKey(), 114, position);
        if (entry != null) {
            text.setValue(entry.getAction().getName());
        } else {
            text.setValue("");
        }
        transaction.add(text);
    }
}
