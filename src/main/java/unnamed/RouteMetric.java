package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A number as one part of a table index (the type of service of a static route). On the wire it
 * is an integer part: type 1 and the 4-byte value. Without a value it is 0.
 */
public class RouteMetric extends OidBase {
    private int value;

    public RouteMetric() {
        this(0);
    }

    public RouteMetric(int value) {
        this.value = value;
    }

    public void writeTo(DataOutputStream out) throws IOException {
        out.writeByte(1);
        out.writeInt(value);
    }

    public void readFrom(DataInputStream in) throws IOException {
        byte type = in.readByte();
        if (type != 1) {
            throw new IOException("Wrong instance type " + type + " received by RouteMetric");
        }
        value = in.readInt();
    }
}
