/*
 * Encodes and decodes a single integer as a protocol object. The base ProtocolObject handles the
 * header, and the length decides whether the value takes 1, 2 or 4 bytes. writeTo and readFrom
 * call the superclass first and then handle the value bytes, so the length must be settled before
 * either runs. parseBody checks the received size against that length, and equality adds the value
 * to the inherited comparison.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerObject extends ProtocolObject {
    public int value;

    public IntegerObject(PortContext portContext, int id) {
        super(portContext, id);
    }

    public IntegerObject(PortContext portContext, int id, int lengthParameter) {
        super(portContext, id, lengthParameter);
    }

    public IntegerObject(PortContext portContext, int id, BitField attributes) {
        super(portContext, id, attributes);
    }

    /**
     * A length of -1 from the superclass is replaced by 4. The assertion ties that fallback to
     * object id 10000 and is checked only when assertions are enabled.
     */
    public int getLength() {
        int length = super.getLength();

        if (length == -1) {
            assert getObjectId() == 10000;

            return 4;
        }

        return length;
    }

    public int getValue() {
        return this.value;
    }

    public String toString() {
        return Integer.toString(getValue());
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * With resetLength false, only a zero length word follows the header and the value is omitted.
     * With resetLength true, the length word is followed by the value in big-endian order.
     */
    public void writeTo(DataOutputStream outputSteam, boolean resetLength) throws IOException {
        super.writeTo(outputSteam, resetLength);

        if (!resetLength) {
            outputSteam.writeShort(0);
        } else {
            outputSteam.writeShort(getLength());
            switch (getLength()) {
                case 1:
                    // The cast keeps only the low bits, so a value of 300 with length 1 is written
                    // as the byte 44.
                    outputSteam.writeByte((byte) this.value);
                    break;
                case 2:
                    outputSteam.writeShort((short) this.value);
                    break;
                case 4:
                    outputSteam.writeInt(this.value);
                    break;
                case 8:
                    // An 8-byte slot is filled with four zero bytes followed by the int, and the
                    // message is printed even though the bytes are written.
                    outputSteam.writeInt(0);
                    outputSteam.writeInt(this.value);

                    System.out
                            .println("Encode failure - WMT doesn't currently support 64 bit data types");

                    break;
                // Any other length writes the length word but no value bytes, and the problem is
                // reported only on standard output.
                default:
                    System.out
                            .println(new StringBuffer().append(
                                    "Encode failure - WMT doesn't support data types of size ")
                                    .append(getLength()).toString());
            }
        }
    }

    /**
     * When recursive is false only the header is read, and value keeps whatever it held before.
     */
    public void readFrom(DataInputStream inputStream, boolean recursive) throws IOException {
        super.readFrom(inputStream, recursive);

        if (!recursive) {
            return;
        }

        switch (getLength()) {
            case 1:
                // readByte and readShort return signed values, so a byte 0xFF decodes as -1 and a
                // short 0x8000 decodes as -32768.
                this.value = inputStream.readByte();
                break;
            case 2:
                this.value = inputStream.readShort();
                break;
            case 4:
                this.value = inputStream.readInt();
                break;
            // Unlike writeTo, an 8-byte or any other width throws DecodeException on read.
            default:
                throw new DecodeException(new StringBuffer().append(
                        "Decode failure (DA_Integer): WMT doesn't support ").append(getLength())
                        .append(" byte integer types").toString());
        }
    }

    public void parseBody() throws DecodeException {
        // The error text treats getChecksum as the actual size and getLength as the expected size,
        // and names the object through MibRegistry.
        if (getChecksum() != getLength()) {
            throw new DecodeException(
                    new StringBuffer()
                            .append("Received integer object (")
                            .append(MibRegistry.getInstance().getName(getObjectId()))
                            .append(") has invalid length. Expected: ")
                            .append(getLength())
                            .append(" Actual: ")
                            .append(getChecksum())
                            .toString());
        }
    }

    public boolean equals(Object o) {
        if (this == o) { return true; }

        // instanceof accepts subclasses, and super.equals must also agree before the values are
        // compared.
        if (!(o instanceof IntegerObject)) { return false; }

        if (!super.equals(o)) { return false; }

        {
            IntegerObject other = (IntegerObject) o;

            if (this.value != other.value) { return false; }

            return true;
        }
    }

    public int hashCode() {
        // Combines the inherited hash with value as 29 times the super hash plus value, covering
        // the same state that equals compares.
        return 29 * super.hashCode() + this.value;
    }
}
