/*
 * Text field that edits the date part of a DateValue and keeps its time of day. updateText shows
 * month name, day and year; commitText parses typed text back; shiftField steps one calendar field
 * by one. Hour and minute are saved before each change and set back after it.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

public class DateField extends JTextField
{
	private DateValue range;

	public DateField(DateValue range)
	{
		// The field holds its own DateValue built from the given date and zone, and getValue
		// returns that internal object.
		this.range = new DateValue(range.getDate(), range.getTimeZone());
		updateText();
	}

	public DateValue getValue()
	{
		return range;
	}

	public void setValue(DateValue value)
	{
		range.setTimeZone(value.getTimeZone());
		range.setDate(value.getDate());
		updateText();
	}

	public void commitText()
	{
		DateFormat format = DateFormat.getDateInstance();
		format.setTimeZone(range.getTimeZone());
		Date date = null;
		Calendar calendar = range.getCalendar();
		// Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. A date-only parse yields midnight,
		// so they are put back afterwards.
		int hour = calendar.get(11);
		int minute = calendar.get(12);
		try
		{
			// Text that the default-locale date format cannot parse leaves both the value and the
			// text unchanged.
			date = format.parse(getText());
			calendar.setTime(date);
			calendar.set(11, hour);
			calendar.set(12, minute);
			setValue(new DateValue(calendar.getTime(), range.getTimeZone()));
		}
		catch (ParseException e)
		{
		}
	}

	public void shiftField(int field, boolean forward)
	{
		Calendar calendar = range.getCalendar();
		int hour = calendar.get(11);
		int minute = calendar.get(12);
		if (forward)
			calendar.set(field, calendar.get(field) + 1);
		else
			calendar.set(field, calendar.get(field) - 1);
		calendar.set(11, hour);
		calendar.set(12, minute);
		range.setDate(calendar.getTime());
		updateText();
	}

	private void updateText()
	{
		Calendar calendar = range.getCalendar();
		// Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH counts from 0. In an
		// English locale, index 2 and day 5 show as "Mar 5, " followed by the year.
		int year = calendar.get(1);
		int month = calendar.get(2);
		int day = calendar.get(5);
		setText(new StringBuffer().append(monthName(month)).append(" ").append(day).append(", ").append(year).toString());
	}

	private String monthName(int month)
	{
		SimpleDateFormat format = new SimpleDateFormat("MMM");
		JFormattedTextField field = new JFormattedTextField(format);
		Calendar calendar = new GregorianCalendar();
		// start from the first day so that short months do not roll over
		calendar.set(5, 1);
		calendar.set(2, month);
		field.setValue(calendar.getTime());
		return field.getText();
	}
}
