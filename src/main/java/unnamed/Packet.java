package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * The Packet class represents a single packet of the communication protocol.
 * It is the container for one or more Transactions.
 * A Packet consists of a packet header followed by its Transactions.
 */
public class Packet {
    public static final byte[] trailer = { '-', '~' };
    /**
     * The version of the protocol represented by this class.
     */
    private final byte version = 2;

    /**
     * The size of the length field written in front of this packet
     */
    public final int headerLength = 2;

    /**
     * Frame2 listeners, guarded by this object's lock in addListener, clearListeners and
     * notifyListeners.
     */
    private Vector listeners = new Vector();

    /**
     * Length is the total length of the packet. This field is set when the
     * packet is sent or when its header is read.
     */
    public int length;

    /**
     * The sequence number of this packet.
     */
    public int sequence;

    public int reference;

    /**
     * Kind is the type of packet represented by this instance.
     */
    public int kind;

    /**
     * The status of the transaction in this packet.
     */
    private byte status;

    /**
     * The Transaction written when this packet is sent.
     */
    public Transaction transaction;

    /**
     * The Transactions read into this Packet, in the order they were added.
     */
    public Vector entries ;

    /**
     * Boxed copy of status, kept in step by setStatus.
     */
    private Object value = null ;

    /**
     * Creates an empty packet to read into. Kind stays 0 here, so readEntry reads entries as not
     * expecting a response unless kind is set first.
     */
    public Packet() {
        entries = new Vector(1, 1) ;
   }

    /**
     * This is the main Constructor for objects of this class.
     *
     * @param transaction  a Transaction that  this Packet contains
     * @param status       the status of the transaction
     * @param kind         the packet type that represents this instance
     * @param sequence     the sequence number of this packet
     */
    public Packet( Transaction transaction,
                   byte status, int kind,
                   int sequence, int reference ) {

        this.transaction = transaction ;
        setStatus( status ) ;
        this.kind = kind ;
        this.sequence = sequence ;
        this.reference = reference ;
        entries = new Vector(1, 1);
    }

    /**
     * Copies only length and sequence. Kind, status, reference, transaction and entries are left
     * unchanged.
     */
    public void copyFrom(Packet src) {
        this.length = src.length;
        this.sequence = src.sequence;
    }

    /** returns the version of the Communication Protocol being used */
    public byte getVersion() { return version ; }

    /** Returns the length of this Packet in bytes. */
    public int getLength() { return length ; }

    /** Returns the sequence number for this packet. */
    public int getSequence() { return sequence ; }

    /** Sets the sequence number for this packet to arg sequence. */
    public void setSequence( int sequence ) { this.sequence = sequence ; }

    /** Set the reference. */
    public void setReference( int reference ) { this.reference = reference ; }

    /** Returns the status of the transaction in this packet. */
    public byte getStatus() { return status ; }

    /**
     * Sets the status of the transaction in this packet to the byte
     * argument status.
     */
    public void setStatus( byte status ) {
        this.status = status ;
        value = new Integer(status) ;
    }

    public Object getValue() { return value ; }

    /**
     * Kinds 0, 7 and 8 expect no response; every other kind does.
     */
    public final boolean expectsResponse() {
        return kind != 7 &&
                kind != 8 &&
                kind != 0 ;
    }

    /**
     * Used to send this Packet out onto the network.
     *
     * @param out OutputStream to write Transaction to
     * @exception IOException if writing fails.
     */
    public int send(Frame2 frame, OutputStream out) throws IOException {
        // The body is buffered first so its size is known before the length prefix is written.
        final ByteArrayOutputStream bOs = new ByteArrayOutputStream(1500);
        final DataOutputStream dos = new DataOutputStream(bOs);

        if (frame != null) {
            addListener(frame);
        }

        // write the header, then the transaction
        writeHeader(dos);
        transaction.write(dos, !expectsResponse() ) ;
        // Length counts the 2-byte prefix, the 11-byte header and the transaction. A 20-byte
        // transaction gives dos.size() 31 and length 33.
        length = dos.size() + 2 ;

        // write the outgoing packet now
        writeWithLength(bOs, out);
        // Returns the status byte widened to int.
        return getStatus();
    }

    /**
     * Returns true if the sequence number of this packet is 0.
     */
    public boolean isEmpty() {
        return getSequence() == 0;
    }

    /**
     * length must already be set, and send sets it before calling this. writeShort keeps only the
     * low 16 bits.
     */
    public void writeWithLength(ByteArrayOutputStream packet, OutputStream socket)
            throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream( headerLength ) ;
        DataOutputStream dos = new DataOutputStream(header) ;
        dos.writeShort(length) ;
        header.writeTo(socket) ;
        packet.writeTo(socket) ;
    }

    /**
     * The header is 11 bytes: version, kind and status take one byte each, then sequence and
     * reference take 4 bytes each. readHeader expects this order after the length prefix.
     */
    public void writeHeader(DataOutputStream dos) throws IOException {
        // Packet length is written last in writeWithLength
        dos.writeByte(getVersion());
        dos.writeByte(kind);
        dos.writeByte(getStatus());
        dos.writeInt(sequence);
        dos.writeInt(reference);
    }

    /** creates a transaction object from the input, then adds it to the packet */
    public short readEntry( DataInputStream dis ) throws IOException {
        Transaction t = new Transaction(this.transaction);
        // Whether the entry is read as expecting a response depends on kind, which readHeader does
        // not set.
        t.read( dis, expectsResponse() ) ;
        addEntry(t);
        // Listeners are notified once for each entry read.
        signal() ;
        return t.getContextId() ;
    }

    /**
     * Reads the packet header from the InputStream into this Packet.
     * The length, version, status and sequence fields are read; the kind and
     * reference fields are read and skipped. Transactions are read in by
     * readEntry(DataInputStream dis).
     */
    public void readHeader(DataInputStream dis) throws IOException {

        // The 2-byte length prefix comes first because writeWithLength sends it ahead of the
        // header.
        length = (int) dis.readShort();
        // Packets longer than 1600 bytes are rejected before anything else is read.
        if (length > 1600) {
            throw new DecodeException(
                    "Wrong Packet Length in incomming packet header. Max size: 1600 Actual: " +
                            length);
        }

        byte incomingVersion = dis.readByte();
        if (incomingVersion != getVersion())
            throw new DecodeException(
                    "Wrong Version in incomming packet header. Expected: " +
                            getVersion() + " Actual: " + incomingVersion );

        // The kind byte is consumed to keep the stream aligned, and this.kind keeps its prior
        // value.
        dis.readByte();
        setStatus(dis.readByte());

        sequence = dis.readInt();
        // The reference is consumed but not stored.
        dis.readInt();
    }

    /**
     * Adds a Transaction to the entries of this Packet.
     * Internally, this method is used by readEntry(DataInputStream dis).
     *
     * @param dataObject the Transaction to add to the existing collection of
     *                   entries in this Packet.
     */
    public final void addEntry( Transaction dataObject ) {
        entries.add(dataObject) ;
    }

    /**
     * Polls the Vector for entries and removes them from the Vector so that
     * entries come out in the same order as they go in.
     *
     * @return the first Transaction of this Packet, or null if there is none
     */
    public Transaction pollEntry() {
        Transaction packetEntry = null ;
        if (entries.size() > 0) {
            packetEntry = (Transaction) entries.firstElement();
            entries.removeElement(packetEntry);
        }
        return packetEntry ;
    }

    /** Used internally to notify listeners of the current state of this Packet. */
    public final void signal() {
        notifyListeners(0);
        // Yields after notifying so other threads get a chance to run.
        Thread.yield();
    }

    /**
     * Registers l as a listener. l will be notified of new entries
     * when they are added to this Packet.
     *
     * @param l the listener to be added
     */
    public synchronized void addListener(Frame2 l) {
        // A listener already present is not added twice, so repeated send calls with the same
        // frame register it only once.
        if (listeners.contains(l)) {
            return;
        }
        listeners.addElement(l);
    }

    /** Removes all listeners registered for this packet. */
    public synchronized void clearListeners() {
        listeners.clear();
    }

    private void notifyListeners(int type) {
        Vector safe;
        synchronized ( this ) {
            // Listeners are copied under the lock and called outside it, so a listener can add or
            // clear listeners without affecting this loop.
            safe = (Vector) listeners.clone();
        }
        TransactionEvent event;
        Object data = null;
        int count = safe.size();
        // No event object is created when there are no listeners.
        if (count == 0) return;

        event = new TransactionEvent(this, type);

        for (int i = 0; i < count; i++) {
            ((Frame2) safe.elementAt(i)).onEvent(event);
        }
    }
}
