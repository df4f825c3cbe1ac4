/*
 * Spinner date model that keeps its value in a DateValue with its own time zone, stepping by the
 * inherited calendar field in that zone while ignoring the superclass's stored value.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

import javax.swing.SpinnerDateModel;

public class RadioDateTimeSpinnerModel extends SpinnerDateModel
{
  private DateValue dateTime;


  public RadioDateTimeSpinnerModel( DateValue radioDateTime) {
    if (radioDateTime == null) {
      throw new IllegalArgumentException( "radioDateTime is null");
    }
    dateTime = new DateValue( radioDateTime.getDate(), radioDateTime.getTimeZone());
  }


  public Object getNextValue() {
    Date date;

    Calendar cal = Calendar.getInstance( dateTime.getTimeZone());
    cal.setTime( dateTime.getDate());
    cal.add( super.getCalendarField(), 1);
    date = cal.getTime();

    // A step beyond the end bound returns null, which the SpinnerModel contract treats as no next
    // value; with no end bound, every step is allowed.
    return (super.getEnd() == null || super.getEnd().compareTo( date) >= 0) ? date : null;
  }

  public Object getPreviousValue() {
    Date date;

    Calendar cal = Calendar.getInstance( dateTime.getTimeZone());
    cal.setTime( dateTime.getDate());
    cal.add( super.getCalendarField(), -1);
    date = cal.getTime();

    return (super.getStart() == null || super.getStart().compareTo( date) <= 0) ? date : null;
  }

  public Object getValue() {
    return dateTime.getDate();
  }

  public void setValue( Object value) {
    // Null or any non-Date value throws IllegalArgumentException; setting the same date again
    // fires no change event.
    if (dateTime != null && value instanceof Date) {
      if (!value.equals( dateTime.getDate())) {
        dateTime.setDate( (Date) value);
        fireStateChanged();
      }
    }
    else {
      throw new IllegalArgumentException( "null value");
    }
  }
}
