/*
 * Converts between the forms the terminal uses for an address and port: an IpAddress with an int
 * port, six octets (also taken from an OctetString or dotted text), and back again. Every octet
 * and text input passes the private constructor's length check, and toString is built from
 * toOctets, so the text and the octets agree.
 */
package unnamed;

/**
 * An IP address and UDP port as the terminal stores them: six octets, the four address bytes and
 * then the port, high byte first. The text form is the six octets in decimal, dot separated, as
 * in "0.0.0.0.0.162".
 */
public class AddressPort {

    private final IpAddress address;
    private final int port;

    /**
     * Only the address is checked here; the port is kept as given.
     */
    public AddressPort(IpAddress address, int port) {
        Preconditions.checkNotNull(address);
        this.address = address;
        this.port = port;
    }

    public AddressPort(OctetString octets) {
        this(octets.getOctets());
    }

    public AddressPort(String text) {
        this(parse(text));
    }

    private AddressPort(byte[] octets) {
        if (octets == null || octets.length != 6) {
            throw new IllegalArgumentException("An address and port needs 6 bytes");
        }
        this.address = new IpAddress(new byte[] {octets[0], octets[1], octets[2], octets[3]});
        // Octets 0 to 3 become the address and octets 4 and 5 the port, high byte first: for
        // "0.0.0.0.0.162", (0 << 8) | 162 gives port 162. The & 0xff keeps octets above 127 from
        // becoming negative.
        this.port = ((octets[4] & 0xff) << 8) | (octets[5] & 0xff);
    }

    private static byte[] parse(String text) {
        String[] parts = text.split("\\.");
        if (parts.length != 6) {
            throw new IllegalArgumentException("Not an address and port: " + text);
        }
        byte[] octets = new byte[6];
        for (int i = 0; i < 6; i++) {
            // Integer.parseInt throws NumberFormatException, itself an IllegalArgumentException,
            // on a non-numeric part, so bad text always fails with that exception type.
            int value = Integer.parseInt(parts[i]);
            if (value < 0 || value > 255) {
                throw new IllegalArgumentException("Not an address and port: " + text);
            }
            octets[i] = (byte) value;
        }
        return octets;
    }

    public IpAddress getAddress() {
        return address;
    }

    public int getPort() {
        return port;
    }

    /**
     * True when the address is 0.0.0.0.
     */
    public boolean isUnset() {
        return address.equals(IpAddress.defaultAddress);
    }

    public byte[] toOctets() {
        byte[] a = address.getBytes();
        return new byte[] {a[0], a[1], a[2], a[3], (byte) (port >> 8), (byte) port};
    }

    public String toString() {
        byte[] octets = toOctets();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < octets.length; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(octets[i] & 0xff);
        }
        return sb.toString();
    }
}
