/*
 * Declares a table model wrapper with a lifecycle. Rows are defined with a header, an editable
 * flag and a cell editor. Value groups are added or replaced, and cells, rows and the selection
 * can be read and changed.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public interface TributaryTableModel extends Lifecycle2 {
    TableModel getModel();

    boolean isRowEditable(int row);

    CellEditor getRowItem(int row);

    void addRow(String header, boolean editable, CellEditor editor);

    void addRowValues(Object[] values);

    void setRowValues(int row, Object[] values);

    void clearRows();

    void startEditing();

    void setValueAt(Object value, int row, int column);

    void swapRows(int rowFrom, int rowTo);

    void setRowName(int row, String name);

    void refresh();

    void finish();

    Object getValueAt(int row, int column);

    ListSelectionModel getSelectionModel();

    int getRowCount();

    void selectRow(int row);

    void removeRow(int row);

    void bindModel(TableModel model, Resettable2 selection);

    void reset();
}
