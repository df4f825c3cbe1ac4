// Stand-in for the terminal device (stubs/terminal); not the terminal rebuilt.
package terminalstub;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the terminal device: one program connection on the frame protocol of
 * unnamed.Packet and unnamed.Transaction. A frame is a 2-byte length (counting itself), the
 * header (version 2, kind, session byte, 4-byte count, 4-byte reference) and one transaction
 * (4-byte context, 2-byte status, object count, instance, then per object its 2-byte id, 2-byte
 * body length and body). Kinds: 2 read, 4 read-next (table walk), 8 write (answered without
 * bodies), 7 write without answer, 0 cancel. The count asks for that many answers: a read with a
 * count above 1 stays open and is answered again whenever one of its values changes; a walk sends
 * up to count rows and ends with status 33 (no more entries). An answer's count field is 0 on the
 * last answer of a request, else 1. Unknown objects get status 32, missing rows 33.
 */
class Session extends Thread implements TerminalStore.Listener {
    private final TerminalStandIn terminal;
    private final TerminalStore store;
    private final Socket socket;
    private final OutputStream out;
    /** Open reads by session byte. */
    private final Map subscriptions = new HashMap();

    Session(TerminalStandIn terminal, Socket socket) throws IOException {
        super("terminal session " + socket.getRemoteSocketAddress());
        setDaemon(true);
        this.terminal = terminal;
        this.store = terminal.getStore();
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    /** One request or answer frame. */
    static final class Frame {
        int kind;
        int session;
        int count;
        int reference;
        int context;
        int status;
        Instance instance = Instance.NONE;
        int[] ids = new int[0];
        byte[][] bodies = new byte[0][];

        static Frame read(DataInputStream in) throws IOException {
            int length = in.readUnsignedShort();
            byte[] bytes = new byte[length - 2];
            in.readFully(bytes);
            DataInputStream data = new DataInputStream(new ByteArrayInputStream(bytes));
            Frame f = new Frame();
            int version = data.readByte();
            if (version != 2) {
                throw new IOException("Wrong protocol version " + version);
            }
            f.kind = data.readUnsignedByte();
            f.session = data.readByte();
            f.count = data.readInt();
            f.reference = data.readInt();
            f.context = data.readInt();
            f.status = data.readShort();
            int n = data.readUnsignedByte();
            f.instance = Instance.read(data);
            f.ids = new int[n];
            f.bodies = new byte[n][];
            for (int i = 0; i < n; i++) {
                f.ids[i] = data.readUnsignedShort();
                f.bodies[i] = new byte[data.readUnsignedShort()];
                data.readFully(f.bodies[i]);
            }
            return f;
        }

        byte[] toBytes() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(2);
            data.writeByte(kind);
            data.writeByte(session);
            data.writeInt(count);
            data.writeInt(reference);
            data.writeInt(context);
            data.writeShort(status);
            data.writeByte(ids.length);
            instance.write(data);
            for (int i = 0; i < ids.length; i++) {
                data.writeShort(ids[i]);
                data.writeShort(bodies[i].length);
                data.write(bodies[i]);
            }
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            new DataOutputStream(frame).writeShort(data.size() + 2);
            bytes.writeTo(frame);
            return frame.toByteArray();
        }

        /** An answer to this request: same kind, session, reference, context and objects. */
        Frame answer(int status, Instance instance, byte[][] bodies, boolean last) {
            Frame a = new Frame();
            a.kind = kind;
            a.session = session;
            a.count = last ? 0 : 1;
            a.reference = reference;
            a.context = context;
            a.status = status;
            a.instance = instance;
            a.ids = ids;
            a.bodies = bodies;
            return a;
        }
    }

    public void run() {
        store.addListener(this);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                handle(Frame.read(in));
            }
        } catch (EOFException e) {
            // the program closed the connection
        } catch (IOException e) {
            if (!socket.isClosed()) {
                System.out.println("Terminal stand-in: connection dropped: " + e.getMessage());
            }
        } finally {
            store.removeListener(this);
            terminal.ended(this);
            close();
        }
    }

    void close() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void handle(Frame request) throws IOException {
        switch (request.kind) {
            case 0:
                synchronized (subscriptions) {
                    subscriptions.remove(new Integer(request.session));
                }
                break;
            case 2:
                boolean open = request.count > 1;
                synchronized (subscriptions) {
                    if (open) {
                        subscriptions.put(new Integer(request.session), request);
                    } else {
                        subscriptions.remove(new Integer(request.session));
                    }
                }
                send(read(request, !open));
                break;
            case 4:
                walk(request);
                break;
            case 7:
            case 8:
                int status = terminal.write(request.context, request.instance, request.ids, request.bodies);
                if (request.kind == 8) {
                    byte[][] none = new byte[request.ids.length][];
                    for (int i = 0; i < none.length; i++) {
                        none[i] = new byte[0];
                    }
                    send(request.answer(status, request.instance, none, true));
                }
                break;
            default:
                send(request.answer(67, request.instance, empties(request.ids), true));
        }
    }

    private Frame read(Frame request, boolean last) {
        try {
            TerminalStore.element(request.context);
        } catch (IllegalArgumentException e) {
            return request.answer(68, request.instance, empties(request.ids), last);
        }
        int status = 0;
        byte[][] bodies = new byte[request.ids.length][];
        for (int i = 0; i < bodies.length; i++) {
            int id = request.ids[i];
            int element = TerminalStore.element(request.context, id);
            bodies[i] = store.get(element, id, request.instance);
            if (id == 10000) {
                // keep-alive
                bodies[i] = new byte[4];
            } else if (bodies[i] == null) {
                status = store.holds(element, id) ? 33 : 32;
                bodies[i] = TerminalStore.emptyBody(id);
            }
        }
        return request.answer(status, request.instance, bodies, last);
    }

    private void walk(Frame request) throws IOException {
        int element;
        try {
            element = TerminalStore.element(request.context);
        } catch (IllegalArgumentException e) {
            send(request.answer(68, request.instance, empties(request.ids), true));
            return;
        }
        Instance at = request.instance;
        for (int sent = 0; sent < request.count; sent++) {
            at = store.next(element, request.ids, at);
            if (at == null) {
                break;
            }
            byte[][] bodies = new byte[request.ids.length][];
            for (int i = 0; i < bodies.length; i++) {
                bodies[i] = store.get(element, request.ids[i], at);
                if (bodies[i] == null) {
                    bodies[i] = TerminalStore.emptyBody(request.ids[i]);
                }
            }
            boolean last = sent + 1 == request.count;
            send(request.answer(0, at, bodies, last));
            if (last) {
                return;
            }
        }
        send(request.answer(33, request.instance, empties(request.ids), true));
    }

    private static byte[][] empties(int[] ids) {
        byte[][] bodies = new byte[ids.length][];
        for (int i = 0; i < ids.length; i++) {
            bodies[i] = TerminalStore.emptyBody(ids[i]);
        }
        return bodies;
    }

    private void send(Frame answer) throws IOException {
        byte[] bytes = answer.toBytes();
        synchronized (out) {
            out.write(bytes);
            out.flush();
        }
    }

    /** Answers every open read that covers the changed value again. */
    public void changed(int element, int objectId, Instance instance) {
        Frame[] open;
        synchronized (subscriptions) {
            open = (Frame[]) subscriptions.values().toArray(new Frame[subscriptions.size()]);
        }
        for (int i = 0; i < open.length; i++) {
            Frame request = open[i];
            try {
                if (!request.instance.equals(instance)
                        || TerminalStore.element(request.context, objectId) != element) {
                    continue;
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            for (int n = 0; n < request.ids.length; n++) {
                if (request.ids[n] == objectId) {
                    try {
                        send(read(request, false));
                    } catch (IOException e) {
                        close();
                    }
                    break;
                }
            }
        }
    }
}
