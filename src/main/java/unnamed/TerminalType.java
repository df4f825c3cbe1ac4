/*
 * Abstract slot layout of a terminal, with four shared singletons that forSlots chooses between.
 * Each subclass passes name, description, event OID and slot limits to the constructor and lists
 * its locations in defineSlots; getSlots validates, sorts and caches that list. Identity checks
 * against the singletons drive isIdu, isNotIdu4Type and appliesTo.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import wmt.common.framework.EventOID;

/**
 * Models a physical arrangement for channels.
 */
public abstract class TerminalType {

  public static final TerminalType INU_TYPE = new InuType();
  public static final TerminalType INUE_TYPE = new InueType();
  public static final TerminalType IDU_FOUR_SLOT_TYPE = new IduFourSlotType();
  public static final TerminalType IDU_FIVE_SLOT_TYPE = new IduFiveSlotType();

  /**
   * An IDU with five slots gets the five-slot type, three or four the four-slot type; otherwise
   * six to twelve slots give INUE and one to five INU, e.g. forSlots(false, 8) returns INUE_TYPE.
   * The assertions check ranges only when enabled.
   */
  public static TerminalType forSlots(boolean idu, int slots) {
    assert slots > 0;
    if (idu) {
      if(slots==5)return IDU_FIVE_SLOT_TYPE;
      assert slots == 3 || slots == 4 : "Unknown IDU type (" + slots+
          " slots)";
      return IDU_FOUR_SLOT_TYPE;
    }
    if (slots > 5) {
      assert slots<=12;
      return INUE_TYPE;
    }
    return INU_TYPE;
  }

  private final String name;
  private final String description;
  private final EventOID eventOid;

  private PhysicalLocation[] slots;
  private int maxSlots, minSlots, capacity;

  TerminalType(String name, String desc, EventOID oid,
      int maxSlots,
      int minSlots,
      int capacity) {
    Preconditions.checkNotNull(name,desc);
    assert maxSlots > 0 && maxSlots > minSlots;
    assert minSlots > 0;
    assert capacity > 0;
    this.name = name;
    eventOid = oid;
    // Description is desc followed by the name in parentheses, e.g. "Indoor Unit (IDU)".
    description = new StringBuffer().append(desc).append(" (").append(name).
        append(")").toString();
    this.maxSlots = maxSlots;
    this.minSlots = minSlots;
    this.capacity = capacity;
  }

  public boolean isIdu() {
    return this == IDU_FOUR_SLOT_TYPE || this == IDU_FIVE_SLOT_TYPE;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return description;
  }

  /**
   * Computed on the first call and cached, so later calls return the same array instance.
   */
  public PhysicalLocation[] getSlots() {
    if (slots == null) {
      slots = validateSlots(defineSlots());
    }
    return slots;
  }

  public abstract PhysicalLocation[] defineSlots();

  /**
   * A location listed twice raises IllegalArgumentException; the rest are sorted by the natural
   * order of PhysicalLocation.
   */
  private PhysicalLocation[] validateSlots(PhysicalLocation[] src) {
    List list = new ArrayList();
    for (int i = 0; i < src.length; i++) {
      PhysicalLocation loc = src[i];
      if(list.contains(loc)){
        throw new IllegalArgumentException(
          "Slot "+loc+" is already present!");
      }
      list.add(loc);
    }
    Collections.sort(list);
    return (PhysicalLocation[]) list.toArray(new PhysicalLocation[list.size()]);
  }

  public String toString() {
    return new StringBuffer("TerminalType.").append(name).toString();
  }

  /**
   * Answer the mandatory slot count.
   */
  public int getMinSlots() { return minSlots; }

  /**
   * Answer the optional slot count.
   */
  public int getOptionalSlots(){ return maxSlots-minSlots; }

  public boolean isNotIdu4Type() {
    return this != IDU_FOUR_SLOT_TYPE;
  }

  /**
   * PRIMARY connectors apply to every type but the four-slot IDU; any other connector type applies
   * only to non-IDU types.
   */
  public boolean appliesTo(ConnectorType type){
    if(type==ConnectorType.PRIMARY)return this != IDU_FOUR_SLOT_TYPE;
    return !isIdu();
  }

  public int getCapacity(){ return capacity; }

  public EventOID getEventOid(){ return eventOid; }

}
