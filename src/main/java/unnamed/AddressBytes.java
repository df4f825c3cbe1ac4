package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An IP address as one part of a table index (the static route table is indexed by destination,
 * mask, type of service and next hop). On the wire it is an integer part: type 1 and the four
 * octets. Without octets it is 0.0.0.0.
 */
public class AddressBytes extends OidBase {
    private byte[] octets;

    public AddressBytes() {
        this(new byte[] { 0, 0, 0, 0 });
    }

    public AddressBytes(byte[] octets) {
        Preconditions.checkArgument(octets != null && octets.length == 4, "An address has four octets");
        this.octets = (byte[]) octets.clone();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(1);
        out.write(octets);
    }

    public void readFrom(DataInputStream in) throws IOException {
        byte type = in.readByte();
        if (type != 1) {
            throw new IOException("Wrong instance type " + type + " received by AddressBytes");
        }
        byte[] read = new byte[4];
        in.readFully(read);
        octets = read;
    }
}
