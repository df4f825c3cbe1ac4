package unnamed;

import java.util.StringTokenizer;

/**
 * An IPv4 address. Text is parsed as a dotted quad ("192.168.0.1"); text or bytes that do not
 * form a valid address are rejected with an IllegalArgumentException.
 */
public class IpAddress {
    public static final IpAddress defaultAddress = new IpAddress("0.0.0.0");

    private final byte[] octets;

    public IpAddress(String text) {
        this.octets = toOctets(text);
    }

    /**
     * @param octets the four address bytes, most significant first
     */
    public IpAddress(byte[] octets) {
        if (octets == null || octets.length != 4) {
            throw new IllegalArgumentException("An IP address needs 4 bytes");
        }
        this.octets = (byte[]) octets.clone();
    }

    public static IpAddress of(String text) {
        return new IpAddress(text);
    }

    public static IpAddress parse(String text) {
        return new IpAddress(text);
    }

    public static IpAddress parse(byte[] octets) {
        return new IpAddress(octets);
    }

    /**
     * True if the text is a dotted quad of four numbers 0 to 255.
     */
    public static boolean isValid(String text) {
        try {
            toOctets(text);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private static byte[] toOctets(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No IP address given");
        }
        StringTokenizer tokens = new StringTokenizer(text, ".", true);
        byte[] result = new byte[4];
        int count = 0;
        boolean expectNumber = true;
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            if (expectNumber) {
                if (count == 4 || token.length() == 0 || token.length() > 3) {
                    throw invalid(text);
                }
                for (int i = 0; i < token.length(); i++) {
                    if (!Character.isDigit(token.charAt(i))) {
                        throw invalid(text);
                    }
                }
                int value = Integer.parseInt(token);
                if (value > 255) {
                    throw invalid(text);
                }
                result[count++] = (byte) value;
            } else if (!token.equals(".")) {
                throw invalid(text);
            }
            expectNumber = !expectNumber;
        }
        if (count != 4 || expectNumber) {
            throw invalid(text);
        }
        return result;
    }

    private static IllegalArgumentException invalid(String text) {
        return new IllegalArgumentException("Invalid IP address: " + text);
    }

    /**
     * Returns a copy of the four address bytes.
     */
    public byte[] getBytes() {
        return (byte[]) octets.clone();
    }

    public String getText() {
        return toString();
    }

    private int toInt() {
        return ((octets[0] & 0xff) << 24) | ((octets[1] & 0xff) << 16)
                | ((octets[2] & 0xff) << 8) | (octets[3] & 0xff);
    }

    /**
     * True unless this is 0.0.0.0.
     */
    public boolean isValid() {
        return toInt() != 0;
    }

    /**
     * True if this is a netmask (leading ones, then zeros) that leaves no host bits of the
     * destination set.
     */
    public boolean isValidMaskFor(IpAddress destination) {
        int mask = toInt();
        if ((~mask & (~mask + 1)) != 0) {
            return false;
        }
        return (destination.toInt() & ~mask) == 0;
    }

    /**
     * True if this address can be the next hop towards destination through the interface with the
     * given address and netmask: it lies in that interface's subnet, is not the subnet's network or
     * broadcast address, and is neither the interface itself nor the destination.
     */
    public boolean isValidNextHop(IpAddress ifAddress, IpAddress ifMask, IpAddress destination) {
        int hop = toInt();
        int mask = ifMask.toInt();
        int network = ifAddress.toInt() & mask;
        if ((hop & mask) != network) {
            return false;
        }
        int host = hop & ~mask;
        if (host == 0 || host == ~mask) {
            return false;
        }
        return !equals(ifAddress) && !equals(destination);
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IpAddress)) {
            return false;
        }
        return toInt() == ((IpAddress) o).toInt();
    }

    public int hashCode() {
        return toInt();
    }

    /**
     * The dotted quad, e.g. "192.168.0.1".
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                sb.append('.');
            }
            sb.append(octets[i] & 0xff);
        }
        return sb.toString();
    }
}
