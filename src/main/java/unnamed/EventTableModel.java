/*
 * Presents the entries returned by getItems as a six-column read-only table. Subclasses supply the
 * item list and the row limit. Each row is one EventEntry, and each column maps to one of its
 * getters.
 */
package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The EventTableModel class is a TableModel that displays a list of EventEntry
 * items.
 */
public abstract class EventTableModel extends AbstractTableModel implements Node2 {
    
    private static final int LOCATION_COLUMN = 0;
    
    /**
     * Columns 1 to 3 have empty headers; this array's length fixes the column count.
     */
    private final static String[] columnNames = { "Location", "", "", "",
            "Name", "Date/Time" };
    
    public abstract boolean isReadOnly();
    

    public abstract int getRowLimit();
    

    public abstract void setRowLimit(int limit);

    /**
     * Return items.
     */
    public abstract List getItems();

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getRowCount() {
        // A null item list is shown as zero rows.
        if (getItems() != null) {
            return getItems().size();
        }
        return 0;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        // Rows and columns are both checked against the current sizes, so an index past the end
        // throws before the list is read.
        if (row < 0 || row >= getRowCount() || column < 0
                || column >= getColumnCount()) {
            throw new IndexOutOfBoundsException("Asked for (" + row + ","
                    + column + ") but size is (" + getRowCount() + ","
                    + getColumnCount() + ")");
        }

        EventEntry event = (EventEntry) getItems().get(row);

        switch (column) {
        case LOCATION_COLUMN:
            // The location is read through the entry's owner and that owner's template.
            return event.getOwner().getTemplate().getName();
        case 1:
            return event.getMode();
        case 2:
            return event.getState();
        case 3:
            return event.getText();
        case 4:
            return event.getTitle();
        case 5:
            return event.getRange();
        default:
            // Unreachable after the bounds check above, since columns 0 to 5 are all handled; the
            // trailing null return only satisfies the compiler.
            assert false : column;
        }
        return null;
    }

    public Class getColumnClass(int column) {
        if (column < 0 || column >= getColumnCount()) {
            throw new IndexOutOfBoundsException();
        }
        // The classes per column must stay in step with the cases in getValueAt.
        switch (column) {
        case LOCATION_COLUMN:
            return String.class;
        case 1:
            return EventState.class;
        case 2:
            return AlarmSeverity.class;
        case 3:
            return String.class;
        case 4:
            return String.class;
        case 5:
            return DateValue.class;
        default:
            assert false : column;
        }

        return Object.class;
    }
}
