/*
 * Port list whose selection is one fixed port table for terminal slot 1, built in the constructor
 * and selected when hardware starts.
 */
package unnamed;

public class DefaultPortListModel extends PortListModel {
  private ChannelConfig3 portTable;

  public DefaultPortListModel(String displayName,
      ComponentRegistry _source, NamedSource parent) {
    super(displayName, _source, parent);

    initPorts();
  }

  public void startHardware() {
    // The first call changes the selection from empty and rebuilds the items; later calls pass the
    // same table and only resume.
    setSelection(new ChannelConfig3[] { portTable });
    super.startHardware();
  }

  public void notifyActive(boolean flag) {

  }

  private void initPorts() {
    portTable = new ChannelConfig3(PhysicalLocation.TERMINAL_SLOT_1, true,
        CircuitRate.RATE_1X_OC192, Device2.PRIMARY, CircuitRate.RATE_16X_E1,
        Device2.SECONDARY);
  }

}
