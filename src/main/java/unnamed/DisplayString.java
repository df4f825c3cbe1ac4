/*
 * Holds a text protocol object and moves its value to and from data streams after the fields the
 * superclass handles. The value stays non-null when set through the constructors or setValue.
 * writeTo and readFrom call the superclass first, then handle the text part according to their
 * flag. parseBody checks a received length against the configured maximum. equals and hashCode add
 * the value to the superclass's comparison.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DisplayString extends ProtocolObject
{

    public DisplayString(PortContext ctx, int objectId)
    {
        super(ctx, objectId);
        value = "";
    }

    public DisplayString(PortContext ctx, int objectId, int length)
    {
        super(ctx, objectId, length);
        value = "";
    }

    public DisplayString(PortContext ctx, int objectId, BitField flag)
    {
        super(ctx, objectId, flag);
        value = "";
    }

    public String getValue()
    {
        return value;
    }

    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        if(!(o instanceof DisplayString))
            return false;
        if(!super.equals(o))
            return false;
        DisplayString that = (DisplayString)o;
        if(value != null ? !value.equals(that.value) : that.value != null)
            return false;
        return true;
    }

    public int hashCode()
    {
        int result = super.hashCode();
        result = 29 * result + (value == null ? 0 : value.hashCode());
        return result;
    }

    public String toString()
    {
        return value;
    }

    /**
     * Joins DataConverter.toUnsignedByte of each character with colons, with no colon after the
     * last; an empty value gives an empty string.
     */
    public String getEscapedValue()
    {
        char chars[] = value.toCharArray();
        StringBuffer buf = new StringBuffer();
        for(int i = 0; i < chars.length; i++)
        {
            buf.append(DataConverter.toUnsignedByte(chars[i]));
            if(i != chars.length - 1)
                buf.append(":");
        }

        return buf.toString();
    }

    /**
     * Null is stored as an empty string, so getLength3, getEscapedValue and writeTo do not meet
     * null through this path.
     */
    public void setValue(String s)
    {
        if(s != null)
            value = s;
        else
            value = "";
    }

    public int getLength3()
    {
        return value.length();
    }

    /**
     * Always writes one short after the superclass fields: 0 when writeAll is false, otherwise the
     * text length plus 2, followed by the length again and the low byte of each character. For
     * "abc" the text part is 5, 3, then three bytes.
     */
    public void writeTo(DataOutputStream stream, boolean writeAll)
        throws IOException
    {
        super.writeTo(stream, writeAll);
        int headerLength = 0;
        if(writeAll)
            headerLength = getLength3() + 2;
        stream.writeShort(headerLength);
        if(writeAll)
        {
            stream.writeShort(getLength3());
            stream.writeBytes(value);
        }
    }

    /**
     * Reads nothing past the superclass fields unless readAll is set. The short read first must
     * equal getChecksum() minus 2, which is also the byte count read next and decoded as US-ASCII.
     * With getChecksum() of 7 it expects 5 and reads 5 bytes; a negative count or a mismatch
     * throws IOException.
     */
    public void readFrom(DataInputStream stream, boolean readAll)
        throws IOException
    {
        super.readFrom(stream, readAll);
        if(!readAll)
            return;
        short headerLength = stream.readShort();
        int bodyLength = getChecksum() - 2;
        if(bodyLength < 0 || bodyLength != headerLength)
            throw new IOException((new StringBuilder("Expected ")).append(bodyLength).append(" but was ").append(headerLength).append(" for ").append(getObjectId()).toString());
        byte buf[] = new byte[bodyLength];
        stream.readFully(buf, 0, bodyLength);
        value = new String(buf, "US-ASCII");
    }

    /**
     * Fails when getChecksum() minus 2 exceeds getLength(), e.g. 12 against a maximum of 8, and
     * names the object through MibRegistry in the message.
     */
    public void parseBody()
        throws DecodeException
    {
        int received = getChecksum() - 2;
        if(received > getLength())
            throw new DecodeException((new StringBuilder("Received display string object (")).append(MibRegistry.getInstance().getName(getObjectId())).append(") has invalid length. Max Size: ").append(getLength()).append(" Actual: ").append(received).toString());
        else
            return;
    }

    /**
     * Public and non-final, so it can be assigned directly, null included, which setValue would
     * have turned into an empty string; equals and hashCode allow for null.
     */
    public String value;
}
