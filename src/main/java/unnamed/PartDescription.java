/*
 * Immutable record of one installed part: its title, part and serial numbers, time in service and
 * component type. writeHtml renders it as a single HTML table cell on an HtmlBuilder. It uses a
 * full layout with the type's icon, name and three labelled rows, or a shorter one when the part
 * number is the marker "----". The private formatter turns the service time into a years, days and
 * hours string for that layout, and compareTo orders parts by component type, which the registry's
 * sorted part list relies on.
 */
package unnamed;

import javax.swing.ImageIcon;

public class PartDescription implements Comparable {

  private final String partNumber;
  private final String serialNumber;
  private final String title;
  private final long timeInService;
  private final ComponentType2 plugin;

  public PartDescription(String partName, String partNumber, String serialNumber, long timeInService, ComponentType2 plugin) {
    title = partName;

    // Title is assigned outside this check; part number, serial number and plugin go through it,
    // and a negative service time raises IllegalArgumentException.
    Preconditions.requireAllNonNull(partNumber, serialNumber, plugin);
    if (timeInService < 0L) throw new IllegalArgumentException();
    this.partNumber = partNumber;
    this.serialNumber = serialNumber;
    this.timeInService = timeInService;
    this.plugin = plugin;
  }

  /** Gets the value of the partNumber property.
   * @return Current value of the partNumber property.
   */
  public String getPartNumber() {
    return partNumber;
  }

  /** Gets the value of the serialNumber property.
   * @return Current value of the serialNumber property.
   */
  public String getSerialNumber() {
    return serialNumber;
  }

  /** Gets the value of the plugin property.
   * @return Current value of the plugin property.
   */
  public ComponentType2 getPlugin() {
    return plugin;
  }

  /** Gets the value of the title property.
   * @return Current value of the title property.
   */
  public String getTitle() {
    return title;
  }

  /** Writes the information in this container to the supplied <code>HtmlBuilder</code>.
   * @param builder The destination of the information.
   */
  public void writeHtml(HtmlBuilder builder) {
    // The part number "----" selects the shorter layout below, which reports the plug-in as not
    // available instead of showing the numbers.
    if (!partNumber.equals("----") ) {
      // The icon must be an ImageIcon, since its description, not the image itself, becomes the
      // img src; any other Icon throws ClassCastException here.
      String row = "<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\">"
        + "<tr align=\"left\"><td colspan=\"1\" nowrap=\"nowrap\"><img valign=\"bottom\" src=\""
        + ((ImageIcon) plugin.getIcon()).getDescription() + "\"></td>"
        + "<td>&nbsp</td><td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>"
        + plugin.getName()
        + "</b></font></td><td>&nbsp</td>"
        + "</tr>"
        + "<tr align =\"left\">"
        + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>"
        + "<td>&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp "
        + "Part Number:"
        + "</font></td><td width=\"30px\">&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">"
        + partNumber
        + "</font></td>"
        + "</tr>"
        + "<tr align =\"left\">"
        + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>"
        + "<td>&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp "
        + "Serial Number:"
        + "</font></td><td width=\"30px\">&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">"
        + serialNumber
        + "</font></td>"
        + "</tr>"
        + "<tr align =\"left\">"
        + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>"
        + "<td>&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp "
        + "Time in service:"
        + "</font></td><td width=\"30px\">&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">"
        + formatTimeInService(timeInService)
        + "</font></td>"
        + "</tr>"
        + "</table>";

      // The whole table goes in as one cell.
      builder.addCells( new String[] { row});
    }
    else {
     // Same header row of icon and type name, followed by one message row in place of the part
     // number, serial number and time in service rows.
     String row = "<table align=\"left\" cellpadding=\"0\" cellspacing=\"0\">"
       + "<tr align=\"left\"><td colspan=\"1\" nowrap=\"nowrap\"><img valign=\"bottom\" src=\""
       + ((ImageIcon) plugin.getIcon()).getDescription() + "\"></td>"
       + "<td>&nbsp</td><td colspan=\"3\" valign=\"top\" nowrap=\"nowrap\"><font face=\"sans-serif\" size=\"5\"><b>"
       + plugin.getName()
       + "</b></font></td><td>&nbsp</td>"
       + "</tr>"
       + "<tr align =\"left\">"
       + "<td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp</font></td>"
       + "<td>&nbsp</td><td colspan=\"1\" nowrap=\"nowrap\" valign=\"middle\"><font face=\"sans-serif\" size=\"3\">&nbsp "
       + "Plug-in not available."
       + "</font></td>"
       + "</tr>"
       + "</table>";

     builder.addCells( new String[] { row});
    }
  }


  /**
   * Splits a count of seconds into years of 365 days, remaining days and remaining hours, dropping
   * leftover minutes and seconds. For t = 31543200 this gives y = 1, d = 0, h = 2 and the text "1
   * year, 0 days, 2 hours"; for t = 90000 it gives "1 day, 1 hour".
   */
  private String formatTimeInService(long t) {
      String result = "";
      long y  = t / 365 / 24 / 3600;
      long d  = (t - y * 365 * 24 * 3600)/ 24 / 3600;
      long h = (t - y * 365 * 24 * 3600 - d * 24 * 3600) / 3600;

      String year = "";
      if(y > 1) {
         year = y + " years";
      }
      else if(y == 1){
        year = y + " year";
      }

      String day = "";
      if(d > 1) {
         day = d + " days";
      }
      else if(d == 1){
        day = d + " day";
      }
      else if(y != 0){
        day = "0 days";
      }

      String hour = "";
      if(h > 1) {
        hour = h + " hours";
      }
      else if(h == 1){
        hour = h + " hour";
      }
      else if(h == 0){
        hour = h + " hours";
      }

      // Empty parts are skipped, and each part that is present adds a comma separator before the
      // hour text.
      if(!year.equals("")) {
        result = result + year  + ", ";
      }
      if(!day.equals("")) {
        result = result + day  + ", ";
      }
      result = result + hour;

      return result;
  }


  /**
   * Orders by component type alone, so two parts of the same type compare as equal; any argument
   * that is not a PartDescription, null included, gets 1, sorting this part after it.
   */
  public int compareTo(Object o) {
    if (o instanceof PartDescription) {
      PartDescription pd = (PartDescription) o;
      return plugin.compareTo( pd.plugin);
    }
    return 1;
  }


  public String toString() {
    return "PartDescription[" + getPlugin() + ", " + getTitle() + ", " + getPartNumber() + ", " + getSerialNumber() + "]";
  }

}
