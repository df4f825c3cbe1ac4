/*
 * Map key made of a device and a channel rate. A key built from the device alone uses
 * CircuitRate.UNKNOWN, which withoutChannel relies on.
 */
package unnamed;

public class RangeKey
{
  private final Device2 device;
  private final CircuitRate channel;

  public RangeKey(Device2 device, CircuitRate channel)
  {
    this.device = device;
    this.channel = channel;
  }

  public RangeKey(Device2 device)
  {
    this(device, CircuitRate.UNKNOWN);
  }

  public int hashCode()
  {
    // Hashes the text "deviceHash channelHash", so keys that are equal by equals hash alike.
    return new StringBuffer().append(this.device.hashCode()).append(" ").append(this.channel.hashCode()).toString().hashCode();
  }

  public boolean equals(Object other)
  {
    RangeKey key = (RangeKey)other;
    return (this.device.equals(key.device)) && (this.channel.equals(key.channel));
  }

  public RangeKey withoutChannel()
  {
    return new RangeKey(this.device);
  }
}
