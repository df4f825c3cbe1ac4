package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Reader thread for one radio socket. Incoming frames are routed by key to the packets registered
 * by sendCommand.
 */
public class RadioConnection extends Thread implements CacheEntry {

    // instance fields

    private final int SOCKET_TIMEOUT_MS = 30 * 1000;
    /**
     * Status changes to TIMED_OUT on the third consecutive read timeout.
     */
    private final int MAX_TIMEOUTS = 2;
    private final int MAX_SESSION_IDS = 0xff;
    private Socket socket = null;
    private InputStream input;
    private final Map sessions;
    private final Packet frameReader;
    private final InetAddress address;
    private final int port;
    private byte sessionId = 1;
    private long lastActivity;
    private ConnectionState status = ConnectionState.DOWN;
    private long sequence = 0L;
    private final Vector listeners = new Vector();
    private boolean done = false;

    // constructors, etc.

    public RadioConnection(InetAddress address, int port) {
        sessions = new HashMap();
        frameReader = new Packet();
        this.address = address;
        this.port = port;
    }

    // public methods

    public synchronized void closeIfConnected() {
        if (isConnected()) {
            close();
        }
    }

    public synchronized boolean isConnected() {
        return socket != null;
    }

    private byte nextSessionId() throws SessionException {
        for (int i = 0; i < 0xff; i = i + 1) {
            // The byte counter wraps: 127 goes to -128, and after -1 it reaches 0, which is
            // skipped to 1. At most 255 candidates are tried.
            if (++sessionId == 0) {
                sessionId++;
            }

            if (!isSessionInUse(sessionId)) {
                return sessionId;
            }
        }

        throw new SessionException("Can't create a unique session id. Too many sessions exist?");
    }

    private boolean isSessionInUse(int id) {
        if (hasSession(new Integer(id))) {
            return true;
        }

        return false;
    }

    public void connect() throws IOException {
        // connect starts this thread, and a Thread can be started only once, so each instance
        // connects at most once.
        socket = new Socket(address, port);
        socket.setTcpNoDelay(false);
        lastActivity = System.currentTimeMillis();
        socket.setSoTimeout(SOCKET_TIMEOUT_MS);
        input = new BufferedInputStream(socket.getInputStream());
        start();
    }

    // close the connection

    public void close() {
        // Output is shut down first and sessions dropped. After a 500 ms pause the input and
        // socket close.
        try {
            if (!socket.isOutputShutdown()) {
                try {
                    socket.shutdownOutput();
                } catch (IOException e) { // ignore, input and socket still close below
                }
            }
            synchronized(this) {
                sessions.clear();
            }
            sleep(500);
            input.close();
            socket.close();
            socket = null;
        } catch (IOException e) { // ignore all errors
            socket = null;
        } catch (InterruptedException e) { // ignore all errors
            socket = null;
        } catch (NullPointerException e) { // ignore all errors
            // Every failure path still clears socket so the run loop stops. This includes closing
            // before connect, when socket or input is null.
            socket = null;
        }
    }

    // sends a new packet, registered under a fresh session id so that
    // responses can be routed back to it

    public synchronized Packet sendCommand(Frame2 frame, FrameListener listener, Transaction transaction, int command, int kind, int option) {
        // Null or duplicate listeners are ignored. The listener stays registered even if the send
        // fails.
        addListener(listener);

        Packet packet = null;

        try {
            if (socket == null) {
                throw new IOException("Connection closed");
            }

            packet = new Packet(transaction, nextSessionId(), command, kind, option);

            // Registered before sending so that a fast reply already finds its session.
            registerFrame(packet);

            packet.send(frame, socket.getOutputStream());

            lastActivity = System.currentTimeMillis();
        } catch (SessionException e) {
            notifyStatus(ConnectionState.OUT_OF_RESOURCES);
        } catch (IOException e) {
            notifyStatus(ConnectionState.DISRUPTED);
        }

        // Returns null when no session id is free or the connection is closed. After an IOException
        // while sending, the partly sent packet is returned and stays registered.
        return packet;
    }

    // The frame is sent as a copy of the packet: the reader may still be reading an answer into
    // the packet itself, by the packet's own kind.

    private synchronized Packet sendFrame(Packet packet, int nextFlag, int requestLength) throws IOException {
        Packet frame = new Packet(packet.transaction, packet.getStatus(), nextFlag, packet.getSequence(), requestLength);
        frame.send(null, socket.getOutputStream());
        return frame;
    }

    // cancel() clears the packet's listeners and resends it as kind 0, which ends its session,
    // unless no responses are outstanding. Its session id is free again: answers already on their
    // way (a walk's last rows, its status 33) are skipped as unknown.

    public synchronized void cancel(Packet packet) throws IOException, SessionException {
        if (!(packet == null)) {
            packet.clearListeners();
            unregisterFrame(packet);

            if (!packet.isEmpty()) {
                sendFrame(packet, 0, 0);
            }
        }
    }

    public synchronized InetAddress getAddress() {
        return address;
    }

    private synchronized void registerFrame(Packet packet) {
        sessions.put(packet.getValue(), packet);
    }

    private synchronized void unregisterFrame(Packet packet) {
        sessions.remove(packet.getValue());
    }

    private void checkTimeout() {
        // When idle past the timeout, a keep-alive command is sent with no frame and no listener.
        if (System.currentTimeMillis() > lastActivity + SOCKET_TIMEOUT_MS) {
            if (isConnected()) {
                // send message to keep connection alive
                sendCommand(null, null, new Transaction(new IntegerObject(PortContext.terminalActive, 10000)), 2, 1, 0);
            }
        }
    }

    // Run is only called by thread start()
    public void run() {
        Object key;
        Packet packet;
        int i = 0;

        // Loops until close sets socket to null.
        while (isConnected()) {
            try {
                // Marks the frame start so skipBytes and the dump can reset to it. Reset works
                // only while fewer than 1600 bytes have been read since the mark.
                input.mark(1600);

                DataInputStream stream = new DataInputStream(input);
                frameReader.readHeader(stream);
                key = frameReader.getValue();

                // Taken once: a cancel on another thread may end the session meanwhile.
                packet = getSession(key);

                if (packet != null) {
                    packet.copyFrom(frameReader);

                    short code = packet.readEntry(stream);
                    // The session ends when no bytes remain or the flags read 'G'.
                    if ((packet.getSequence() == 0) || (code == 'G')) {
                        unregisterFrame(packet);
                    }

                    // good message, reset the timeout count
                    i = 0;
                } else {
                    // skip over the unknown packet
                    skipBytes(frameReader.getLength());
                }
            } catch (EOFException e) {
                onIoError(e);

                notifyStatus(ConnectionState.DISRUPTED);

                // close the connection
                closeIfConnected();
            } catch (InterruptedIOException e) {
                onIoError(e);
                // part of the frame may have been read; read it again from its start
                try {
                    input.reset();
                } catch (IOException re) {
                    onIoError(re);
                    notifyStatus(ConnectionState.DISRUPTED);
                    closeIfConnected();
                }
                i++;

                if (i > MAX_TIMEOUTS) {
                    // notify listeners after too many consecutive timeouts
                    System.err.println("Timeout reading from radio"); //$NON-NLS-1$

                    notifyStatus(ConnectionState.TIMED_OUT);

                    i = 0;
                }
            } catch (DecodeException pe) {
                logProtocolError(pe);

                notifyStatus(ConnectionState.CORRUPT_INFO);

                closeIfConnected();
                i = 0; // clear error count
            } catch (IOException e) {
                onIoError(e);

                notifyStatus(ConnectionState.DISRUPTED);

                // Close the connection
                closeIfConnected();
                i = 0; // clear error count
            }

            // send a keep-alive when the connection has been idle
            checkTimeout();
        }
    }

    private void onIoError(IOException e) {
    }

    private synchronized boolean hasSession(Object key) {
        return sessions.containsKey(key);
    }

    private synchronized Packet getSession(Object key) {
        return (Packet)sessions.get(key);
    }

    // skip unknown or corrupted packets

    private void skipBytes(int i) throws IOException {
        // Skipping counts from the frame start, so the length must cover the whole frame.
        input.reset();

        int k = i;

        do {
            long l = input.skip(k);

            // When skip makes no progress one byte is read instead; end of stream stops the skip.
            if (l > 0L) {
                k -= l;
            } else if (input.read() < 0) {
                throw new EOFException();
            } else {
                k--;
            }
        } while (k > 0);
    }

    private void logProtocolError(DecodeException hk) {
        System.out.println("Protocol Error: " + hk.getMessage()); //$NON-NLS-1$

        try {
            System.out.println(dumpTransaction(true));
        } catch (IOException e) {
            System.out.println(" -- Failed to dump current transation --"); //$NON-NLS-1$
        }

        hk.printStackTrace(System.out);
    }

    // read the correct length for a byte array and return that byte array

    private byte[] readFrameBytes() throws IOException {
        input.reset();
        DataInputStream stream = new DataInputStream(input);

        // keep the length prefix at the start of the returned bytes
        short i = stream.readShort();
        // The length counts the 2 prefix bytes: 0x0010 gives a 16-byte array with 14 bytes read
        // after the prefix.
        byte[] bytes = new byte[i];
        bytes[0] = (byte)(i >> 8);
        bytes[1] = (byte)(i & 0xff);
        stream.readFully(bytes, 2, i - 2);

        return bytes;
    }

    private byte[] readAvailable() throws IOException {
        input.reset();
        // Reads only what is available at once, from the mark onward.
        int i = input.available();
        byte[] bytes = new byte[i];

        if (input.read(bytes, 0, i) != i) {
            throw new IOException();
        }

        return bytes;
    }

    private String dumpTransaction(boolean flag) throws IOException {
        if (flag) {
            return Strings.format(readAvailable());
        } else {
            return Strings.format(readFrameBytes());
        }
    }

    // listener notification

    public synchronized void addListener( final FrameListener listener) {
        if (listener != null) {
            // Duplicates are ignored, so each listener is notified once.
            if (listeners.contains(listener)) {
                return;
            }

            listeners.addElement(listener);
        }
    }

    public synchronized void removeListener( final FrameListener listener) {
        listeners.removeElement(listener);
    }

    // notify the listeners that a status has changed

    public void notifyStatus( final ConnectionState status) {
        this.status = status;
        Vector vector;

        synchronized(this) {
            // Listeners are copied under the lock and called outside it. Callbacks may then add or
            // remove listeners while a notification is running.
            vector = (Vector)listeners.clone();
        }

        int i = vector.size();

        if (i == 0) {
            return;
        }

        StatusEvent event = new StatusEvent(this, status);

        for (int j = 0; j < i; j = j + 1) {
            ((FrameListener)vector.elementAt(j)).onStatusChanged(event);
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    // cache entry

    public void attach(FrameListener listener) {
        addListener(listener);
    }

    public void detach(FrameListener listener) {
        removeListener(listener);
    }

    public void release() {
        closeIfConnected();
    }

    /**
     * Connects on the first call and reports UP, or COMM_FAILED when the terminal cannot be
     * reached. Once a status has been reported (markDone) no new connection is tried, as the
     * reader thread can run only once.
     */
    public boolean isReady() {
        boolean attempt;
        synchronized (this) {
            attempt = !done && !isConnected();
        }
        if (attempt) {
            try {
                connect();
                notifyStatus(ConnectionState.UP);
            } catch (IOException e) {
                notifyStatus(ConnectionState.COMM_FAILED);
            }
        }
        return isConnected();
    }

    public synchronized void markDone() {
        done = true;
    }

    public String toString() {
        return super.toString() + " - ipAddress = " + getAddress();
    }
}
