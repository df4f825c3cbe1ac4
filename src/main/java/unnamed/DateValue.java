package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A point in time together with the time zone it is shown in. Both parts are mutable.
 */
public class DateValue implements Cloneable {

    private Date date;
    private TimeZone timeZone;

    public DateValue(Date date, TimeZone timeZone) {
        this.date = date;
        this.timeZone = timeZone;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns a new calendar in this value's zone, set to this value's date. Changing it does
     * not change this value.
     */
    public Calendar getCalendar() {
        Calendar calendar = new GregorianCalendar(timeZone);
        calendar.setTime(date);
        return calendar;
    }

    /** Copies the date and the zone, so the copy can be changed independently. */
    public Object clone() {
        try {
            DateValue copy = (DateValue) super.clone();
            copy.date = date == null ? null : (Date) date.clone();
            copy.timeZone = timeZone == null ? null : (TimeZone) timeZone.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
