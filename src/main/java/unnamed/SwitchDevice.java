package unnamed;

public interface SwitchDevice extends Bounded {
  /**
   * Returns configuration data entry of this switch.
   */
  DeviceSettings getSettings();

  /**
   * Returns this switch status.
   */
  DeviceStatus getStatus();

  /**
   * Returns the root port id.
   */
  Pole getRootPort();

  void setMode(int mode);
  void setPortState(Pole port);
  PortLink[] getPorts();
  PortLink[] getPortsFor(Pole port);
  /**
   * Returns an array representing port ids. The element at position
   * [i] of this array is a port id that represents a port whose pointed
   * by <code>getPort(i)</code>.
   */
  Pole[] getPortIds();

  /**
   * Index i here addresses the same port as element i of getPortIds().
   */
  Circuit getPort(int index);

  /**
   * Connects switch built-in ports.
   *
   * @param portId1 the id of the first port
   * @param peerMode1 the mode of the first port to be operated
   * @param portId2 the id of the second port
   * @param peerMode2 the mode of the second port to be operated
   */
  void connectPorts(Pole portId1, int peerMode1, Pole portId2, int peerMode2);
  void addLink(Pole switch1, Pole switch2, PortRule[] ports);
  /**
   * Maps a port id back to the position used by getPort(int) and getPortIds().
   */
  int getPortIndex(Pole id);
  void removePort(Pole id);

  /**
   * Returns true if the given port supports a specified set of modes, false otherwise.
   *
   * @param portId port id
   * @param modes the mode(s) to be checked. It can be a combination of the modes
   *    available.
   * @return <code>true</code> if the mode(s) are supported, <code>false</code>
   *    otherwise.
   */
  boolean supports(Pole portId, int modes);

  boolean isPortUp(Pole portId);
  int getSpeed(int modes);
  int getDuplex(int modes);
  boolean isBusy();
  Capability[] getVlans();

}
