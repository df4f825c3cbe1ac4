/*
 * Groups protocol objects that share one owner and attribute set into a single message. write
 * emits a header taken from the first entry, followed by each entry's own data. read expects the
 * same number of entries to be added in advance. It reads the header and then lets each entry read
 * its data, stamping the entry with the header's owner, status and attributes. The status helpers
 * inspect the per-entry statuses, which after read all carry the header value.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Represents a transaction, which is a list of protocol objects.
 */

public class Transaction
{
  private short contextId;
  private ArrayList entries = new ArrayList(1);

  /**
   * Creates an empty transaction.
   */
  public Transaction()
  {
  }

  /**
   * Creates a shallow copy of a transaction.
   */
  public Transaction(Transaction l)
  {
    // Clones only the list, so both transactions share the same entry objects; contextId starts at
    // 0.
    this.entries = (ArrayList)l.entries.clone();
  }

  /**
   * Instantiates this with an initial object set to the specified object.
   * @param	e	the object to set the initial value of this instance to.
   */
  public Transaction(ProtocolObject e)
  {
    add(e);
  }

  /**
   * Add an object to the list of objects sent in this packet.
   * @param	e	the object to add.
   */
  public void add(ProtocolObject e)
  {
    // The owner and attribute checks run only when assertions are enabled; without them,
    // mismatched entries are accepted.
    if (!entries.isEmpty())
    {
      assert e.getOwner().equals(
        ((ProtocolObject)entries.get(0)).getOwner()) :"contextId needs to be the same " + "for the entire transaction" + " : oid=" + e.getObjectId() + " value=" + e.getDescription() + " " + e.getOwner() + " != " + ((ProtocolObject)entries.get(0)).getOwner();
      assert e.getAttributes().equals(
        ((ProtocolObject)entries.get(0)).getAttributes()) :"Instance needs to " + "be the same for the entire transaction" + " : oid=" + e.getObjectId() + " value=" + e.getDescription() + " " + e.getAttributes() + " != " + ((ProtocolObject)entries.get(0)).getAttributes();
    }

    entries.add(e);
  }

  public boolean hasNonZeroStatus()
  {
    Iterator iter = entries.iterator();
    while (iter.hasNext())
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      if (e.getStatus() != 0) return true;
    }

    return false;
  }

  public boolean containsStatus(int status)
  {
    for (Iterator iter = entries.iterator(); iter.hasNext(); )
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      if (e.getStatus() == status) return true;
    }

    return false;
  }

  public int[] getStatuses()
  {
    int[] statuses = new int[entries.size()];
    int i = 0;
    for (Iterator iter = entries.iterator(); iter.hasNext(); )
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      statuses[i++] = e.getStatus();
    }

    return statuses;
  }

  /**
   * Produces one line per entry, such as "Entry [0] status = 5"; an empty transaction yields an
   * empty string.
   */
  public String describe()
  {
    int i = 0;
    StringBuffer s = new StringBuffer("");
    for (Iterator iter = entries.iterator(); iter.hasNext(); )
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      s.append("Entry [").append(i).append("] status = ").append(e.getStatus()).append(
        "\n");
      i++;
    }

    return new String(s);
  }

  /**
   * Zero statuses always pass, and any other status must appear in the array: statuses 0, 5 and 7
   * with the array {5} return false, and an empty transaction returns true.
   */
  public boolean hasOnlyStatuses(int[] statuses)
  {
    for (Iterator iter = entries.iterator(); iter.hasNext(); )
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      if (e.getStatus() != 0)
      {
        boolean found = false;
        for (int i = 0; i < statuses.length; i++)
        {
          if (e.getStatus() == statuses[i]) found = true;
        }

        if (!found) return false;
      }
    }

    return true;
  }

  public Object[] toArray()
  {
    return entries.toArray();
  }

  public ProtocolObject getFirst()
  {
    // Throws IndexOutOfBoundsException when the transaction is empty.
    return (ProtocolObject)entries.get(0);
  }

  public int size()
  {
    return entries.size();
  }

  public void write(DataOutputStream dos, boolean shouldLog) throws IOException
  {
    writeHeader(dos);
    for (Iterator iter = entries.iterator(); iter.hasNext(); )
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      e.writeTo(dos, shouldLog);
    }
  }

  private void writeHeader(DataOutputStream dos) throws IOException
  {
    assert size() > 0 :"Cannot send empty transaction";
    final ProtocolObject obj = getFirst();
    final PortContext cid = new PortContext(
      obj.getOwner().toBits());

    // The header's short field carries the first entry's status; read puts this same field back
    // into contextId.
    final short objId = obj.getStatus();
    final BitField attr = obj.getAttributes();
    // The entry count travels as one signed byte, which read compares against the list size.
    final byte numEntries = (byte)size();
    dos.writeInt(cid.toBits());
    dos.writeShort(objId);
    dos.writeByte(numEntries);
    attr.write(dos);
  }

  public short getContextId()
  {
    return contextId;
  }

  public void read(DataInputStream dis, boolean log) throws IOException
  {
    PortContext cid = new PortContext(dis.readInt());
    // The unsigned value is narrowed to short, so 40000 is stored as -25536.
    contextId = (short)dis.readUnsignedShort();
    byte numObjs = dis.readByte();

    // Entries must already be added to match the reply; a different count throws DecodeException
    // before any entry is read.
    if (numObjs != entries.size()) throw new DecodeException(
      "Incorrect number of objects, expected: " + entries + ", but was: " + numObjs);

    BitField bf = new BitField();
    bf.read(dis);

    // Every entry gets the same owner, status and attribute set from the header.
    for (Iterator iter = entries.iterator(); iter.hasNext(); )
    {
      ProtocolObject e = (ProtocolObject)iter.next();
      e.readFrom(dis, log);
      e.setOwner(cid);
      e.setStatus(contextId);
      e.setAttributes(bf);
    }
  }
}
