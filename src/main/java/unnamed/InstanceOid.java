/*
 * Holds an identifier as a zero-terminated byte array of at most 30 bytes and moves it over a data
 * stream as a type byte 2 followed by the bytes up to and including the terminator. Length,
 * emptiness, text, int array and equality all stop at the first zero byte, so bytes after it are
 * ignored.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InstanceOid extends OidBase {
    public final int maxLength = 30;
    public byte oidBytes[] = null;
    public static final boolean ASSERTIONS_DISABLED = !(InstanceOid.oidClass == null ? (InstanceOid.oidClass = classForName("unnamed.InstanceOid")) : InstanceOid.oidClass).desiredAssertionStatus();
    public static Class oidClass;

    public InstanceOid() {
    }

    /**
     * The array is stored as given, not copied; with assertions on, its last byte must be zero.
     */
    public InstanceOid(byte[] bytes) {
        if (!ASSERTIONS_DISABLED && bytes[bytes.length - 1] != 0)
            throw new AssertionError();
        else
            oidBytes = bytes;
    }

    public void writeTo(DataOutputStream out)
            throws IOException {
        writeHeader(out);
        // Stops after writing the terminator or after 30 bytes, whichever comes first.
        for (int i = 0; i < 30; i++) {
            out.writeByte(oidBytes[i]);
            if (oidBytes[i] == 0)
                break;
        }

    }

    public void readFrom(DataInputStream in)
            throws IOException {
        // The type byte must be 2, the value writeHeader sends; any other value throws before the
        // body is read.
        byte type = in.readByte();
        if (type == 2) {
            // A fresh 30-byte array; positions past the terminator stay zero.
            oidBytes = new byte[30];
            for (int i = 0; i < 30; i++) {
                oidBytes[i] = in.readByte();
                if (oidBytes[i] == 0)
                    break;
            }

        } else {
            throw new IOException((new StringBuffer()).append(" Wrong Instance TYPE ").append(type).append(" received by InstanceOid ").toString());
        }
    }

    public boolean isEmpty() {
        return oidBytes == null || oidBytes[0] == 0;
    }

    /**
     * Each byte prints as signed decimal and the bytes are joined by dots, e.g. bytes 1, 3, 6, 0
     * give "1.3.6"; a byte above 127 prints as a negative number.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; oidBytes != null && i < 30; i++) {
            if (oidBytes[i] == 0)
                break;
            if (i > 0)
                buffer.append('.');
            buffer.append(oidBytes[i]);
        }

        return buffer.toString();
    }

    /**
     * Leaves out the terminator, so bytes 1, 3, 6, 0 give [1, 3, 6].
     */
    public int[] toIntArray() {
        int values[] = new int[Math.max(getLength() - 1, 0)];
        for (int i = 0; i < values.length; i++)
            values[i] = oidBytes[i];

        return values;
    }

    /**
     * Counts the terminator: bytes 1, 3, 6, 0 give 4, and an empty value gives 0.
     */
    public int getLength() {
        if (isEmpty())
            return 0;
        int i;
        for (i = 0; i < 30; i++)
            if (oidBytes[i] == 0)
                break;

        if (!isEmpty())
            return i + 1;
        else
            return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof InstanceOid))
            return false;
        InstanceOid other = (InstanceOid) obj;
        int i = other.getLength();
        if (getLength() != i)
            return false;
        for (int j = 0; j < i - 1; j++)
            if (oidBytes[j] != other.oidBytes[j])
                return false;

        return true;
    }

    public void writeHeader(DataOutputStream out)
            throws IOException {
        out.writeByte(2);
    }

    /**
     * Built from toString, so two values that are equal under equals produce the same hash.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    public static Class classForName(String s) {
        try {
            try {
                return Class.forName(s);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
