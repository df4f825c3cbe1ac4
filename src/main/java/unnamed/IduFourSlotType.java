/*
 * Describes the four-slot IDU layout: at most four slots, one mandatory, capacity one, and six
 * terminal locations; TerminalType.forSlots also returns it for three-slot IDUs.
 */
package unnamed;

import wmt.common.framework.EventOID;

public class IduFourSlotType extends TerminalType {

  public IduFourSlotType() {
    super("IDU", "Indoor Unit", new EventOID("7.4.1.1"), 4,1,1);
  }

  public PhysicalLocation[] defineSlots() {
    return new PhysicalLocation[] {
        PhysicalLocation.TERMINAL_SLOT_1,
        PhysicalLocation.TERMINAL_ODU_1,
        PhysicalLocation.TERMINAL_SLOT_2,
        PhysicalLocation.TERMINAL_SLOT_3,
        PhysicalLocation.TERMINAL_IDU_1,
        PhysicalLocation.TERMINAL_FAN_1,
        };
  }

}
