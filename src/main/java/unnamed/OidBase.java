package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A non-integer part of a protocol object's instance (BitField). On the wire a part is its type
 * byte followed by its body.
 */
public abstract class OidBase {

    public abstract void writeTo(DataOutputStream out) throws IOException;

    public abstract void readFrom(DataInputStream in) throws IOException;
}
