/*
 * Value object holding two source addresses, a channel instance and a backup address exactly as
 * given, any of which may be null. Equality, hashing and the text form all cover the same four
 * fields and handle null. Instances can therefore serve as map keys or set members, provided the
 * field objects' own equals and hashCode agree.
 */
package unnamed;

public class RawRouteData {
  
  private IpAddress sourceA;
  private IpAddress sourceB;
  private Instance channel;
  private IpAddress backup;

  public RawRouteData( IpAddress sourceA, IpAddress sourceB, Instance channel, IpAddress backup) {
    this.sourceA = sourceA;
    this.sourceB = sourceB;
    this.channel = channel;
    this.backup = backup;
  }

  public IpAddress getSourceA() {
    return sourceA;
  }

  public IpAddress getSourceB() {
    return sourceB;
  }

  public Instance getChannel() {
    return channel;
  }

  public IpAddress getBackup() {
    return backup;
  }

  /**
   * A field matches when both sides are null or equals returns true; the order of the checks does
   * not change the result.
   */
  public boolean equals(Object other) {
    if (this == other) { return true; }
    if (!(other instanceof RawRouteData)) { return false; }
    RawRouteData that = (RawRouteData)other;
    if (!(this.sourceA != null ? this.sourceA.equals(that.sourceA) : that.sourceA == null)) { return false; }
    if (!(this.channel != null ? this.channel.equals(that.channel) : that.channel == null)) { return false; }
    if (!(this.backup != null ? this.backup.equals(that.backup) : that.backup == null)) { return false; }
    if (!(this.sourceB != null ? this.sourceB.equals(that.sourceB) : that.sourceB == null)) { return false; }
    return true;
  }

  public int hashCode() {
    // Folds the fields in order with multiplier 29, null counting as 0: with field hash codes 1,
    // 2, 3 and 4 the result is ((1*29+2)*29+3)*29+4 = 26162.
    int hash = 0;
    hash = 29 * hash + ((sourceA != null) ? sourceA.hashCode() : 0);
    hash = 29 * hash + ((sourceB != null) ? sourceB.hashCode() : 0);
    hash = 29 * hash + ((channel != null) ? channel.hashCode() : 0);
    hash = 29 * hash + ((backup != null) ? backup.hashCode() : 0);
    return hash;
  }

  public String toString() {
    return new StringBuffer().append("RawRouteData[")
                             .append(" ").append(sourceA)
                             .append("; ").append(sourceB)
                             .append("; ").append(channel)
                             .append("; ").append(backup)
                             .append(" ]")
                             .toString()
                             ;
  }

}
