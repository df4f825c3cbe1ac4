/*
 * Applies a day picked in the calendar grid. Once a selection settles, an Integer in the selected
 * cell becomes the day of month of the owner's date. The field and popup are then updated, and
 * changeListener receives the new date.
 */
package unnamed;

import java.util.Calendar;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectionHandler implements ListSelectionListener
{
    private SelectionHandler(DatePicker datepicker)
    {
        owner = datepicker;
    }
    
    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        if (!listselectionevent.getValueIsAdjusting())
        {
            int row = owner.calendarTable.getSelectedRow();
            int col = owner.calendarTable.getSelectedColumn();
            Object cellValue = null;

            // With nothing selected, the row or column is -1 and the model lookup throws
            // ArrayIndexOutOfBoundsException, which leaves cellValue null.
            try
            {
                cellValue = owner.tableModel.getValueAt(row, col);
            }

            catch (ArrayIndexOutOfBoundsException e) {}

            // Blank cells hold empty strings, so only day numbers act.
            if (cellValue instanceof Integer)
            {
                int dayOfMonth = ((Integer)cellValue).intValue();
                Calendar cal = owner.date.getCalendar();
                // The month and year stay as in the owner's date, which is the month the grid
                // shows.
                cal.set(5, dayOfMonth);
                owner.date.setDate(cal.getTime());
                owner.dateField.setValue(owner.date);
                owner.hidePopup();
                owner.changeListener.onDate(owner.date.getDate());
            }
        }
    }
    
    public SelectionHandler(DatePicker datepicker, CalendarAccess calendaraccess)
    {
        this(datepicker);
    }
    
    private final DatePicker owner;
}
