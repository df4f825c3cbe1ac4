/*
 * Handles the date picker's button commands. prevBtn and nextBtn move the owner's date by one
 * month, close hides the popup, and any other command opens the popup. Every branch ends by
 * redrawing the grid from the owner's date.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

public class ButtonActionListener implements ActionListener
{
    private ButtonActionListener(DatePicker datepicker)
    {
        owner = datepicker;
    }
    
    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        String command = actionevent.getActionCommand();
        Calendar calendar;

        if (command.equals("prevBtn"))
        {
            // Detaches the day-selection handler so that the grid redraw does not commit a day;
            // updateCalendar reattaches it.
            owner.setSelectionListening(false);
            calendar = owner.date.getCalendar();
            // Field 2 is Calendar.MONTH. Adding a month clamps the day, so the 31st moved into a
            // 30-day month becomes the 30th.
            calendar.add(2, -1);
            owner.date.setDate(calendar.getTime());
            owner.dateField.setValue(owner.date);
        }

        else if (command.equals("nextBtn"))
        {
            owner.setSelectionListening(false);
            calendar = owner.date.getCalendar();
            calendar.add(2, 1);
            owner.date.setDate(calendar.getTime());
            owner.dateField.setValue(owner.date);
        }

        else if (command.equals("close"))
        {
            owner.hidePopup();
        }

        else
        {
            owner.dropdownButton.setEnabled(false);
            owner.popup = owner.createPopup();
            owner.popup.show();
            owner.popupShowing = true;
            owner.dateField.requestFocus();
        }

        owner.updateCalendar(owner.date);
    }

    public ButtonActionListener(DatePicker datepicker, CalendarAccess calendaraccess)
    {
        this(datepicker);
    }

    private final DatePicker owner;
}
