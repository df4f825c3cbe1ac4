/*
 * Immutable link from a source to a target capacity setting with a mux mode; all three must be
 * non-null and all three are compared for equality.
 */
package unnamed;

/**
 * A link between two capacity settings with a mux mode type.
 */
public class Link
{
  private final CapacitySetting source;
  private final MuxMode type;
  private final CapacitySetting target;

  public Link(CapacitySetting source, CapacitySetting target, MuxMode type)
  {
    Preconditions.checkAllNotNull(
      source,
      target,
      type);

    this.source = source;
    this.target = target;
    this.type = type;
  }

  public CapacitySetting getSource()
  {
    return source;
  }

  public CapacitySetting getTarget()
  {
    return target;
  }

  public MuxMode getType()
  {
    return type;
  }

  public String toString()
  {
    // Renders as source-target:type, with each part given by its own toString.
    return source + "-" + target + ":" + type;
  }

  public boolean equals(Object that)
  {
    if (this == that)
    {
      return true;
    }
    if (that == null || getClass() != that.getClass())
    {
      return false;
    }

    Link thatLink = (Link)that;

    if (!this.target.equals((thatLink.target)))
    {
      return false;
    }
    if (!this.type.equals(thatLink.type))
    {
      return false;
    }
    if (!this.source.equals(thatLink.source))
    {
      return false;
    }

    return true;
  }

  public int hashCode()
  {
    // Folds the three hashes with multiplier 29: hashes 1, 2 and 3 for source, type and target
    // give (1*29+2)*29+3 = 902.
    int result;
    result = source.hashCode();
    result = 29 * result + type.hashCode();
    result = 29 * result + target.hashCode();
    return result;
  }
}
