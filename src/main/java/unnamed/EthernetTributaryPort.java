/*
 * Describes an Ethernet tributary as two groups of standard-direction ports. Each group's count
 * comes from the link config's rate at index 0 or 1, and the selected type sets the data rate.
 * Until the panel is ready, the description reads Unknown, the rate falls back to E1, the count is
 * zero and labels are null. Every change event from the link is passed on as this panel's own
 * change.
 */
package unnamed;

/**
 * The Class EthernetTributaryPort.
 */
public class EthernetTributaryPort extends BasePanel
    implements ComponentContainer {
  private final LinkConfig tributary;

  public EthernetTributaryPort(String displayName,
      LinkConfig _tributary, NamedSource parent) {
    super(parent);

    Preconditions.checkNotNull(_tributary);
    tributary = _tributary;

    addDependent((StateListener2) tributary);
    addChangeSource((ChangeSource) tributary);
  }

  public String getDescription() {
    StringBuffer result = new StringBuffer();
    if (!isReady()) {
      result.append("Unknown");
    } else {
      result.append(tributary.rateAt(0));
      result.append("x");
      result.append(getDataRate());
      result.append(",");
      result.append(tributary.rateAt(1));
      result.append("x");
      result.append(getDataRate());
    }
    result.append(" Ethernet Tributary");
    return result.toString();
  }

  public CapacitySetting getDataRate() {
    if (!isReady())
      return CapacitySetting.E1;
    return tributary.getSelectedType();
  }

  public ConnectionType[] getPortDirections() {
    return new ConnectionType[] { ConnectionType.STANDARD };
  }

  public boolean supportsDirection(ConnectionType h) {
    Preconditions.checkNotNull(h);
    return (h == ConnectionType.STANDARD);
  }

  public int getPortCount(ConnectionType h) {
    Preconditions.checkNotNull(h);
    if (isReady() && h == ConnectionType.STANDARD)
      return tributary.rateAt(0) + tributary.rateAt(1);
    return 0;
  }

  public String getPortLabel(ConnectionType h, int portIndex) {
    Preconditions.checkNotNull(h);
    // The direction is checked before readiness, so an unsupported direction throws even when the
    // panel is not ready.
    checkType(h);

    if (!isReady()) {
      return null;
    }

    int firstSet = tributary.rateAt(0);
    int count = firstSet + tributary.rateAt(1);
    // Indices are 1-based: with rates 2 and 3, indices 1 to 5 are valid; 1 and 2 give C1 Port 1
    // and 2, and 3 to 5 give C2 Port 1 to 3.
    if (portIndex <= 0 || portIndex > count) {
      throw new IndexOutOfBoundsException(portIndex
          + " is not a valid index!");
    }
    String sb;
    if (portIndex <= firstSet) {
      sb = new StringBuffer().append("C1 Port ").append(portIndex)
          .toString();
    } else {
      sb = new StringBuffer().append("C2 Port ")
          .append(portIndex - firstSet).toString();
    }
    return sb;
  }

  public ProtectionType[] getSupportedFlags() {
    return new ProtectionType[0];
  }

  public void handleEvent(NamedValueEvent du) {
    fireChanged();
  }

  private void checkType(ConnectionType h) {
    if (!supportsDirection(h))
      throw new IllegalArgumentException();
  }
}
