// Stand-in for the terminal device (stubs/terminal); not the terminal rebuilt.
package terminalstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Stand-in for the terminal device: the instance (row index) of an object, in the wire form of
 * unnamed.BitField - a part count, then each part: type 1 and a 4-byte int, or type 2 and up to 30
 * zero-terminated bytes. Instances sort part by part (integers, unsigned, before byte parts,
 * fewer parts first), which is the order a table walk follows.
 */
public final class Instance implements Comparable {
    public static final Instance NONE = new Instance(new ArrayList());

    private final List parts;

    private Instance(List parts) {
        this.parts = parts;
    }

    public static Instance of(int index) {
        List parts = new ArrayList();
        parts.add(new Integer(index));
        return new Instance(parts);
    }

    public static Instance read(DataInputStream in) throws IOException {
        int count = in.readUnsignedByte();
        List parts = new ArrayList();
        for (int i = 0; i < count; i++) {
            int type = in.readByte();
            if (type == 1) {
                parts.add(new Integer(in.readInt()));
            } else if (type == 2) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                for (int n = 0; n < 30; n++) {
                    byte b = in.readByte();
                    if (b == 0) {
                        break;
                    }
                    bytes.write(b);
                }
                parts.add(bytes.toByteArray());
            } else {
                throw new IOException("Unsupported instance part type " + type);
            }
        }
        return new Instance(parts);
    }

    /**
     * Data file form: "-" for none, else parts joined by commas, each an integer or "o:" and
     * dotted byte values, e.g. "3", "1,2" or "o:10.0.0.1".
     */
    public static Instance parse(String text) {
        List parts = new ArrayList();
        if (!text.equals("-")) {
            StringTokenizer st = new StringTokenizer(text, ",");
            while (st.hasMoreTokens()) {
                String part = st.nextToken();
                if (part.startsWith("o:")) {
                    StringTokenizer dots = new StringTokenizer(part.substring(2), ".");
                    byte[] bytes = new byte[dots.countTokens()];
                    for (int i = 0; i < bytes.length; i++) {
                        bytes[i] = (byte) Integer.parseInt(dots.nextToken());
                    }
                    parts.add(bytes);
                } else {
                    parts.add(Integer.valueOf(part));
                }
            }
        }
        return new Instance(parts);
    }

    /** The integer value of the nth part (from 0). */
    public int part(int n) {
        return ((Integer) parts.get(n)).intValue();
    }

    public void write(DataOutputStream out) throws IOException {
        out.writeByte(parts.size());
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.get(i);
            if (part instanceof Integer) {
                out.writeByte(1);
                out.writeInt(((Integer) part).intValue());
            } else {
                byte[] bytes = (byte[]) part;
                out.writeByte(2);
                out.write(bytes);
                if (bytes.length < 30) {
                    out.writeByte(0);
                }
            }
        }
    }

    public int compareTo(Object o) {
        List other = ((Instance) o).parts;
        for (int i = 0; i < parts.size() && i < other.size(); i++) {
            int c = comparePart(parts.get(i), other.get(i));
            if (c != 0) {
                return c;
            }
        }
        return parts.size() - other.size();
    }

    private static int comparePart(Object a, Object b) {
        if (a instanceof Integer && b instanceof Integer) {
            // unsigned, as the terminal orders them (an address part from 128.0.0.0 on is negative)
            return Integer.compareUnsigned(((Integer) a).intValue(), ((Integer) b).intValue());
        }
        if (a instanceof Integer) {
            return -1;
        }
        if (b instanceof Integer) {
            return 1;
        }
        byte[] x = (byte[]) a;
        byte[] y = (byte[]) b;
        for (int i = 0; i < x.length && i < y.length; i++) {
            if (x[i] != y[i]) {
                return (x[i] & 0xff) - (y[i] & 0xff);
            }
        }
        return x.length - y.length;
    }

    public boolean equals(Object o) {
        return o instanceof Instance && compareTo(o) == 0;
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            Object part = parts.get(i);
            if (part instanceof Integer) {
                sb.append(part);
            } else {
                byte[] bytes = (byte[]) part;
                sb.append("o:");
                for (int n = 0; n < bytes.length; n++) {
                    sb.append(n > 0 ? "." : "").append(bytes[n] & 0xff);
                }
            }
        }
        return parts.isEmpty() ? "-" : sb.toString();
    }
}
