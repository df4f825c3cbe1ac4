/*
 * Fixed set of named VLAN actions, each pairing a tag mode with a frame-type mode. Each constant
 * registers itself in a lookup keyed by that pair as it is created, and find maps a pair back to
 * its action.
 */
package unnamed;

import java.util.HashMap;

public class VlanAction {
  /**
   * Declared before the constants, so it is initialised before their constructors add to it;
   * placed after them, it would still be null and the first constructor would throw.
   */
  private static final HashMap lookup = new HashMap();

  // Do nothing
  public static final VlanAction doNothing = new VlanAction("Do Nothing",
      VlanMode.transparent, VlanMode2.TRANSPARENT);
  public static final VlanAction qinqDouble = new VlanAction(
      "802.1p Q in Q", VlanMode.tagAll, VlanMode2.UNTAG_FIRST_LAYER);
  public static final VlanAction tagAndRemove = new VlanAction(
      "Tag and Remove", VlanMode.tagUntagged, VlanMode2.UNTAG_VLAN_ID);
  public static final VlanAction addTag = new VlanAction("Add Tag",
      VlanMode.tagAll, VlanMode2.TRANSPARENT);
  public static final VlanAction tagAndRemoveAll = new VlanAction(
      "Tag and Remove All", VlanMode.tagUntagged,
      VlanMode2.UNTAG_FIRST_LAYER);
  public static final VlanAction dropNonVlan = new VlanAction(
      "Drop non-VLAN Frames", VlanMode.dropUntagged, VlanMode2.TRANSPARENT);

  private final String label;
  private final VlanMode tagMode;
  private final VlanMode2 frameType;

  private VlanAction(String _label, VlanMode _tagMode,
      VlanMode2 _frameType) {
    label = _label;
    tagMode = _tagMode;
    frameType = _frameType;

    // A later constant with the same pair would replace an earlier one in the map; the six pairs
    // declared here are all different.
    lookup.put(new VlanActionKey(tagMode, frameType), this);
  }

  public String toString() {
    return label;
  }

  public VlanMode getTagMode() {
    return tagMode;
  }

  public VlanMode2 getFrameType() {
    return frameType;
  }

  public static VlanAction find(VlanMode _tagMode,
      VlanMode2 _frameType) {
    VlanActionKey a = new VlanActionKey(_tagMode, _frameType);
    // A pair with no registered action, such as dropUntagged with UNTAG_VLAN_ID, gives doNothing
    // rather than null.
    if (!lookup.containsKey(a))
      return doNothing;
    return (VlanAction) lookup.get(a);
  }
}
