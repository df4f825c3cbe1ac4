/*
 * Keeps a VLAN operation mode and its port set in step. setVlanMode picks the matching predefined
 * port array, and setPorts maps a port array back to its mode. Both reject null with
 * NullPointerException and unknown input with IllegalArgumentException, and each successful set
 * ends with stopWithState(true).
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public class VlanPortModel extends BaseView implements TreeSource,
    VlanSource {

  private OperationMode vlanMode= OperationMode.DISABLED;
  private VlanPort[] ports= VlanPort.DISABLED_PORTS;

  public VlanPortModel(String label, NamedSource getter) {
    super(getter);
  }

  public OperationMode getValue() {
    return vlanMode;
  }

  public void setVlanMode(OperationMode mode) {
    if (mode == null)
      throw new NullPointerException();
    else if (mode == OperationMode.DISABLED)
      ports= VlanPort.DISABLED_PORTS;
    else if (mode == OperationMode.PORT_BASED)
      ports= VlanPort.PORT_BASED_PORTS;
    else if (mode == OperationMode.TAGGED)
      ports= VlanPort.TAGGED_PORTS;
    else
      throw new IllegalArgumentException("Unrecognised VLAN mode!");

    // Set only after a known mode is matched, so a rejected mode leaves both fields unchanged.
    vlanMode= mode;
    stopWithState(true);
  }

  public VlanPort[] getPorts() {
    return ports;
  }

  public void setPorts(VlanPort[] ports) {
    if (ports == null)
      throw new NullPointerException();
    else if (portsEqual(ports, VlanPort.DISABLED_PORTS))
      setVlanMode(OperationMode.DISABLED);
    else if (portsEqual(ports, VlanPort.PORT_BASED_PORTS))
      setVlanMode(OperationMode.PORT_BASED);
    else if (portsEqual(ports, VlanPort.TAGGED_PORTS))
      setVlanMode(OperationMode.TAGGED);
    else
      throw new IllegalArgumentException("Illegal VLAN port assignment");
  }

  /**
   * Requires equal lengths, then compares the elements as sets, so [A, B] matches [B, A] and [A,
   * A, B] matches [A, B, B].
   */
  private boolean portsEqual(VlanPort[] one, VlanPort[] two) {
    if (one == two)
      return true;
    else if (one == null || two == null)
      return false;
    else if (one.length != two.length)
      return false;

    HashSet oneSet= new HashSet(Arrays.asList(one));
    HashSet twoSet= new HashSet(Arrays.asList(two));
    return oneSet.equals(twoSet);
  }
}
