// Stand-in for the terminal device (stubs/terminal); not the terminal rebuilt.
package terminalstub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import unnamed.Direction;

/**
 * Stand-in for the terminal device: one software load of one module, started by a write of the
 * load control (373) with an ActivationMode code: 1 load, 3 load and activate, 2 activate,
 * 4 roll back, 0 cancel. It moves the module's load status (373, codes of unnamed.StatusValue:
 * 1 transferring, 8 preloaded, 2 activating, 7 OK, 4 rolling back, 14 transfer failed, 15 switch
 * failed) and progress (372, percent). Loading fetches the files from the FTP address the program
 * wrote: swLoadUri (1108), or else protocol (1107), server (369: 4 address bytes and a 2-byte
 * port), user (370), password (371), directory (368) and file (367), read from the module and
 * then from the terminal. An address ending in '/' is a directory: its listing is fetched and then
 * every file named in it. The module has two software banks, each with its version (329, instance
 * 1, in the active and the inactive context): a transfer puts the version that the name of the
 * pack's .BDF file gives ("PACK-01_03_00.BDF" is 01.03.00) in the inactive bank, an activation and
 * a rollback swap the banks.
 */
class SoftwareLoad extends Thread {
    static final int CANCEL = 0, LOAD = 1, ACTIVATE = 2, LOAD_AND_ACTIVATE = 3, ROLLBACK = 4;

    /** A quarter of a transfer or of an activation, long enough for the program to show each. */
    private static final long STEP_MS = 1000;

    private final TerminalStore store;
    private final int element;
    private final Instance instance;
    private final int mode;

    SoftwareLoad(TerminalStore store, int element, Instance instance, int mode) {
        super("terminal software load");
        setDaemon(true);
        this.store = store;
        this.element = element;
        this.instance = instance;
        this.mode = mode;
    }

    public void run() {
        try {
            if (mode == LOAD || mode == LOAD_AND_ACTIVATE) {
                if (!transfer()) {
                    return;
                }
                if (mode == LOAD) {
                    setState(8, 100);
                    return;
                }
                activate();
            } else if (mode == ACTIVATE) {
                int state = (int) TerminalStore.intValue(read(373));
                if (state == 8 || state == 17) {
                    activate();
                } else {
                    setState(15, 0);
                }
            } else if (mode == ROLLBACK) {
                setState(4, 0);
                sleep(5 * STEP_MS);
                swapBanks();
                setState(7, 0);
            } else if (mode == CANCEL) {
                setState(7, 0);
            }
        } catch (InterruptedException e) {
            // cancelled by a newer control write
        }
    }

    private boolean transfer() throws InterruptedException {
        setState(1, 0);
        try {
            String address = address();
            List files = new ArrayList();
            if (address.endsWith("/")) {
                String listing = new String(fetch(address), "US-ASCII");
                BufferedReader lines = new BufferedReader(new StringReader(listing));
                String line;
                while ((line = lines.readLine()) != null) {
                    StringTokenizer st = new StringTokenizer(line);
                    String name = null;
                    while (st.hasMoreTokens()) {
                        name = st.nextToken();
                    }
                    if (name != null) {
                        files.add(address + name);
                    }
                }
            } else {
                files.add(address);
            }
            String version = null;
            for (int i = 0; i < files.size(); i++) {
                String file = (String) files.get(i);
                fetch(file);
                String name = file.substring(file.lastIndexOf('/') + 1).toUpperCase();
                if (version == null && name.endsWith(".BDF")) {
                    version = name.substring(name.lastIndexOf('-') + 1, name.length() - 4).replace('_', '.');
                }
            }
            for (int percent = 25; percent <= 100; percent += 25) {
                setState(1, percent);
                sleep(STEP_MS);
            }
            if (version != null) {
                store.put(element | Direction.REVERSE.toBits(), 329, Instance.of(1),
                    TerminalStore.octetsBody(version.getBytes("US-ASCII")));
            }
            return true;
        } catch (IOException e) {
            System.out.println("Terminal stand-in: software transfer failed: " + e);
            setState(14, 0);
            return false;
        }
    }

    private void activate() throws InterruptedException {
        for (int percent = 0; percent <= 100; percent += 25) {
            setState(2, percent);
            sleep(STEP_MS);
        }
        swapBanks();
        setState(7, 0);
    }

    /** The inactive bank's software becomes the active one, and the active one inactive. */
    private void swapBanks() {
        int inactive = element | Direction.REVERSE.toBits();
        byte[] version = store.get(inactive, 329, Instance.of(1));
        store.put(inactive, 329, Instance.of(1), store.get(element, 329, Instance.of(1)));
        store.put(element, 329, Instance.of(1), version);
    }

    private static byte[] fetch(String address) throws IOException {
        URLConnection connection = new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        InputStream in = connection.getInputStream();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            TerminalStandIn.copy(in, bytes);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    private String address() throws IOException {
        String uri = text(1108);
        if (uri.length() > 0) {
            return uri;
        }
        byte[] server = TerminalStore.octets(read(369));
        if (server.length < 4) {
            throw new IOException("no software load server was given");
        }
        int port = server.length >= 6 ? ((server[4] & 0xff) << 8 | (server[5] & 0xff)) : 21;
        String protocol = text(1107).length() > 0 ? text(1107) : "ftp";
        String user = text(370).length() > 0 ? text(370) : "anonymous";
        String dir = text(368);
        StringBuffer sb = new StringBuffer(protocol).append("://").append(user);
        if (text(371).length() > 0) {
            sb.append(':').append(text(371));
        }
        sb.append('@').append(server[0] & 0xff).append('.').append(server[1] & 0xff).append('.')
            .append(server[2] & 0xff).append('.').append(server[3] & 0xff).append(':').append(port)
            .append('/');
        if (dir.length() > 0) {
            sb.append(dir.endsWith("/") ? dir : dir + "/");
        }
        return sb.append(text(367)).toString();
    }

    /** The module's value, else the terminal's, else the empty body. */
    private byte[] read(int objectId) {
        byte[] body = store.get(element, objectId, instance);
        if (body == null) {
            body = store.get(TerminalStore.element("terminal"), objectId, instance);
        }
        return body != null ? body : TerminalStore.emptyBody(objectId);
    }

    private String text(int objectId) {
        return new String(TerminalStore.octets(read(objectId))).trim();
    }

    private void setState(int state, int percent) {
        store.put(element, 372, instance, TerminalStore.intBody(372, percent));
        store.put(element, 373, instance, TerminalStore.intBody(373, state));
    }
}
