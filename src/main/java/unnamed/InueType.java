/*
 * Describes the expanded INU layout that TerminalType.forSlots picks for non-IDU counts above
 * five.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class InueType extends TerminalType {

  /**
   * Limits map to maxSlots 12, minSlots 2 and capacity 6, so getOptionalSlots answers 10.
   */
  public InueType() {
    super("INUe",
        "Intelligent Node Unit - Expanded",
        new EventOID("7.3.1.1"), 12, 2, 6);
  }

  /**
   * Ten slot and ODU pairs plus one IDU and two fans make twenty-three locations; getSlots sorts
   * them, so the listing order carries no meaning.
   */
  public PhysicalLocation[] defineSlots() {
    return new PhysicalLocation[] {
        PhysicalLocation.EXT_SLOT_1,
        PhysicalLocation.EXT_ODU_1,
        PhysicalLocation.EXT_SLOT_2,
        PhysicalLocation.EXT_ODU_2,
        PhysicalLocation.EXT_SLOT_3,
        PhysicalLocation.EXT_ODU_3,
        PhysicalLocation.EXT_SLOT_4,
        PhysicalLocation.EXT_ODU_4,
        PhysicalLocation.EXT_SLOT_5,
        PhysicalLocation.EXT_ODU_5,
        PhysicalLocation.EXT_SLOT_6,
        PhysicalLocation.EXT_ODU_6,
        PhysicalLocation.EXT_SLOT_7,
        PhysicalLocation.EXT_ODU_7,
        PhysicalLocation.EXT_SLOT_8,
        PhysicalLocation.EXT_ODU_8,
        PhysicalLocation.EXT_SLOT_9,
        PhysicalLocation.EXT_ODU_9,
        PhysicalLocation.EXT_SLOT_10,
        PhysicalLocation.EXT_ODU_10,

        PhysicalLocation.EXT_IDU_1,
        PhysicalLocation.EXT_FAN_1,
        PhysicalLocation.EXT_FAN_2,
        };
  }

}
