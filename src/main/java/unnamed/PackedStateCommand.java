/*
 * Reads and writes a set of priority levels packed two bits each into an octet string. sendPoll
 * adds a read request. handle switches the holder to the DIFFSERV scheme, unpacks the returned
 * bytes into 2-bit values, maps them to Priority objects and stores them, then calls finish,
 * including after an InvalidLevelException. sendResponse does the reverse through toInts, pack and
 * quad.
 */
package unnamed;

public class PackedStateCommand extends AbstractTerminalCommand {
    private PriorityHolder channel;
    private static final PriorityScheme layout = PriorityScheme.DIFFSERV;

    public PackedStateCommand(String viewName, Context context, Binding binding, PriorityHolder channel) {
        super(viewName, context, binding);
        Preconditions.notNull(channel);
        this.channel = channel;
    }

    public void sendPoll(Transaction t) {
        t.add(new OctetString(getReadKey(), 0x1b1, 0));
    }

    public void handle(Object[] args) {
        OctetString o = (OctetString)args[0];
        byte[] bytes = o.getOctets();
        try {
            channel.setMode(layout);
            int[] values = unpack(bytes);
            Priority[] blocks = toBlocks(values);
            channel.setPriorities(blocks);
        } catch (InvalidLevelException e) {
        }
        // A length mismatch reaches this point with the holder's mode already set but its
        // priorities left as they were.
        finish();
    }

    private Priority[] toBlocks(int[] values) {
        Priority[] blocks = new Priority[layout.getCount()];
        if (values.length != layout.getCount()) throw new InvalidLevelException();
        for (int i = 0; i < layout.getCount(); i++) {
            blocks[i] = Priority.fromValue(values[i]);
        }
        return blocks;
    }

    public int[] unpack(byte[] bytes) {
        int[] levels = new int[layout.getCount()];
        // Each byte carries four values, so the byte count must equal a quarter of
        // layout.getCount(). Any other length throws InvalidLevelException.
        if (bytes.length != layout.getCount() / 4) throw new InvalidLevelException();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            boolean[] bits = toBits(b);
            int[] values = toPairs(bits);
            // Byte i fills levels 4i to 4i+3, with the lowest bit pair going to 4i.
            levels[i * 4] = values[0];
            levels[(i * 4) + 1] = values[1];
            levels[(i * 4) + 2] = values[2];
            levels[(i * 4) + 3] = values[3];
        }
        return levels;
    }

    private static boolean[] toBits(byte b) {
        boolean[] bits = new boolean[8];
        for (int i = 0; i < bits.length; i++) {
            // Bit i is read from position i, counting from the least significant bit. The mask
            // keeps a single bit, so the sign of the byte makes no difference.
            bits[i] = (b & 1 << i) != 0;
        }
        return bits;
    }

    private static int[] toPairs(boolean[] bits) {
        assert bits.length == 8;
        int[] values = new int[4];
        values[0] = pairValue(bits[0], bits[1]);
        values[1] = pairValue(bits[2], bits[3]);
        values[2] = pairValue(bits[4], bits[5]);
        values[3] = pairValue(bits[6], bits[7]);
        return values;
    }

    private static int pairValue(boolean lowBit, boolean highBit) {
        int i = 0;
        // The value is 2*high + low: (true, false) gives 1, (false, true) gives 2, and both true
        // gives 3.
        if (highBit) i = 2;
        if (lowBit) i += 1;
        return i;
    }

    public void sendResponse(Transaction t) {
        OctetString packed = new OctetString(getWriteKey(), 0x1b1, 0);
        packed.setOctets(pack(toInts(channel.getPriorities())));
        t.add(packed);
    }

    private int[] toInts(Priority[] levels) {
        int[] values = new int[layout.getCount()];
        if (levels.length != layout.getCount()) throw new InvalidLevelException();
        for (int i = 0; i < layout.getCount(); i++) {
            values[i] = levels[i].getCode();
        }
        return values;
    }

    public byte[] pack(int[] values) {
        // Output is fixed at 16 bytes, so pack reads values[0] to values[63] whatever
        // layout.getCount() is.
        byte[] bytes = new byte[16];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = quad(values[i * 4], values[i * 4 + 1], values[i * 4 + 2], values[i * 4 + 3]);
        }
        return bytes;
    }

    private byte quad(int v0, int v1, int v2, int v3) {
        int value;
        // The inverse of unpack for one byte: v0 goes in bits 0-1 and v3 in bits 6-7. For 1, 2, 3,
        // 0 the byte is 1 + 8 + 48 + 0 = 57, and unpacking 57 gives back 1, 2, 3, 0.
        value = v0 + (4 * v1) + (16 * v2) + (64 * v3);
        if (value > 255) assert (false);
        return (byte) value;
    }

}
