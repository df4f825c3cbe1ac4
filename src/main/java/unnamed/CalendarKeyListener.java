/*
 * Keyboard editing for the picker's date field. Up and Down step the month, day or year under the
 * caret, Enter and Tab commit the typed text, and Escape closes the popup.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class CalendarKeyListener extends KeyAdapter {
    private CalendarKeyListener(DatePicker datepicker)
    {
        super();
        owner = datepicker;
    }
    
    public void keyPressed(KeyEvent event)
    {
        int keyCode = event.getKeyCode();

        // Key codes 40 and 38 are KeyEvent.VK_DOWN and VK_UP; only Up increments.
        if (keyCode == 40 || keyCode == 38)
        {
            boolean increment = false;

            if (keyCode == 38)
            {
                increment = true;
            }

            int textLength = owner.dateField.getText().length();
            // The positions fit text that starts with a three-letter month. An 11-character text
            // with a one-digit day has its year at 6, and a 12-character text with a two-digit day
            // has it at 7.
            int yearStart = 6;

            if (textLength > 11)
            {
                yearStart = 7;
            }

            int caretPosition = owner.dateField.getCaretPosition();

            if (caretPosition < 4)
            {
                // Calendar field 2 is MONTH, 5 is DAY_OF_MONTH and 1 is YEAR. Each step reselects
                // the changed part and leaves the caret inside it, so repeated presses keep
                // editing the same part.
                owner.dateField.shiftField(2, increment);
                owner.dateField.select(0, 3);
            }

            else if (caretPosition > 3 && caretPosition < yearStart)
            {
                owner.dateField.shiftField(5, increment);
                owner.dateField.select(4, yearStart - 1);
            }

            else
            {
                owner.dateField.shiftField(1, increment);
                owner.dateField.select(yearStart, textLength);
            }
        }
    }
    
    public void keyTyped(KeyEvent keyevent)
    {
        char keyChar = keyevent.getKeyChar();

        if (keyChar == '\n' || keyChar == '\t')
        {
            // Enter or Tab copies the committed text into the shared date and redraws the grid;
            // Enter also rewrites the field from that date.
            owner.dateField.commitText();
            owner.date.setDate(owner.dateField.getValue().getDate());
            owner.updateCalendar(owner.date);
        }

        if (keyChar == '\n')
        {
            owner.dateField.setValue(owner.date);
        }

        if (keyChar == '\033')
        {
            owner.hidePopup();
        }
    }
    
    public CalendarKeyListener(DatePicker datepicker, CalendarAccess calendaraccess)
    {
        this(datepicker);
    }
    
    private final DatePicker owner;
}
