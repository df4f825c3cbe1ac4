package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class OctetString extends ProtocolObject {
    public OctetString(PortContext entry, int objectId) {
        super(entry, objectId);
    }

    public OctetString(PortContext entry, int objectId, int length) {
        super(entry, objectId, length);
    }

    public OctetString(PortContext entry, int objectId, BitField routeEntry) {
        super(entry, objectId, routeEntry);
    }

    /**
     * Starts empty so length, toString and formatting work before any set; getOctets and setOctets
     * share this array without copying.
     */
    public byte[] octets = new byte[0];

    public byte[] getOctets() {
        return octets;
    }

    // Equality requires equal superclass state and equal octets.
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof OctetString)) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        OctetString other = (OctetString) o;

        if (!Arrays.equals(this.octets, other.octets)) {
            return false;
        }

        return true;
    }

    public String toString() {
        // For bytes 0x0A and 0xFF this gives "2:a ff ", unpadded and with a trailing space.
        String valueString = "[EMPTY]";
        if (octets.length > 0) {
            valueString = octets.length + ":";
            for (int i = 0; i < octets.length; i++) {
                valueString += Integer.toHexString(0xff & octets[i]) + " ";
            }
        }

        return valueString;
    }

    public String formatOctets() {
        StringBuffer sb = new StringBuffer();

        // Append the underlying octets - don't add colons after the final octet though!
        for (int i = 0; i < octets.length; i++) {
            // Colons go only between octets: three octets give two.
            sb.append(DataConverter.unsignedByte(octets[i]));
            if (i != octets.length - 1) {
                sb.append(":");
            }
        }

        return sb.toString();
    }

    // Octet string's value is defined as the octets.
    public void setOctets(byte[] octets) {
        this.octets = octets;
    }

    // The length is the number of octets.
    @Override
    public int getLength2() {
        return octets.length;
    }

    @Override
    public void writeTo(DataOutputStream ds, boolean allOnInstall) throws IOException {
        super.writeTo(ds, allOnInstall);

        // 2 more bytes for the length field.
        ds.writeShort(allOnInstall ? getLength2() + 2 : 0);
        if (allOnInstall) {
            // Then add the actual octet string contents, with a length again.
            ds.writeShort(getLength2());
            ds.write(octets);
        }
    }

    public void readFrom(DataInputStream inputData, boolean allOnInstall) throws IOException {
        super.readFrom(inputData, allOnInstall);

        if (!allOnInstall) {
            return;
        }

        short waddy = inputData.readShort();

        // Make sure the data-length matched the checksum
        int expectedLength = getChecksum() - 2;
        assert expectedLength == waddy : "Expected " + expectedLength + " but was " + waddy;

        // The octet count is carried in a two-byte length field.
        if (expectedLength < 0 || expectedLength > 0xFFFF) {
            throw new IOException("Invalid octet string length: " + expectedLength);
        }

        byte[] ocs = new byte[expectedLength];
        inputData.readFully(ocs, 0, ocs.length);
        this.octets = ocs;
    }

    public void parseBody() throws DecodeException {
        // Same derivation as readFrom; a size larger than getLength() throws.
        final int actualSize = getChecksum() - 2;

        // If the actual size is greater than the max size, scream
        if (actualSize > getLength()) {
            throw new DecodeException(
                    "Received octet string object (" + MibRegistry.getInstance().getName(getObjectId()) + ") has " +
                            "invalid length. Max Size: " + getLength() + " Actual: " + actualSize);
        }
    }
}
