/*
 * Static helpers that format dates, time ranges and elapsed durations. formatDate and
 * formatTimeRange share one static SimpleDateFormat, changing its pattern and, in formatDate, its
 * zone or calendar, so each call applies its own pattern before formatting. Elapsed durations go
 * through a private helper that shows only the largest unit with a nonzero count.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Just for formatting time.
 */

public class TimeFormatter2 {

  private static SimpleDateFormat dateFormat =
      (SimpleDateFormat) DateFormat.getDateTimeInstance(DateFormat.FULL,
      DateFormat.FULL);

  static {
    dateFormat.setCalendar(GregorianCalendar.getInstance());
  }

  /**
   * Return formatted date/time string for specified date.
   */
  public static String formatDate(Date date, String pattern, TimeZone tz,
      boolean useDefaultZone) {
    Preconditions.checkNotNull(date,pattern);
    Calendar calendar = new GregorianCalendar(tz);
    calendar.setTime(date);
    // With useDefaultZone the shared formatter keeps its earlier calendar but switches to the JVM
    // default zone; otherwise it takes a calendar in tz holding the date.
    if (useDefaultZone) {
      dateFormat.setTimeZone(TimeZone.getDefault());
    }
    else {
      dateFormat.setCalendar(calendar);
    }
    dateFormat.applyPattern(pattern);
    return removeFractionalSeconds(pattern, dateFormat.format(calendar.
        getTime()));
  }

  /**
   * For each dot in the pattern, finds the next dot in the formatted text; where the pattern has
   * .SSS, it keeps one fraction digit and drops the next two. Example: pattern HH:mm:ss.SSS and
   * text 12:30:45.678 give 12:30:45.6.
   */
  private static String removeFractionalSeconds(String pattern, String date) {
    int i = -1;
    int j = -1;
    while (true) {
      i = pattern.indexOf(".", i + 1);
      if (i < 0) {
        return date;
      }
      j = date.indexOf('.', j + 1);
      if (pattern.startsWith(".SSS", i)) {
        date = date.substring(0, j + 2) + date.substring(j + 4);
      }
    }
  }

  public static String formatTimeRange(DateValue start, DateValue end) {
    if (start == null || end == null) {
      throw new NullPointerException();
    }
    String s = "";
    // Compares the day of year of start in its own zone with that of end in its own zone;
    // different days print the full date and time of both, the same day prints the date once and
    // then both times.
    Calendar gc = GregorianCalendar.getInstance(start.getTimeZone());
    gc.setTime(start.getDate());
    int td1=gc.get(Calendar.DAY_OF_YEAR);
    gc.setTimeZone(end.getTimeZone());
    gc.setTime(end.getDate());
    int td2=gc.get(Calendar.DAY_OF_YEAR);
    if(td1!=td2) {
      dateFormat.applyPattern("EE dd-MMM  HH:mm:ss");
      return s+dateFormat.format(start.getDate())+" - "+
             dateFormat.format(end.getDate());
    }
    dateFormat.applyPattern("EE dd-MMM  ");
    s+=dateFormat.format(start.getDate());
    dateFormat.applyPattern("HH:mm:ss");
    return s+dateFormat.format(start.getDate())+" - "+
           dateFormat.format(end.getDate());
  }

  public static String formatElapsed(long millis) {
    return formatElapsed(millis, true);
  }

  /**
   * Shows only the largest unit with a count of at least one, e.g. 5400000 ms gives "1h" or "1
   * hour"; zero or negative input gives an empty string.
   */
  public static String formatElapsed(long millis, boolean addUnits) {
    ElapsedTimeFormatter etf = new ElapsedTimeFormatter();
    etf.setElapsed(millis);
    return etf.format(addUnits);
  }

  // elapsed time formatter
  private static class ElapsedTimeFormatter {

    /** Units used by format(). */
    private static final TItem[] items = {
        new TItem(3600000, "hour", "h"),
        new TItem(60000, "minute", "m"),
        new TItem(1000, "second", "s"),
        new TItem(1, "millisecond", "ms"),
    };

    private final StringBuffer sb = new StringBuffer(5);
    private long remainder0;
    private long duration0;

    /** The constructor */
    public ElapsedTimeFormatter() {
    }

    /** Place the input elapsedTime value. */
    public void setElapsed(long elapsedTime) {
      duration0 = elapsedTime;
      remainder0 = duration0;
    }

    /**
     * Format the specified duration.
     * <p>
     *
     * @param abbrevs Specify <b>true</b> for units to be abbreviated,
     * <b>false</b> for full-word units.
     * @return the output string.
     */
    public String format(boolean abbrevs) {
      final int X = 1; // smallest count shown for a unit
      int items2 = 0; // count of the current unit
      sb.setLength(0);
      for (int i = 0; i < items.length; i++) {
        TItem item = items[i];
        final long multiplier = item.multiplier;
        // Integer division truncates, so 119999 ms yields 1 minute, not 2.
        items2 = (int) (remainder0 / multiplier);
        if (items2 >= X) {
          sb.append(items2);
          if (abbrevs) {
            // append "h", "m", "s" or "ms"
            sb.append(item.abbrev);
          }
          else {
            // append " hour" or " hours"
            sb.append(' ').append(item.generic);
            if (items2 > 1) {
              sb.append('s');
            }
          }
          break;
        }
      }
      return sb.toString();
    }

    /**
     * This private inner class holds per-unit literal for each time interval.
     */
    private static class TItem {
      final long multiplier;
      final String generic;
      final String abbrev;

      TItem(int multiplier, String generic, String abbrev) {
        this.multiplier = multiplier;
        this.generic = generic;
        this.abbrev = abbrev;
      }

    }

  }

  public TimeFormatter2() {
  }

}
