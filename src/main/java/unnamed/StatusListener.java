package unnamed;

/**
 * Describes the state of a component implementing this interface.
 */
public interface StatusListener extends Visitor {
  /**
   * Describes the current status as a set of attributes.
   */
  void setAttributes(Displayable[] attributes);

  /**
   * Sets the alarm severity of the current status.
   */
  void setSeverity(AlarmSeverity severity);

  /**
   * Describes whether the device is active or inactive.
   */
  void setActive(boolean active);}
