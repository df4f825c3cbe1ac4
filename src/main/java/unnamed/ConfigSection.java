/*
 * Holds a fixed set of configuration section constants, each built once as a static instance
 * through a private constructor, so no other instances can be made. Each section keeps a label,
 * which is only the sub-part, and a full name, which is the main prefix joined to the sub-part and
 * is what toString returns. No equals is defined, so two sections are equal only when they are the
 * same object, even when their text matches.
 */
package unnamed;

/**
 * This class defines a list of user-visible configuration sections.
 */
public class ConfigSection {
  /**
   * Each constant is built once when the class loads, and none refers to another, so the order of
   * declaration does not matter.
   */
  public static final ConfigSection identifyTerminal =
    new ConfigSection("Identify Terminal");
  public static final ConfigSection softwareManagement =
    new ConfigSection("Software Management");
  public static final ConfigSection licensing =
    new ConfigSection("Licensing");
  public static final ConfigSection information =
    new ConfigSection("Information");
  public static final ConfigSection layout =
    new ConfigSection("Layout");
  public static final ConfigSection plugins =
    new ConfigSection("Plug-ins");
  /**
   * For a two-part section the label is "Traffic" while toString gives "Circuits - Traffic".
   */
  public static final ConfigSection circuitsTraffic =
    new ConfigSection("Circuits - ", "Traffic");
  public static final ConfigSection circuitsAuxiliary =
    new ConfigSection("Circuits - ", "Auxiliary");
  public static final ConfigSection protection =
    new ConfigSection("Protection");
  // the two sub-labels are the same but the objects are distinct.
  public static final ConfigSection networkingIpAddressing =
    new ConfigSection("Networking - ", "IP Addressing");
  /**
   * Equality is by identity, so code that compares against networkingIpAddressing will not match
   * this instance, even though its label and toString are identical.
   */
  public static final ConfigSection networkingIpAddressingAlt =
    new ConfigSection("Networking - ", "IP Addressing");
  public static final ConfigSection networkingStaticRoutes =
    new ConfigSection("Networking - ", "Static Routing");
  public static final ConfigSection networkingTrapDestinations =
    new ConfigSection("Networking - ", "Trap Destinations");
  public static final ConfigSection nmsSettings =
    new ConfigSection("NMS Settings");
  public static final ConfigSection dateTime = new ConfigSection("Date/Time");
  public static final ConfigSection alarmActions =
    new ConfigSection("Alarm Actions");
  public static final ConfigSection events = new ConfigSection("Events");
  public static final ConfigSection enableSecurity =
    new ConfigSection("Enable Security");
  public static final ConfigSection security = new ConfigSection("Security");
  public static final ConfigSection systemControls =
    new ConfigSection("System/Controls");
  public static final ConfigSection parts = new ConfigSection("Parts");
  public static final ConfigSection tests = new ConfigSection("Tests");
  public static final ConfigSection problems = new ConfigSection("Problems");
  public static final ConfigSection eventBrowser =
    new ConfigSection("Event Browser");
  public static final ConfigSection alarms = new ConfigSection("Alarms");
  public static final ConfigSection systemSummary =
    new ConfigSection("System Summary");
  public static final ConfigSection performance =
    new ConfigSection("Performance");
  public static final ConfigSection history = new ConfigSection("History");
  public static final ConfigSection historyReport =
    new ConfigSection("History Report");
  public static final ConfigSection aboutPortal =
    new ConfigSection("About Eclipse Portal");
  public static final ConfigSection customerSupport =
    new ConfigSection("Customer Support");

  public static final ConfigSection statusBar =
    new ConfigSection("Status Bar");
  public static final ConfigSection selectReports =
    new ConfigSection("Select Reports");
  public static final ConfigSection circuitLoopbacks =
    new ConfigSection("Circuit Loopbacks");
  public static final ConfigSection advancedSoftwareReset =
    new ConfigSection("Advanced Management - ", "Software Reset");
  public static final ConfigSection advancedClearEvents =
    new ConfigSection("Advanced Management - ", "Clear Events and History");
  public static final ConfigSection names = new ConfigSection("Names");
  public static final ConfigSection preferences = new ConfigSection("Preferences");
  /**
   * The section of a screen shown inside another screen, which gives the section.
   */
  public static final ConfigSection DEFAULT = new ConfigSection("");

  private final String fullName;
  private final String label;

  /**
   * Single-part sections use an empty main prefix, so the full name is the same as the label.
   */
  private ConfigSection(String sub) {
    this("", sub);
  }

  private ConfigSection(String main, String sub) {
    Preconditions.checkNotNull(main, sub);
    // Concatenates the two parts: "Advanced Management - " and "Software Reset" give "Advanced
    // Management - Software Reset".
    this.fullName= new StringBuffer().append(main).append(sub).toString();
    // The label keeps only the sub-part, so getLabel never includes the main prefix.
    this.label= sub;
  }

  public String getLabel() {
    return label;
  }

  public String toString() {
    return fullName;
  }
}
