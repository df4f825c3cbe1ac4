package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Builds the table helper that the table panels use. The helper holds the column definitions
 * (added with addRow), the stored row values (addRowValues), a selection model and a Swing
 * TableModel. The TableModel reads, writes and checks cells through the given CellCallbacks; the
 * helper's own getValueAt and setValueAt work on the stored values.
 */
public final class TableAdapterFactory {

    private TableAdapterFactory() {
    }

    public static TributaryTableModel create(CellCallbacks callbacks) {
        Preconditions.checkNotNull(callbacks);
        return new Helper(callbacks);
    }

    private static final class Helper implements TributaryTableModel {

        private final CellCallbacks callbacks;
        private final List headers = new ArrayList();
        private final List editable = new ArrayList();
        private final List editors = new ArrayList();
        private final List rows = new ArrayList();
        private final ListSelectionModel selection = new DefaultListSelectionModel();
        private final Model model = new Model();
        private final TableModelListener boundListener = new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                syncBoundRows();
            }
        };
        private TableModel bound;
        private boolean started;

        Helper(CellCallbacks callbacks) {
            this.callbacks = callbacks;
        }

        public TableModel getModel() {
            return model;
        }

        /**
         * Whether the column given to addRow was marked editable.
         */
        public boolean isRowEditable(int column) {
            return ((Boolean) editable.get(column)).booleanValue();
        }

        /**
         * The editor given to addRow for the column; may be null.
         */
        public CellEditor getRowItem(int column) {
            return (CellEditor) editors.get(column);
        }

        /**
         * Adds a column with its header, editable flag and editor.
         */
        public void addRow(String header, boolean isEditable, CellEditor editor) {
            headers.add(header);
            editable.add(Boolean.valueOf(isEditable));
            editors.add(editor);
            model.fireTableStructureChanged();
        }

        /**
         * Appends one row holding a copy of the values.
         */
        public void addRowValues(Object[] values) {
            rows.add(copyRow(values));
            model.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        }

        /**
         * Appends count rows, each holding a copy of the template values.
         */
        public void setRowValues(int count, Object[] template) {
            if (count <= 0) {
                return;
            }
            int first = rows.size();
            for (int i = 0; i < count; i++) {
                rows.add(copyRow(template));
            }
            model.fireTableRowsInserted(first, rows.size() - 1);
        }

        public void clearRows() {
            int count = rows.size();
            if (count > 0) {
                rows.clear();
                model.fireTableRowsDeleted(0, count - 1);
            }
        }

        /**
         * Drops every column and row, ready for new column definitions.
         */
        public void startEditing() {
            headers.clear();
            editable.clear();
            editors.clear();
            rows.clear();
            model.fireTableStructureChanged();
        }

        /**
         * Stores a value; views are told only on refresh or finish.
         */
        public void setValueAt(Object value, int row, int column) {
            Object[] values = (Object[]) rows.get(row);
            if (column >= values.length) {
                Object[] wider = new Object[column + 1];
                System.arraycopy(values, 0, wider, 0, values.length);
                rows.set(row, wider);
                values = wider;
            }
            values[column] = value;
        }

        /**
         * The stored value, or null where none was stored.
         */
        public Object getValueAt(int row, int column) {
            Object[] values = (Object[]) rows.get(row);
            return column < values.length ? values[column] : null;
        }

        public void swapRows(int rowFrom, int rowTo) {
            Object moved = rows.get(rowFrom);
            rows.set(rowFrom, rows.get(rowTo));
            rows.set(rowTo, moved);
            model.fireTableRowsUpdated(Math.min(rowFrom, rowTo), Math.max(rowFrom, rowTo));
        }

        /**
         * Renames the header of a column.
         */
        public void setRowName(int column, String name) {
            headers.set(column, name);
            model.fireTableStructureChanged();
        }

        /**
         * Redraws the cells; rows, columns and selection stay.
         */
        public void refresh() {
            if (!rows.isEmpty()) {
                model.fireTableRowsUpdated(0, rows.size() - 1);
            }
        }

        /**
         * Ends a batch of changes: every view reloads all rows. The selected row is kept if it still
         * exists.
         */
        public void finish() {
            int selected = getRowCount();
            model.fireTableDataChanged();
            if (selected >= 0 && selected < rows.size()) {
                selectRow(selected);
            }
        }

        public ListSelectionModel getSelectionModel() {
            return selection;
        }

        /**
         * The selected row index, or -1 when no row is selected.
         */
        public int getRowCount() {
            return selection.getMinSelectionIndex();
        }

        /**
         * Selects one row; a negative index clears the selection.
         */
        public void selectRow(int row) {
            if (row < 0) {
                selection.clearSelection();
            } else {
                selection.setSelectionInterval(row, row);
            }
        }

        /**
         * Selects the row, or the last row when the index is past the end; clears the selection when
         * there are no rows.
         */
        public void removeRow(int row) {
            if (rows.isEmpty()) {
                selection.clearSelection();
            } else {
                selectRow(Math.max(0, Math.min(row, rows.size() - 1)));
            }
        }

        /**
         * Takes the columns and the number of rows from another table: headers from the model,
         * editability and editors from the column source. While started, the row count follows that
         * model.
         */
        public void bindModel(TableModel source, Resettable2 columns) {
            Preconditions.checkNotNull(source, columns);
            detach();
            bound = source;
            headers.clear();
            editable.clear();
            editors.clear();
            rows.clear();
            for (int c = 0; c < source.getColumnCount(); c++) {
                headers.add(source.getColumnName(c));
                editable.add(Boolean.valueOf(columns.isSelectable(c)));
                editors.add(columns.getRow(c));
            }
            for (int r = 0; r < source.getRowCount(); r++) {
                rows.add(new Object[headers.size()]);
            }
            model.fireTableStructureChanged();
            if (started) {
                bound.addTableModelListener(boundListener);
            }
        }

        /**
         * Keeps the selection inside the rows: a selection past the end moves to the last row, and
         * with no rows it is cleared.
         */
        public void reset() {
            int selected = getRowCount();
            if (rows.isEmpty()) {
                selection.clearSelection();
            } else if (selected >= rows.size()) {
                selectRow(rows.size() - 1);
            }
        }

        public void start() {
            if (!started) {
                started = true;
                if (bound != null) {
                    bound.addTableModelListener(boundListener);
                }
            }
        }

        public void stop() {
            if (started) {
                detach();
                started = false;
            }
        }

        private void detach() {
            if (bound != null) {
                bound.removeTableModelListener(boundListener);
            }
        }

        private void syncBoundRows() {
            int wanted = bound.getRowCount();
            while (rows.size() < wanted) {
                rows.add(new Object[headers.size()]);
            }
            while (rows.size() > wanted) {
                rows.remove(rows.size() - 1);
            }
            finish();
        }

        private Object[] copyRow(Object[] values) {
            Object[] copy = new Object[Math.max(values.length, headers.size())];
            System.arraycopy(values, 0, copy, 0, values.length);
            return copy;
        }

        private final class Model extends AbstractTableModel {

            public int getRowCount() {
                return rows.size();
            }

            public int getColumnCount() {
                return headers.size();
            }

            public String getColumnName(int column) {
                return (String) headers.get(column);
            }

            public Object getValueAt(int row, int column) {
                return callbacks.getCellValue(row, column);
            }

            /**
             * Editable only when both the column and the callbacks allow it.
             */
            public boolean isCellEditable(int row, int column) {
                return isRowEditable(column) && callbacks.isCellEditable(row, column);
            }

            public void setValueAt(Object value, int row, int column) {
                callbacks.setCellValue(value, row, column);
                fireTableCellUpdated(row, column);
            }
        }
    }
}
