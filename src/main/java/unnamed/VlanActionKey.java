/*
 * Map key pairing a tag mode and a frame type. Two keys are equal when both fields are equal, and
 * the hash combines both fields.
 */
package unnamed;

public class VlanActionKey {
  private final VlanMode tagMode;
  private final VlanMode2 frameType;

  public VlanActionKey(VlanMode _tagMode, VlanMode2 _frameType) {
    tagMode = _tagMode;
    frameType = _frameType;
  }

  public boolean equals(Object o) {
    if (this == o)
      return true;
    if ((o == null) || (getClass() != o.getClass()))
      return false;
    VlanActionKey kt = (VlanActionKey) o;

    // Both fields are dereferenced, so a key holding a null mode throws here and in hashCode.
    if (!frameType.equals(kt.frameType))
      return false;
    if (!tagMode.equals(kt.tagMode))
      return false;

    return true;
  }

  public int hashCode() {
    return (29 * tagMode.hashCode() + frameType.hashCode());
  }
}
