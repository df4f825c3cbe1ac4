// Stand-in for the terminal device (stubs/terminal); not the terminal rebuilt.
package terminalstub;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the terminal device (the microwave radio terminal the program manages); it is not
 * the terminal rebuilt. It answers the program's frame protocol on TCP (Session) from a store
 * filled from data/terminal.txt (TerminalStore), and serves the plain files of its data folder
 * over HTTP. Writes are stored, except: the login (586) is checked against the stored role password
 * (585), also while security (580) is off, and answered 16 when wrong; a licence certificate (307) is
 * always refused (10); the load control (373) starts a SoftwareLoad; a static route written by its
 * interface (408) gets its index columns (404-407) and one set to destroy (419 = 6) is removed;
 * a circuit row written (320) moves the circuit table's last used entry (523), and a new one gets
 * the status OK (579).
 * <p>
 * Settings (system properties): terminal.address (127.0.0.1), terminal.port (26003),
 * terminal.httpPort (80, negative for none), terminal.data (stubs/terminal/data).
 */
public class TerminalStandIn implements Closeable {
    private static final List HTTP_FILES = Arrays.asList(new String[] {
        "version.xml", "AsBuiltReport.csv", "cfg-active", "cfg-inactive", "logread", "syslst"});

    private final TerminalStore store = new TerminalStore();
    private final File dataDir;
    private final ServerSocket server;
    private HttpServer http;
    private final List sessions = new CopyOnWriteArrayList();
    private final Map loads = new HashMap();
    private final Thread acceptor;

    private TerminalStandIn(String host, int tcpPort, int httpPort, File dataDir) throws IOException {
        this.dataDir = dataDir;
        store.load(new File(dataDir, "terminal.txt"));
        InetAddress address = InetAddress.getByName(host);
        server = new ServerSocket(tcpPort, 50, address);
        if (httpPort >= 0) {
            try {
                http = HttpServer.create(new InetSocketAddress(address, httpPort), 0);
            } catch (IOException e) {
                server.close();
                throw e;
            }
            http.createContext("/", new HttpHandler() {
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            http.start();
        }
        acceptor = new Thread("terminal stand-in") {
            public void run() {
                accept();
            }
        };
        acceptor.start();
    }

    /** Starts a stand-in on data from the terminal.data setting; port 0 picks a free port. */
    public static TerminalStandIn start(String host, int tcpPort, int httpPort) throws IOException {
        return new TerminalStandIn(host, tcpPort, httpPort,
            new File(System.getProperty("terminal.data", "stubs/terminal/data")));
    }

    public static void main(String[] args) throws IOException {
        TerminalStandIn terminal = start(System.getProperty("terminal.address", "127.0.0.1"),
            Integer.getInteger("terminal.port", 26003).intValue(),
            Integer.getInteger("terminal.httpPort", 80).intValue());
        System.out.println("Terminal stand-in on " + terminal.server.getInetAddress().getHostAddress()
            + ": TCP " + terminal.getPort()
            + (terminal.http != null ? ", HTTP " + terminal.getHttpPort() : "")
            + ", data " + terminal.dataDir);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public int getHttpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    public TerminalStore getStore() {
        return store;
    }

    public void close() {
        try {
            server.close();
            // the port is free only once the blocked accept has returned
            acceptor.join();
        } catch (IOException e) {
            // already closed
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (http != null) {
            http.stop(0);
        }
        for (Iterator it = sessions.iterator(); it.hasNext(); ) {
            ((Session) it.next()).close();
        }
        synchronized (loads) {
            for (Iterator it = loads.values().iterator(); it.hasNext(); ) {
                ((Thread) it.next()).interrupt();
            }
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Session session = new Session(this, socket);
                sessions.add(session);
                session.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    void ended(Session session) {
        sessions.remove(session);
    }

    /**
     * Applies a write transaction: every object is checked first, then all are stored. Returns the
     * status of the answer.
     */
    synchronized int write(int context, Instance instance, int[] ids, byte[][] bodies) {
        int element;
        try {
            element = TerminalStore.element(context);
        } catch (IllegalArgumentException e) {
            return 68;
        }
        for (int i = 0; i < ids.length; i++) {
            if (!TerminalStore.isKnown(ids[i])) {
                return 32;
            }
            if (!TerminalStore.fits(ids[i], bodies[i])) {
                return 8;
            }
            if (ids[i] == 307) {
                return 10;
            }
            if (ids[i] == 586 && !loginAccepted(instance, TerminalStore.octets(bodies[i]))) {
                return 16;
            }
        }
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == 586) {
                continue;
            }
            if (ids[i] == 373) {
                control(element, instance, (int) TerminalStore.intValue(bodies[i]));
                continue;
            }
            if (ids[i] == 419 && TerminalStore.intValue(bodies[i]) == 6) {
                for (int id = 404; id <= 419; id++) {
                    store.remove(element, id, instance);
                }
                continue;
            }
            if (ids[i] == 408) {
                route(element, instance);
            }
            store.put(element, ids[i], instance, bodies[i]);
            if (ids[i] == 320) {
                circuit(element, instance);
            }
        }
        return 0;
    }

    /**
     * A circuit row written with a point A context (320) and no status yet is a circuit the
     * terminal takes (579 = 2, OK); the circuit table's last used entry (523) is the last row with
     * a point A context: a row written blank is no longer used.
     */
    private void circuit(int element, Instance row) {
        if (TerminalStore.octets(store.get(element, 320, row)).length > 0 && store.get(element, 579, row) == null) {
            store.put(element, 579, row, TerminalStore.intBody(579, 2));
        }
        int[] context = {320};
        int last = 0;
        for (Instance at = store.next(element, context, Instance.NONE); at != null; at = store.next(element, context, at)) {
            if (TerminalStore.octets(store.get(element, 320, at)).length > 0) {
                last = at.part(0);
            }
        }
        store.put(element, 523, Instance.of(0), TerminalStore.intBody(523, last));
    }

    /**
     * The password must be the one stored for the role (the instance), whether security is on or
     * not: security is turned on after an administrator login. The alternate role (4) ignores case.
     */
    private boolean loginAccepted(Instance role, byte[] password) {
        byte[] stored = store.get(TerminalStore.element("terminal"), 585, role);
        if (stored == null) {
            return false;
        }
        String expected = new String(TerminalStore.octets(stored));
        String given = new String(password);
        return role.equals(Instance.of(4)) ? expected.equalsIgnoreCase(given) : expected.equals(given);
    }

    /**
     * A static route (404-419) is indexed by destination, mask, type of service and next hop; a
     * route written by its interface (408) reports those columns from its index.
     */
    private void route(int element, Instance instance) {
        for (int part = 0; part < 4; part++) {
            int value = instance.part(part);
            byte[] address = {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
            store.put(element, 404 + part, instance, part == 2 ? TerminalStore.intBody(406, value)
                    : TerminalStore.octetsBody(address));
        }
    }

    private void control(int element, Instance instance, int mode) {
        if (mode < SoftwareLoad.CANCEL || mode > SoftwareLoad.ROLLBACK) {
            return;
        }
        synchronized (loads) {
            Thread running = (Thread) loads.get(new Integer(element));
            if (running != null) {
                running.interrupt();
            }
            SoftwareLoad load = new SoftwareLoad(store, element, instance, mode);
            loads.put(new Integer(element), load);
            load.start();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        File file = new File(dataDir, name);
        if (!"GET".equals(exchange.getRequestMethod()) || !HTTP_FILES.contains(name) || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
            name.endsWith(".xml") ? "text/xml" : "text/plain");
        exchange.sendResponseHeaders(200, file.length());
        InputStream in = new FileInputStream(file);
        OutputStream out = exchange.getResponseBody();
        try {
            copy(in, out);
        } finally {
            in.close();
            out.close();
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
