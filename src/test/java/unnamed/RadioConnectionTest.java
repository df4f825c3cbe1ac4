/*
 * Drives the terminal link through its connection states against local sockets that refuse, close,
 * send bad bytes or stay silent. A loader sends every connection to a chosen port. The cache and
 * the link report their states to a Recorder, which queues them so a test can wait for the next
 * one. In serve, a thread holds its accepted socket until the go latch opens, so each test decides
 * when the far end acts.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * The connection states of the terminal link, against a plain socket that plays a terminal which
 * refuses, drops the line, sends garbage or just listens.
 */
public class RadioConnectionTest {
    private static final IpAddress HOST = IpAddress.parse("127.0.0.1");

    private ServerSocket server;
    /**
     * Opened by a test, or by tearDown, to release the serving thread.
     */
    private final CountDownLatch go = new CountDownLatch(1);
    private final Recorder recorder = new Recorder();

    /**
     * Opening go first frees a serving thread still waiting on it, so that thread can close its
     * socket and end.
     */
    @After
    public void tearDown() throws IOException {
        go.countDown();
        if (server != null) {
            server.close();
        }
    }

    @Test(timeout = 10000)
    public void unreachableTerminalFailsAndIsNotCached() throws Exception {
        // Binding to port 0 takes a free port; closing it again leaves a port with no listener, so
        // the connection attempt there is refused.
        ServerSocket probe = new ServerSocket(0);
        int port = probe.getLocalPort();
        probe.close();

        // The port given here is ignored; loaderFor substitutes its own.
        RadioConnection link = (RadioConnection) loaderFor(port).load(HOST.getText(), 26003);
        link.attach(recorder);
        assertFalse(link.isReady());
        assertSame(ConnectionState.COMM_FAILED, recorder.next());

        // A failed load must give null and leave no entry behind, so a later lookup tries again.
        LoadingCache cache = new LoadingCache(loaderFor(port));
        assertNull(cache.getAndBind(HOST, recorder));
        assertFalse(cache.contains(HOST));
    }

    @Test(timeout = 10000)
    public void droppedLineIsReportedAndEvicted() throws Exception {
        // With no bytes, the server just closes the socket once go opens.
        LoadingCache cache = new LoadingCache(loaderFor(serve(null)));
        RadioConnection link = (RadioConnection) cache.getAndBind(HOST, recorder);
        assertNotNull(link);
        assertTrue(cache.contains(HOST));

        go.countDown();
        assertSame(ConnectionState.DISRUPTED, recorder.next());
        assertFalse(cache.contains(HOST));
    }

    @Test(timeout = 10000)
    public void garbageIsReportedAsCorrupt() throws Exception {
        // Length 16, then protocol version 9 where 2 is expected.
        LoadingCache cache = new LoadingCache(loaderFor(serve(new byte[] {0, 16, 9, 0, 0, 0})));
        RadioConnection link = (RadioConnection) cache.getAndBind(HOST, recorder);

        go.countDown();
        assertSame(ConnectionState.CORRUPT_INFO, recorder.next());
        // Gives the link time to close after it reports the bad data.
        Thread.sleep(1000);
        assertFalse(link.isConnected());
    }

    /**
     * The reader wakes every 30 s; an idle link then sends the keep-alive, object 10000.
     */
    @Test(timeout = 75000)
    public void idleLinkSendsKeepAlive() throws Exception {
        // No serving thread here: the test accepts and reads the link's first frame itself.
        server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        RadioConnection link =
            (RadioConnection) loaderFor(server.getLocalPort()).load(HOST.getText(), 26003);
        assertTrue(link.isReady());
        Socket terminal = server.accept();
        DataInputStream in = new DataInputStream(terminal.getInputStream());
        // The first short is the frame length and the next byte the protocol version, as in the
        // bad-bytes test; fields not asserted are read only to move past them.
        in.readShort();
        assertEquals(2, in.readByte());
        assertEquals("kind", 2, in.readByte());
        in.readByte();
        in.readInt();
        in.readInt();
        assertEquals(PortContext.terminalActive, new PortContext(in.readInt()));
        in.readShort();
        assertEquals(1, in.readByte());
        new BitField().read(in);
        assertEquals(10000, in.readShort());
        link.closeIfConnected();
        terminal.close();
    }

    /** Loads connections as the program does, but to the given port. */
    private static Loader loaderFor(final int port) {
        // Uses the program's own CacheLoader, so only the port differs from real use.
        return new Loader() {
            public CacheEntry load(String host, int ignored) {
                return new CacheLoader(EventHub.getInstance()).load(host, port);
            }
        };
    }

    /**
     * Accepts one connection; once go is counted down, writes the bytes (if any) and closes it.
     */
    private int serve(final byte[] bytes) throws IOException {
        server = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        new Thread() {
            public void run() {
                try {
                    Socket s = server.accept();
                    go.await();
                    if (bytes != null) {
                        OutputStream out = s.getOutputStream();
                        out.write(bytes);
                        out.flush();
                        // The pause gives the link time to read the bytes before the close reaches
                        // it.
                        Thread.sleep(200);
                    }
                    s.close();
                } catch (Exception e) {
                    // the test fails on its own
                }
            }
        }.start();
        return server.getLocalPort();
    }

    /**
     * next returns null after 5 s without a state, so a missing report fails the assertSame
     * instead of blocking until the test timeout.
     */
    static class Recorder implements FrameListener {
        private final BlockingQueue states = new LinkedBlockingQueue();

        public void onStatusChanged(StatusEvent event) {
            states.add(event.getStatus());
        }

        ConnectionState next() throws InterruptedException {
            return (ConnectionState) states.poll(5, TimeUnit.SECONDS);
        }
    }
}
