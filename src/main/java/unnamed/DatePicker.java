/*
 * A date entry field whose dropdown button opens a popup month calendar: a row with the month
 * label and previous, next and close buttons above a six-row day grid. The current value lives in
 * date, which ButtonActionListener, CalendarKeyListener, SelectionHandler and FocusHandler read
 * and change through package-private fields. Picking a day runs SelectionHandler, which updates
 * date and notifies changeListener. Month navigation detaches that handler before updateCalendar
 * redraws the grid, and updateCalendar reattaches it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.table.JTableHeader;

public class DatePicker extends JPanel
{
    public DatePicker(DateListener listener)
    {
        this(new DateValue(GregorianCalendar.getInstance().getTime(), TimeZone.getDefault()), listener);
    }
    
    public DatePicker(DateValue date, DateListener changeListener)
    {
        if (date == null || changeListener == null)
        {
            throw new NullPointerException();
        }

        // The picker keeps its own DateValue, built from the argument's date and zone, instead of
        // holding the caller's object.
        this.date = new DateValue(date.getDate(), date.getTimeZone());
        SimpleDateFormat simpleFormatter = new SimpleDateFormat("MMM d, yyyy");
        simpleFormatter.setTimeZone(this.date.getTimeZone());
        
        dateField = new DateField(this.date);
        // The InpPanel, CalPanel and NavPanel name prefixes tell FocusHandler that focus has
        // stayed inside the picker.
        dateField.setName("InpPanelRadioTextField");
        dateField.setToolTipText("Enter Date and press the Enter Key");
        buildFieldPanel();
        buildCalendarPanel();
        attachListeners();
        setLayout(new BorderLayout());
        add(fieldPanel, "Center");
        this.changeListener = changeListener;
    }
    
    public JComponent getComponent()
    {
        return dateField;
    }
    
    private void buildFieldPanel()
    {
        fieldPanel.setLayout(new BorderLayout());
        dateField.setColumns(12);
        dateField.addFocusListener(new FocusHandler(this));
        fieldPanel.add(dateField, "Center");
        dropdownButton.setActionCommand("combo");
        dropdownButton.setName("InpPanelComboBtn");
        dropdownButton.addFocusListener(new FocusHandler(this));
        fieldPanel.add(dropdownButton, "East");
    }
    
    private void buildCalendarPanel()
    {
        calendarTable.setCellSelectionEnabled(true);
        // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so only one day cell is selected at a
        // time.
        calendarTable.setSelectionMode(0);
        calendarTable.setShowGrid(false);
        calendarTable.addFocusListener(new FocusHandler(this));
        calendarTable.setName("CalPanelTable");
        String[] shortDays = dateSymbols.getShortWeekdays();

        // getShortWeekdays is indexed from Calendar.SUNDAY (1) to SATURDAY (7), with slot 0
        // unused. This loop therefore fills seven one-letter headers, starting with Sunday.
        for (int dayIndex = 1; dayIndex < shortDays.length; ++dayIndex)
        {
            weekdayNames[dayIndex - 1] = "" + shortDays[dayIndex].charAt(0);
        }

        // Setting seven identifiers widens the model, which was built with six columns, to seven;
        // the rows stay at six.
        tableModel.setColumnIdentifiers(weekdayNames);
        calendarTable.setModel(tableModel);
        calendarTable.setAutoResizeMode(0);
        int columnCount = calendarTable.getColumnCount();

        for (int columnIndex = 0; columnIndex < columnCount; ++columnIndex)
        {
            calendarTable.getColumnModel().getColumn(columnIndex).setPreferredWidth(20);
        }

        JTableHeader tableHeader = calendarTable.getTableHeader();
        tableHeader.setFont(tableHeader.getFont().deriveFont(1));
        tableHeader.addFocusListener(new FocusHandler(this));
        JPanel tableWrapper = new JPanel();
        tableWrapper.setLayout(new BoxLayout(tableWrapper, BoxLayout.Y_AXIS));
        // The header is placed by hand above the table because the table is not inside a
        // JScrollPane, which would otherwise show it.
        tableWrapper.add(tableHeader);
        tableWrapper.add(calendarTable);
        tableWrapper.setName("CalPanelTablePanel");
        calendarPanel.setBorder(new LineBorder(Color.BLACK));
        calendarPanel.setLayout(new BorderLayout());
        calendarPanel.add(buildNavPanel(), "North");
        calendarPanel.add(tableWrapper);
        calendarPanel.setMaximumSize(calendarPanel.getPreferredSize());
        calendarPanel.setName("CalPanel");
    }
    
    private JPanel buildNavPanel()
    {
        JPanel navPanel = new JPanel();
        navPanel.setLayout(new BoxLayout(navPanel, BoxLayout.X_AXIS));
        monthLabel.setEditable(false);
        monthLabel.setName("NavPanelCalLabel");
        int fontSize = monthLabel.getFont().getSize();
        monthLabel.setFont(monthLabel.getFont().deriveFont(0, (float)(fontSize - 2)));
        monthLabel.addFocusListener(new FocusHandler(this));
        navPanel.add(monthLabel);
        prevButton.setActionCommand("prevBtn");
        prevButton.setName("NavPanelPrevBtn");
        prevButton.addFocusListener(new FocusHandler(this));
        nextButton.setActionCommand("nextBtn");
        nextButton.setName("NavPanelNextBtn");
        nextButton.addFocusListener(new FocusHandler(this));
        closeButton.setActionCommand("close");
        closeButton.setName("NavPanelCloseCalendarBtn");
        closeButton.addFocusListener(new FocusHandler(this));
        navPanel.add(prevButton);
        navPanel.add(nextButton);
        navPanel.add(closeButton);
        navPanel.setName("NavPanel");
        return navPanel;
    }
    
    private void attachListeners()
    {
        // One listener serves all four buttons and tells them apart by their action commands.
        ButtonActionListener actionListener = new ButtonActionListener(this, null);
        dateField.addKeyListener(new CalendarKeyListener(this, null));
        dropdownButton.addActionListener(actionListener);
        setSelectionListening(true);
        prevButton.addActionListener(actionListener);
        nextButton.addActionListener(actionListener);
        closeButton.addActionListener(actionListener);
    }
    
    void updateCalendar(DateValue dateValue)
    {
        Calendar calendar = dateValue.getCalendar();
        // Calendar fields 1 and 2 are YEAR and MONTH; this calendar is the first day of the shown
        // month.
        Calendar monthStart = new GregorianCalendar(calendar.get(1), calendar.get(2), 1);
        int daysInMonth = calendar.getActualMaximum(5);
        // Field 7 is DAY_OF_WEEK, so offset runs from 0 for a month starting on Sunday to 6 for
        // one starting on Saturday. That many leading cells of row 0 stay blank.
        int offset = monthStart.get(7) - 1;
        int day = 1;

        // Six rows of seven cover every month. The worst case, 31 days starting on a Saturday,
        // needs 6 + 31 = 37 of the 42 cells and ends at row 5, column 1.
        for (int row = 0; row < 6; ++row)
        {
            for (int col = 0; col < 7; ++col)
            {
                if ((col < offset && row == 0) || day > daysInMonth)
                {
                    tableModel.setValueAt("", row, col);
                }

                else
                {
                    tableModel.setValueAt(new Integer(day), row, col);
                    ++day;
                }
            }
        }

        monthLabel.setText(monthNames[calendar.get(2)] + ", " + calendar.get(1));
        // Selects the cell of the date's day. For the 15th in a month with offset 6, the row is
        // (14 + 6) / 7 = 2 and the column is DAY_OF_WEEK - 1 = 6.
        calendarTable.changeSelection((calendar.get(5) - 1 + offset) / 7, calendar.get(7) - 1, false, false);
        // While listening is on, a selection change can reach SelectionHandler and commit a day.
        // Month navigation therefore turns listening off before calling here, and this line turns
        // it back on for the user's next pick.
        setSelectionListening(true);
    }
    
    Popup createPopup()
    {
        Point fieldLoc = dateField.getLocationOnScreen();
        Dimension fieldSize = dateField.getPreferredSize();
        Dimension calSize = calendarPanel.getPreferredSize();

        // The popup opens below the field when the field's top plus the calendar height is within
        // the screen height, and above it otherwise. For a screen 1080 high, a field at y 900 and
        // a calendar 200 high, the sum is 1100, so the popup opens at y 700.
        if (fieldLoc.y + calSize.height < screenSize.height)
        {
            popup = popupFactory.getPopup(dateField, calendarPanel, fieldLoc.x, fieldLoc.y + fieldSize.height);
        }

        else
        {
            popup = popupFactory.getPopup(dateField, calendarPanel, fieldLoc.x, fieldLoc.y - calSize.height);
        }

        return popup;
    }
    
    public DateValue getDate()
    {
        return date;
    }
    
    public void setFieldEnabled(boolean enabled)
    {
        if (!enabled)
        {
            if (popup != null)
            {
                popup.hide();
            }

            popupShowing = false;
        }
        
        dateField.setEnabled(enabled);

        // While the popup shows, the dropdown stays disabled even when the field is being enabled;
        // hidePopup re-enables it.
        if (popupShowing)
        {
            dropdownButton.setEnabled(false);
        }

        else
        {
            dropdownButton.setEnabled(enabled);
        }
    }
    
    void setSelectionListening(boolean flag)
    {
        // The flag keeps the handler registered at most once, and a call that asks for the current
        // state does nothing.
        if (flag && !selectionListening)
        {
            // Both the row and the column selection models are watched, since moving to another
            // day in the same row changes only the column selection.
            calendarTable.getSelectionModel().addListSelectionListener(selectionHandler);
            calendarTable.getColumnModel().getSelectionModel().addListSelectionListener(selectionHandler);
            selectionListening = true;
        }
        
        else if (!flag && selectionListening)
        {
            calendarTable.getSelectionModel().removeListSelectionListener(selectionHandler);
            calendarTable.getColumnModel().getSelectionModel().removeListSelectionListener(selectionHandler);
            selectionListening = false;
        }
    }
    
    /**
     * Sets the date, taking year, month and day from the text field and the
     * remaining values from the given date, and returns the resulting date.
     */
    public DateValue setDate(DateValue desiredDate)
    {
        // Committing first makes the field's value include text that was typed but not yet
        // entered.
        dateField.commitText();
        Calendar cal = desiredDate.getCalendar();
        cal.set(1, dateField.getValue().getCalendar().get(1));
        cal.set(2, dateField.getValue().getCalendar().get(2));
        cal.set(5, dateField.getValue().getCalendar().get(5));
        // The shared date takes its zone and its remaining fields from desiredDate; changeListener
        // is not called here.
        date.setTimeZone(cal.getTimeZone());
        date.setDate(cal.getTime());
        dateField.setValue(date);
        updateCalendar(date);
        return date;
    }
    
    public void hidePopup()
    {
        // Works even when no popup was ever created, and re-enables the dropdown so the popup can
        // be opened again.
        if (popup != null)
        {
            popup.hide();
        }

        popupShowing = false;
        dropdownButton.setEnabled(true);
    }
    public static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
    }
    
    private static final DateFormatSymbols dateSymbols = new DateFormatSymbols();
    /**
     * Month and weekday names come from the default locale at class load and are shared by all
     * pickers.
     */
    private static final String[] monthNames = dateSymbols.getMonths();
    private static final String[] weekdayNames = new String[7];
    private static final Toolkit toolkit = Toolkit.getDefaultToolkit();
    /**
     * The screen size is read only once, so later display changes do not affect where the popup is
     * placed.
     */
    private static final Dimension screenSize = toolkit.getScreenSize();
    private static final PopupFactory popupFactory = PopupFactory.getSharedInstance();
    /**
     * Cache for the Integer Class, filled on first use by CalendarTableModel.
     */
    public static Class integerClass;
    private final JPanel fieldPanel = new JPanel();
    DateField dateField;
    /**
     * Direction 5 is SwingConstants.SOUTH; the next, previous and close buttons use EAST (3), WEST
     * (7) and NORTH (1).
     */
    final BasicArrowButton dropdownButton = new BasicArrowButton(5);
    private final JPanel calendarPanel = new JPanel();
    private final JTextField monthLabel = new JTextField(11);
    DateValue date;
    final CalendarTableModel tableModel = new CalendarTableModel(6, 6);
    final JTable calendarTable = new JTable(tableModel);
    private final BasicArrowButton nextButton = new BasicArrowButton(3);
    private final BasicArrowButton prevButton = new BasicArrowButton(7);
    private final BasicArrowButton closeButton = new BasicArrowButton(1);
    Popup popup;
    /**
     * Set when the popup opens and cleared by hidePopup or setFieldEnabled(false); it decides
     * whether the dropdown button may be enabled.
     */
    boolean popupShowing = false;
    DateListener changeListener;
    private boolean selectionListening = false;
    private final SelectionHandler selectionHandler = new SelectionHandler(this, null);


}
