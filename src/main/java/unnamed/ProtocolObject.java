/*
 * Base for an object exchanged with a device, holding an owner context, the object's id, attribute
 * bits, a status value and the checksum read with it. Writing emits only the id as a short.
 * Reading takes an id and a checksum. When the v1 flag is set, it checks the id against the
 * requested one and lets the subclass parse the body unless the requested id is 10000. Equality
 * and hash cover status, id, owner and attributes.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class ProtocolObject {

  /**
   * Holds the id passed to the constructor; getObjectId returns this field.
   */
  private int state;

  private PortContext owner;

  private short flags;
  private BitField attributes;
  private short checksum;
  /**
   * Holds the size MibRegistry reports for the id; getLength returns it and the constructor
   * asserts it is at most 1500.
   */
  private final int objectId;

  /**
   * Instantiates a new protocol object.
   */
  public ProtocolObject(PortContext chargingPlan, int _objectId) {
    this(chargingPlan, _objectId, new BitField());
  }

  public ProtocolObject(PortContext chargingPlan, int _objectId,
      int _attributes) {
    this(chargingPlan, _objectId, new BitField(_attributes));
  }

  public ProtocolObject(PortContext chargingPlan, int _objectId,
      BitField _attributes) {
    owner = chargingPlan;
    state = _objectId;
    attributes = _attributes;
    flags = 0;
    // The size is looked up once here, so getLength and the default getLength2 stay fixed after
    // construction.
    objectId = MibRegistry.getInstance().getSize(_objectId);

    assert objectId <= 1500;
  }

  /**
   * Gets the object id.
   * 
   * @return the object id
   */
  public int getObjectId() {
    return state;
  }

  public short getChecksum() {
    return checksum;
  }

  public int getLength() {
    return objectId;
  }

  public short getStatus() {
    return flags;
  }

  public void onStateChanged(int objectId) {

  }

  public void setStatus(int flags) {
    this.flags = (short) flags;
  }

  public BitField getAttributes() {
    return attributes;
  }

  public void setOwner(PortContext chargingPlan) {
    owner = chargingPlan;
  }

  public void setAttributes(BitField bitField) {
    this.attributes = bitField;
  }

  public short getFlagsValue() {
    return getStatus();
  }

  public PortContext getOwner() {
    return owner;
  }

  @Override
  public String toString() {
    return "BASE OBJECT";
  }

  /**
   * Gets the description.
   * 
   * @return the description
   */
  public String getDescription() {
    return toString();
  }

  /**
   * The object's name in the MibRegistry.
   */
  public String getName() {
    return MibRegistry.getInstance().getName(getObjectId());
  }

  /**
   * The length of the value this object writes. By default the registered size; variable-length
   * objects override it with the length of their value.
   */
  public int getLength2() {
    return getLength();
  }

  public void writeTo(DataOutputStream stream, boolean isV1Client)
      throws IOException {
    writeTo(stream);
  }

  public final void writeTo(DataOutputStream stream)
      throws IOException {
    // Only the two-byte id is written, and the isV1Client variant delegates here without using its
    // flag.
    stream.writeShort(getObjectId());
  }

  /**
   * Reads the object from the incoming data stream.
   * 
   * @param stream
   *          the stream
   * @param isV1Client
   *          the is v1 client
   * @throws IOException
   *           Signals that an I/O exception has occurred.
   */
  public void readFrom(DataInputStream stream, boolean isV1Client)
      throws IOException, DecodeException {
    readBody(stream, isV1Client);
  }

  public void readBody(DataInputStream stream, boolean isV1Client)
      throws IOException {
    // Both shorts are read whatever the flag, so the stream always advances four bytes even when
    // no check or parse runs.
    short objectId = stream.readShort();
    checksum = stream.readShort();
    if (isV1Client) {
      checkObjectId(objectId);
      if (hasObjectId())
        parseBody();
    }
  }

  private boolean hasObjectId() {
    // This compares the requested id, not the received one, so an object created with 10000 never
    // calls parseBody.
    return  getObjectId() != 10000;
  }

  private void checkObjectId(int objectId) throws DecodeException {
    if (objectId != state) {
      throw new DecodeException(
          "Received objectId does not match requested. Expected: "
              + MibRegistry.getInstance().getName(state)
              + " Actual: "
              + MibRegistry.getInstance().getName(objectId));
    }
  }

  public abstract void parseBody() throws DecodeException;

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof ProtocolObject))
      return false;

    final ProtocolObject subscriber = (ProtocolObject) o;

    // checksum is not compared, so objects read with different checksums can still be equal.
    if (getStatus() != subscriber.getStatus())
      return false;

    if (getObjectId() != subscriber.getObjectId())
      return false;

    // owner and attributes are used without null checks, so both must be set before equals or
    // hashCode is called.
    if (!owner.equals(subscriber.owner))
      return false;

    if (!attributes.equals(subscriber.attributes))
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result;
    // Mixes the same four fields that equals compares, with multiplier 29, so equal objects give
    // equal hashes.
    result = getObjectId();
    result = 29 * result + owner.hashCode();
    result = 29 * result + getStatus();
    result = 29 * result + attributes.hashCode();
    return result;
  }

}
