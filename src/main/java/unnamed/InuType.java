/*
 * Describes the INU layout that TerminalType.forSlots picks for non-IDU counts up to five.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class InuType extends TerminalType {

  public InuType() {
    super("INU", "Intelligent Node Unit", new EventOID("7.3.1.1"), 5,1,4);
  }

  /**
   * Slots one to four each pair with an ODU location, then one IDU and one fan, ten in all.
   */
  public PhysicalLocation[] defineSlots() {
    return new PhysicalLocation[]{
        PhysicalLocation.BASE_SLOT_1,
        PhysicalLocation.BASE_ODU_1,
        PhysicalLocation.BASE_SLOT_2,
        PhysicalLocation.BASE_ODU_2,
        PhysicalLocation.BASE_SLOT_3,
        PhysicalLocation.BASE_ODU_3,
        PhysicalLocation.BASE_SLOT_4,
        PhysicalLocation.BASE_ODU_4,
        PhysicalLocation.BASE_IDU_1,
        PhysicalLocation.BASE_FAN_1,
    };
  }

}
