/*
 * Defines a fixed set of status constants, each built from a LabelledItem source (a plugin state,
 * an ODU state or the single unknown item). Each constant copies its label, description and icon
 * from that source. Each constant is also stored in one shared map from source to constant, so
 * valueOf can turn a source back into its constant. The predicate methods group the constants by
 * identity into sets that overlap, and toString shows the label and description together.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

public final class AlarmStatus
  implements LabeledIcon
{
  /**
   * This is declared before the constants because static fields start in text order and every
   * constructor writes here. Placed below them, it would still be null when the first constant
   * registers itself.
   */
  private static final Map registry = new HashMap();
  public static final AlarmStatus NORMAL = new AlarmStatus(PluginStatus.CHECKING);
  public static final AlarmStatus WARNING = new AlarmStatus(PluginStatus.OK);
  public static final AlarmStatus MINOR = new AlarmStatus(PluginStatus.MISSING);
  public static final AlarmStatus MAJOR = new AlarmStatus(PluginStatus.MISMATCH);
  public static final AlarmStatus CRITICAL = new AlarmStatus(PluginStatus.INVALID_SETTINGS);
  public static final AlarmStatus INFO = new AlarmStatus(PluginStatus.INCOMPATIBLE_HW_SW);
  public static final AlarmStatus UNKNOWN = new AlarmStatus(PluginStatus.UNEXPECTED);
  public static final AlarmStatus DISABLED = new AlarmStatus(PluginStatus.INCOMPATIBLE);
  public static final AlarmStatus ACTIVE = new AlarmStatus(OduStatus.WAITING_ODU);
  public static final AlarmStatus SUSPENDED = new AlarmStatus(OduStatus.CHECKING_ODU);
  public static final AlarmStatus FAULT = new AlarmStatus(OduStatus.MISSING_ODU);
  public static final AlarmStatus ALERT = new AlarmStatus(OduStatus.READY_ODU);
  public static final AlarmStatus NONE = new AlarmStatus(UnknownStatus.INSTANCE);
  private final String name;
  private final String description;
  private Icon icon;

  /**
   * Each constant registers its own source, so valueOf can map it back. Two constants built
   * from one source would leave only the later one in the registry.
   */
  private AlarmStatus(LabelledItem source)
  {
    Preconditions.requireNonNull(source);
    this.name = source.getName2();
    this.description = source.getName();
    this.icon = source.getIcon();
    register(source, this);
  }

  public String getLabel()
  {
    return this.name;
  }

  /**
   * Returns the description, while getLabel returns the name. toString shows both as "name
   * (description)".
   */
  public String getName()
  {
    return this.description;
  }

  public Icon getIcon()
  {
    return this.icon;
  }

  /**
   * Only a source that some constant was built from is found. Any other source, null included,
   * gets an IllegalArgumentException.
   */
  public static final AlarmStatus valueOf(LabelledItem source)
  {
    AlarmStatus status = (AlarmStatus)registry.get(source);
    if (status == null)
      throw new IllegalArgumentException(new StringBuffer().append("Unknown status source: ").append(source).append("!").toString());
    return status;
  }

  private static void register(LabelledItem source, AlarmStatus status)
  {
    Preconditions.requireNonNull(source, status);
    registry.put(source, status);
  }

  public boolean isPrimary()
  {
    return (this == NORMAL) || (this == SUSPENDED) || (this == ACTIVE);
  }

  public boolean isCritical()
  {
    return (this == WARNING) || (this == ALERT);
  }

  public boolean isAlarm()
  {
    return (this == MINOR) || (this == MAJOR) || (this == FAULT) || (this == UNKNOWN);
  }

  /**
   * This covers both isCritical constants, FAULT from isAlarm, and SUSPENDED and ACTIVE from
   * isPrimary. NORMAL, MINOR, MAJOR and UNKNOWN are left out.
   */
  public boolean needsAttention()
  {
    return (this == WARNING) || (this == ALERT) || (this == FAULT) || (this == SUSPENDED) || (this == ACTIVE);
  }

  public String toString()
  {
    return new StringBuffer().append(getLabel()).append(" (").append(getName()).append(")").toString();
  }
}
