package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The instance (index) part of a protocol object: an ordered list of index parts, each either an
 * integer row number or an OidBase part such as an InstanceOid. An empty field addresses a scalar.
 * <p>
 * Wire form: one byte with the part count, then each part. An integer part is the type byte 1 and
 * a 4-byte int; other parts write their own type byte and body (InstanceOid uses type 2).
 */
public class BitField {
    private static final int TYPE_INTEGER = 1;
    private static final int TYPE_INSTANCE = 2;
    private static final int MAX_INSTANCE_LENGTH = 30;

    private List parts = new ArrayList();

    public BitField() {
    }

    public BitField(int index) {
        parts.add(new Integer(index));
    }

    /**
     * @param oid zero-terminated identifier bytes
     */
    public BitField(byte[] oid) {
        parts.add(new InstanceOid(oid));
    }

    public BitField(OidBase first, OidBase second, OidBase third, OidBase fourth) {
        parts.add(first);
        parts.add(second);
        parts.add(third);
        parts.add(fourth);
    }

    /**
     * Returns the number of index parts.
     */
    public int size() {
        return parts.size();
    }

    /**
     * Returns the integer index.
     *
     * @throws IllegalArgumentException if this field is not a single integer part
     */
    public int getIndex() {
        if (parts.size() != 1 || !(parts.get(0) instanceof Integer)) {
            throw new IllegalArgumentException("Instance is not an integer index: " + this);
        }
        return ((Integer) parts.get(0)).intValue();
    }

    /**
     * Returns the part at the given position, which must be an InstanceOid.
     */
    public InstanceOid getOid(int i) {
        Object part = parts.get(i);
        if (!(part instanceof InstanceOid)) {
            throw new IllegalArgumentException("Instance part " + i + " is not an OID: " + part);
        }
        return (InstanceOid) part;
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(parts.size());
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.get(i);
            if (part instanceof Integer) {
                out.writeByte(TYPE_INTEGER);
                out.writeInt(((Integer) part).intValue());
            } else {
                ((OidBase) part).writeTo(out);
            }
        }
    }

    /**
     * Replaces the parts by those read from the stream.
     */
    public void read(DataInputStream in) throws IOException {
        int count = in.readUnsignedByte();
        List read = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            int type = in.readByte();
            if (type == TYPE_INTEGER) {
                read.add(new Integer(in.readInt()));
            } else if (type == TYPE_INSTANCE) {
                read.add(new InstanceOid(readOidBytes(in)));
            } else {
                throw new DecodeException("Unsupported instance part type " + type);
            }
        }
        parts = read;
    }

    /**
     * Reads up to 30 bytes, stopping after a zero byte, and returns them zero-terminated.
     */
    private static byte[] readOidBytes(DataInputStream in) throws IOException {
        byte[] buffer = new byte[MAX_INSTANCE_LENGTH];
        int length = 0;
        while (length < MAX_INSTANCE_LENGTH) {
            byte b = in.readByte();
            if (b == 0) {
                break;
            }
            buffer[length++] = b;
        }
        byte[] oid = new byte[length + 1];
        System.arraycopy(buffer, 0, oid, 0, length);
        return oid;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BitField)) {
            return false;
        }
        return parts.equals(((BitField) o).parts);
    }

    public int hashCode() {
        return parts.hashCode();
    }

    /**
     * The parts joined by dots, e.g. "3" or "1.3.6"; empty for a scalar.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(parts.get(i));
        }
        return sb.toString();
    }
}
