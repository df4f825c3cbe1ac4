package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * One view of the history records of a TableSelectionController's current source: one row per
 * channel (field) and one column per record, column c showing record offset + c. Of these, a
 * window of getVisibleCount records starting at getPosition (base + offset) is the part shown in
 * detail. The timeline keeps offset 0 and moves its window with the base; the detail table keeps
 * base 0 and moves its columns with the offset.
 */
public class RangeSelection extends AbstractTableModel implements ReportTableModel {

    private final TableSelectionController owner;
    private final List historyListeners = new ArrayList();

    private int span = 0;
    private int channelCount = 0;
    private int pageSize = 0;
    private int offset = 0;
    private int base = 0;

    /**
     * The second argument is not used; the controller passes null.
     */
    public RangeSelection(TableSelectionController owner, SelectionChangeListener unused) {
        Preconditions.checkNotNull(owner);
        this.owner = owner;
    }

    /**
     * The slot of the record at the given index of the controller's current source, or null when
     * there is no such record.
     */
    public static ChannelSlot rangeAt(RangeSelection selection, int index) {
        Device source = TableSelectionController.currentSourceOf(selection.owner);
        if ((index < 0) || (index >= source.getSlotCount())) {
            return null;
        }
        return source.getSlot(index);
    }

    /** The number of record columns. */
    public void setSpan(int span) {
        if (span != this.span) {
            this.span = span;
            fireTableStructureChanged();
        }
    }

    public int getSpan() {
        return span;
    }

    /** The number of channel rows. */
    public void setChannelCount(int channelCount) {
        if (channelCount != this.channelCount) {
            this.channelCount = channelCount;
            fireTableStructureChanged();
        }
    }

    /** The number of records the detailed window shows. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The record shown in column 0. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    /** Where the detailed window starts, counted from the offset. */
    public void setBase(int base) {
        this.base = base;
    }

    /** The record the detailed window starts at. */
    public int getPosition() {
        return base + offset;
    }

    /** True when the record is shown in one of the columns. */
    public boolean contains(int record) {
        return (record >= offset) && (record < offset + span);
    }

    /** The column showing the record. */
    public int toLocal(int record) {
        return record - offset;
    }

    /**
     * The record in the column changed (a new bucket arrived there).
     */
    public void moveTo(int column) {
        if (channelCount > 0) {
            fireTableChanged(new TableModelEvent(this, 0, channelCount - 1, column));
        }
    }

    /**
     * Tells the history listeners that the window moved.
     */
    public void fireViewChanged() {
        ModelEvent event = new ModelEvent(this, ModelProperty.VIEW_CHANGED, new Integer(getPosition()));
        HistoryChangeListener[] listeners;
        synchronized (historyListeners) {
            listeners = (HistoryChangeListener[]) historyListeners.toArray(
                new HistoryChangeListener[historyListeners.size()]);
        }
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].onChanged(event);
        }
    }

    public void addHistoryListener(HistoryChangeListener listener) {
        synchronized (historyListeners) {
            historyListeners.add(listener);
        }
    }

    public int getFirstVisibleRow() {
        return getPosition();
    }

    public int getVisibleCount() {
        return pageSize;
    }

    public int getRowCount() {
        return channelCount;
    }

    public int getColumnCount() {
        return span;
    }

    /**
     * The start of the record in the column, its day above its time, "" where there is none.
     */
    public String getColumnName(int column) {
        ChannelSlot slot = rangeAt(this, offset + column);
        return slot == null ? "" : TimeFormatter2.formatDate(slot.getStart().getDate(), "'<html>'dd-MMM'<br>'HH:mm'</html>'",
            slot.getStart().getTimeZone(), false);
    }

    /**
     * The slot of the record in the column; the row (channel) picks the statistic from it.
     */
    public Object getValueAt(int row, int column) {
        return rangeAt(this, offset + column);
    }
}
