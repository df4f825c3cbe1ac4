// Stand-in for the terminal device (stubs/terminal); not the terminal rebuilt.
package terminalstub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.MibRegistry;
import unnamed.PortContext;
import unnamed.PortType;

/**
 * Stand-in for the terminal device: its store. It keeps one value for each (element, object id,
 * instance), as the object's encoded body - the bytes that follow the length on the wire (an
 * integer in its registered size, or a 2-byte length and the octets). An element is a context
 * without its direction: the program writes the inactive copy of a setting and reads the active
 * one, so both address the same value; the NCC answers both as "idu" and as "terminal". Only the
 * software version (329) keeps the direction: a module has two software banks, the active and the
 * inactive one, each with its version. Object ids are positions in unnamed.MibRegistry, whose
 * sizes and type codes decide the encoding.
 */
public class TerminalStore {
    /** Called after every change of a stored value. */
    public interface Listener {
        void changed(int element, int objectId, Instance instance);
    }

    private static final byte[] TYPES = registryTypes();

    /** Long key (element, object id) to a TreeMap of Instance to body. */
    private final Map tables = new HashMap();
    private final List listeners = new CopyOnWriteArrayList();

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    /**
     * The element of a context: direction dropped, IDU folded onto TERMINAL.
     *
     * @throws IllegalArgumentException for a context the program's PortContext does not know
     */
    public static int element(int contextBits) {
        new PortContext(contextBits);
        int bits = contextBits & 0xffffff00;
        if ((bits & 0xff000000) == PortType.IDU.toBits()) {
            bits = (bits & 0x00ffffff) | PortType.TERMINAL.toBits();
        }
        return bits;
    }

    /** The element that holds the object: for the software version (329), its bank's. */
    public static int element(int contextBits, int objectId) {
        return objectId == 329 ? element(contextBits) | (contextBits & 0xff) : element(contextBits);
    }

    public static int element(String contextName) {
        return element(PortContext.fromName(contextName, true).toBits());
    }

    public static boolean isKnown(int objectId) {
        return objectId >= 0 && objectId < TYPES.length;
    }

    /** Type codes 4, 6, 20, 36, 64 and 69 travel as a length and octets; the rest as integers. */
    public static boolean isOctets(int objectId) {
        int type = TYPES[objectId];
        return type == 4 || type == 6 || type == 20 || type == 36 || type == 64 || type == 69;
    }

    /** The body of an object that holds no value: zero, or no octets. */
    public static byte[] emptyBody(int objectId) {
        if (!isKnown(objectId)) {
            return new byte[4];
        }
        return isOctets(objectId) ? new byte[2] : new byte[MibRegistry.getInstance().getSize(objectId)];
    }

    /** True when a body has the form and size the registry gives the object. */
    public static boolean fits(int objectId, byte[] body) {
        int size = MibRegistry.getInstance().getSize(objectId);
        if (!isOctets(objectId)) {
            return body.length == size;
        }
        return body.length >= 2 && ((body[0] & 0xff) << 8 | (body[1] & 0xff)) == body.length - 2
                && body.length - 2 <= size;
    }

    public static byte[] intBody(int objectId, long value) {
        int size = MibRegistry.getInstance().getSize(objectId);
        byte[] body = new byte[size];
        for (int i = size - 1; i >= 0; i--) {
            body[i] = (byte) value;
            value >>= 8;
        }
        return body;
    }

    public static byte[] octetsBody(byte[] octets) {
        byte[] body = new byte[octets.length + 2];
        body[0] = (byte) (octets.length >> 8);
        body[1] = (byte) octets.length;
        System.arraycopy(octets, 0, body, 2, octets.length);
        return body;
    }

    public static long intValue(byte[] body) {
        long value = body.length > 0 ? body[0] : 0;
        for (int i = 1; i < body.length; i++) {
            value = (value << 8) | (body[i] & 0xff);
        }
        return value;
    }

    public static byte[] octets(byte[] body) {
        byte[] octets = new byte[body.length - 2];
        System.arraycopy(body, 2, octets, 0, octets.length);
        return octets;
    }

    public synchronized byte[] get(int element, int objectId, Instance instance) {
        TreeMap rows = (TreeMap) tables.get(key(element, objectId));
        return rows == null ? null : (byte[]) rows.get(instance);
    }

    public synchronized boolean holds(int element, int objectId) {
        return tables.containsKey(key(element, objectId));
    }

    /** The first instance after the given one that any of the objects holds, or null. */
    public synchronized Instance next(int element, int[] objectIds, Instance after) {
        Instance next = null;
        for (int i = 0; i < objectIds.length; i++) {
            TreeMap rows = (TreeMap) tables.get(key(element, objectIds[i]));
            if (rows == null) {
                continue;
            }
            Instance candidate = (Instance) rows.higherKey(after);
            if (candidate != null && (next == null || candidate.compareTo(next) < 0)) {
                next = candidate;
            }
        }
        return next;
    }

    public void put(int element, int objectId, Instance instance, byte[] body) {
        synchronized (this) {
            Long key = key(element, objectId);
            TreeMap rows = (TreeMap) tables.get(key);
            if (rows == null) {
                rows = new TreeMap();
                tables.put(key, rows);
            }
            rows.put(instance, body);
        }
        for (Iterator it = listeners.iterator(); it.hasNext(); ) {
            ((Listener) it.next()).changed(element, objectId, instance);
        }
    }

    public synchronized void remove(int element, int objectId, Instance instance) {
        TreeMap rows = (TreeMap) tables.get(key(element, objectId));
        if (rows != null) {
            rows.remove(instance);
        }
    }

    private static Long key(int element, int objectId) {
        return new Long(((long) element << 32) | (objectId & 0xffffffffL));
    }

    /**
     * Loads a data file: lines "context object instance value", '#' starts a comment line. The
     * context is a PortContext name (terminal, idu, slot1, odu2, prot0 ...), with ":inactive" its
     * inactive context (the inactive software bank's version, 329), the object its id in
     * MibRegistry, the instance as Instance.parse reads it. The value is an integer, "text",
     * x:hex octets, ip:a.b.c.d, oid:dotted bytes, date:yyyy-mm-dd hh:mm:ss (11-byte date and time,
     * UTC) or bytes:N:i=v,... (N zero octets with octet i set to v).
     */
    public void load(File file) throws IOException {
        BufferedReader reader =
            new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            int number = 0;
            while ((line = reader.readLine()) != null) {
                number++;
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                StringTokenizer st = new StringTokenizer(line);
                try {
                    String context = st.nextToken();
                    int objectId = Integer.parseInt(st.nextToken());
                    boolean inactive = context.endsWith(":inactive");
                    int element = element(PortContext.fromName(inactive ? context.substring(0, context.indexOf(':')) : context,
                        !inactive).toBits(), objectId);
                    Instance instance = Instance.parse(st.nextToken());
                    String value = st.nextToken("").trim();
                    byte[] body = encode(objectId, value);
                    if (!fits(objectId, body)) {
                        throw new IllegalArgumentException("value does not fit object " + objectId);
                    }
                    put(element, objectId, instance, body);
                } catch (RuntimeException e) {
                    throw new IOException(file + ":" + number + ": " + e.getMessage());
                }
            }
        } finally {
            reader.close();
        }
    }

    static byte[] encode(int objectId, String value) throws IOException {
        if (value.startsWith("\"")) {
            return octetsBody(value.substring(1, value.lastIndexOf('"')).getBytes("US-ASCII"));
        }
        if (value.startsWith("x:")) {
            String hex = value.substring(2);
            byte[] octets = new byte[hex.length() / 2];
            for (int i = 0; i < octets.length; i++) {
                octets[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return octetsBody(octets);
        }
        if (value.startsWith("ip:") || value.startsWith("oid:")) {
            StringTokenizer dots = new StringTokenizer(value.substring(value.indexOf(':') + 1), ".");
            byte[] octets = new byte[dots.countTokens()];
            for (int i = 0; i < octets.length; i++) {
                octets[i] = (byte) Integer.parseInt(dots.nextToken());
            }
            return octetsBody(octets);
        }
        if (value.startsWith("date:")) {
            StringTokenizer st = new StringTokenizer(value.substring(5), "-: ");
            int year = Integer.parseInt(st.nextToken());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(year);
            for (int i = 0; i < 5; i++) {
                out.writeByte(Integer.parseInt(st.nextToken()));
            }
            out.write(new byte[] {0, '+', 0, 0});
            return octetsBody(bytes.toByteArray());
        }
        if (value.startsWith("bytes:")) {
            StringTokenizer st = new StringTokenizer(value.substring(6), ":,=");
            byte[] octets = new byte[Integer.parseInt(st.nextToken())];
            while (st.hasMoreTokens()) {
                int index = Integer.parseInt(st.nextToken());
                octets[index] = (byte) Integer.parseInt(st.nextToken());
            }
            return octetsBody(octets);
        }
        return intBody(objectId, Long.parseLong(value));
    }

    /** MibRegistry shows only names and sizes; the type codes are read from its entries. */
    private static byte[] registryTypes() {
        try {
            Field objects = MibRegistry.class.getDeclaredField("objects");
            objects.setAccessible(true);
            Object[] entries = (Object[]) objects.get(MibRegistry.getInstance());
            byte[] types = new byte[entries.length];
            for (int i = 0; i < entries.length; i++) {
                Field type = entries[i].getClass().getDeclaredField("type");
                type.setAccessible(true);
                types[i] = ((Byte) type.get(entries[i])).byteValue();
            }
            return types;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the MibRegistry type codes: " + e);
        }
    }
}
