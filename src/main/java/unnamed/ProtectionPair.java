/*
 * Value object for a protection that holds three ContextIds built from elements, a ProtectionType
 * and two BigDecimal weights that default to zero. The constructor rejects a secondary equal to
 * the tertiary, and the two replace methods keep them apart by swapping when the new key equals
 * the other one. equals and hashCode use the three contexts and the route but not the weights, so
 * pairs that differ only in weight compare equal. clone is a shallow copy.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * The protection pair holds the contexts, route and weights of a protection.
 */
public class ProtectionPair implements ProtectionSource, Cloneable {
  public static final BigDecimal zeroWeight = new BigDecimal(0.0);

  private ContextId primaryContext;
  private ContextId secondaryContext;
  private ContextId tertiaryContext;

  private ProtectionType route;

  private BigDecimal primaryWeight;
  private BigDecimal secondaryWeight;

  public ProtectionPair(Element2 primary, Element2 secondary,
      Element2 tertiary, ProtectionType route) {
    this(primary, secondary, tertiary, route, zeroWeight, zeroWeight);
  }

  public ProtectionPair(Element2 primary, Element2 secondary,
      Element2 tertiary, ProtectionType route, BigDecimal primaryWeight,
      BigDecimal secondaryWeight) {
    Preconditions.checkNotNull(new Object[] { primary, secondary, tertiary,
        route, primaryWeight, secondaryWeight });

    primaryContext = ContextId.from(primary);
    secondaryContext = ContextId.from(secondary);
    tertiaryContext = ContextId.from(tertiary);

    // Only the secondary and tertiary are compared; the primary may equal either of them.
    if (secondaryContext.equals(tertiaryContext))
      throw new IllegalArgumentException(
          "Primary and secondary contexts are the same");

    this.route = route;
    this.primaryWeight = primaryWeight;
    this.secondaryWeight = secondaryWeight;
  }

  /**
   * Passes the raw key to ContextId.equals without converting it through ContextId.from, unlike
   * the constructor and the replace methods.
   */
  public boolean isPrimary(Element2 key) {
    return primaryContext.equals(key);
  }

  public boolean isLinked(Element2 key) {
    return secondaryContext.equals(key) || tertiaryContext.equals(key);
  }

  public Element2 getElement() {
    return primaryContext;
  }

  public ContextId getSingleLink() {
    return primaryContext;
  }

  public ContextId getDualLink() {
    return secondaryContext;
  }

  public ContextId getLockPanel() {
    return tertiaryContext;
  }

  public ProtectionType getStatusModel() {
    return route;
  }

  public BigDecimal getPrimaryWeight() {
    return primaryWeight;
  }

  public BigDecimal getSecondaryWeight() {
    return secondaryWeight;
  }

  /**
   * Sets new secondary key. If the new key is already used as tertiary
   * then the old secondary becomes the tertiary.
   */
  public void replaceSecondary(Element2 key) {
    Preconditions.checkNotNull(key);
    ContextId cid = ContextId.from(key);

    // Example: with secondary A and tertiary B, replaceSecondary(B) gives secondary B and tertiary
    // A, while replaceSecondary(C) gives secondary C and leaves tertiary B.
    if (cid.equals(tertiaryContext))
      tertiaryContext= secondaryContext;
    secondaryContext= cid;
  }

  /**
   * Sets new tertiary key. If the new key is already used as secondary then
   * the old tertiary becomes the secondary.
   */
  public void replacePrimary(Element2 key) {
    Preconditions.checkNotNull(key);
    ContextId cid = ContextId.from(key);

    // Example: with secondary A and tertiary B, replacePrimary(A) gives secondary B and tertiary
    // A. The primary context is never touched.
    if (cid.equals(secondaryContext))
      secondaryContext= tertiaryContext;
    tertiaryContext= cid;
  }

  public void setPrimaryWeight(BigDecimal weight) {
    Preconditions.checkNotNull(weight);
    primaryWeight = weight;
  }

  public void setSecondaryWeight(BigDecimal weight) {
    Preconditions.checkNotNull(weight);
    secondaryWeight = weight;
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    else if (o == null)
      return false;
    else if (this.getClass() != o.getClass())
      return false;

    ProtectionPair f = (ProtectionPair) o;
    if (!primaryContext.equals(f.primaryContext))
      return false;
    else if (!secondaryContext.equals(f.secondaryContext))
      return false;
    else if (!route.equals(f.route))
      return false;
    else if (!tertiaryContext.equals(f.tertiaryContext))
      return false;
    else
      return true;
  }

  public int hashCode() {
    int primes= 29;
    // Folds the fields with multiplier 29 as ((29*p + s)*29 + t)*29 + r, and int overflow wraps
    // silently.
    int result= primes * primaryContext.hashCode()
      + secondaryContext.hashCode();
    result= primes * result + tertiaryContext.hashCode();
    result=  primes * result + route.hashCode();
    return result;
  }

  /**
   * Copies field references only. The setters and replace methods reassign fields rather than
   * change the objects, so changing one copy through them does not affect the other.
   */
  public Object clone() {
    ProtectionPair pair = null;
    try {
      pair = (ProtectionPair) super.clone();
    } catch (CloneNotSupportedException e) {
      // Unreachable, because the class implements Cloneable.
      assert false;
    }
    return pair;
  }

  public String toString() {
    return new StringBuffer().
      append("ProtectionPair@").append(this.hashCode()).append("[").
      append(primaryContext).append(" ").append(secondaryContext)
      .append(" ").append(tertiaryContext).append(" ").append(route).
      append("]").toString();
  }
}
