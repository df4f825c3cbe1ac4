/*
 * A protocol object carrying a signed long, written to and read from data streams in 1, 2, 4 or 8
 * big-endian bytes as given by the inherited length. writeTo and readFrom first delegate to the
 * base class, then handle the value only when hasValue is set. Equality and hashing add the value
 * to the base class's own checks.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LongValueField extends ProtocolObject {
    public LongValueField(PortContext context, int id)
    {
        super(context, id);
    }

    public LongValueField(PortContext context, int id, int length)
    {
        super(context, id, length);
    }

    public LongValueField(PortContext context, int id, BitField bits)
    {
        super(context, id, bits);
    }

    public long getValue()
    {
        return value;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        else if (!(other instanceof LongValueField))
        {
            return false;
        }

        else if (!super.equals(other))
        {
            return false;
        }

        else
        {
            LongValueField that = (LongValueField)other;

            if (value != that.value)
            {
                return false;
            }

            else
            {
                return true;
            }
        }
    }

    public int hashCode()
    {
        // Folds the high 32 bits into the low ones, as Long.hashCode does, so equal fields hash
        // equally.
        return 29 * super.hashCode() + (int)(value ^ value >>> 32);
    }

    public String toString()
    {
        return Long.toString(getValue());
    }

    public void setValue(long newValue)
    {
        value = newValue;
    }

    public void writeTo(DataOutputStream out, boolean hasValue) throws IOException
    {
        super.writeTo(out, hasValue);

        if (!hasValue)
        {
            // Without a value, only a zero length is written after the header.
            out.writeShort(0);
        }

        else
        {
            // Any other length throws before anything belonging to the value is written.
            if (getLength() != 1 && getLength() != 2 && getLength() != 4 && getLength() != 8)
            {
                throw new IOException("WMT doesn't support data types of size " + getLength());
            }

            // A 16-bit length precedes the value. The value is cut to that many bytes, so 300
            // written with length 1 is sent as the byte 44.
            out.writeShort(getLength());
            switch (getLength())
            {
            case 1:
                out.writeByte((byte)(int)value);
                break;

            case 2:
                out.writeShort((short)(int)value);
                break;

            case 4:
                out.writeInt((int)value);
                break;

            case 8:
                out.writeLong(value);
                break;

            // Other lengths are rejected above, before the length is written.
            default:
                System.out.println("WMT doesn't support data types of size " + getLength());
                break;
            }
        }
    }

    public void readFrom(DataInputStream in, boolean hasValue) throws IOException
    {
        super.readFrom(in, hasValue);

        if (!hasValue)
        {
            return;
        }

        // Reads sign-extend, so a single byte 0xFF yields -1.
        switch (getLength())
        {
        case 1:
            value = in.readByte();
            break;

        case 2:
            value = in.readShort();
            break;

        case 4:
            value = in.readInt();
            break;

        case 8:
            value = in.readLong();
            break;

        default:
            throw new DecodeException("Decode failure (DA_LongInt): WMT doesn't support " + getLength() + " byte Long types");
        }
    }

    public void parseBody() throws DecodeException
    {
        // Throws when getChecksum differs from getLength and names the object through MibRegistry;
        // equal values pass.
        if (getChecksum() != getLength())
        {
            throw new DecodeException("Received long integer object (" + MibRegistry.getInstance().getName(getObjectId()) + ") has invalid length. Expected: " + getLength() + " Actual: " + getChecksum());
        }
        else
        {
            return;
        }
    }

    /**
     * Public, so it can be changed directly as well as through setValue.
     */
    public long value;
}
