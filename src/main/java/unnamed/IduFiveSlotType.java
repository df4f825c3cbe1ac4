/*
 * Describes the five-slot IDU layout: at most five slots, one mandatory, capacity one, and seven
 * control locations, which TerminalType.getSlots checks for duplicates and sorts.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class IduFiveSlotType extends TerminalType {

  public IduFiveSlotType() {
    super("IDU", "Indoor Unit", new EventOID("7.4.1.1"), 5,1,1);
  }

  public PhysicalLocation[] defineSlots() {
    return new PhysicalLocation[] {
        PhysicalLocation.CONTROL_SLOT_1,
        PhysicalLocation.CONTROL_ODU_1,
        PhysicalLocation.CONTROL_SLOT_2,
        PhysicalLocation.CONTROL_SLOT_3,
        PhysicalLocation.CONTROL_SLOT_4,
        
        PhysicalLocation.CONTROL_IDU_1,
        PhysicalLocation.CONTROL_FAN_1,
        };
  }

}
