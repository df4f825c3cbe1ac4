package unnamed;

import javax.swing.table.TableModel;

/**
 * A history report: one row per field, one column per period record, of which a window starting
 * at getFirstVisibleRow and getVisibleCount records wide is shown in detail.
 */
public interface ReportTableModel extends TableModel {
    void addHistoryListener(HistoryChangeListener listener);

    int getFirstVisibleRow();

    int getVisibleCount();
}
