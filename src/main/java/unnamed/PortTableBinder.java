package unnamed;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Puts a table model's column editors on the table showing it. Call it after the table has been
 * given the model's TableModel, since a new TableModel brings new columns.
 */
public class PortTableBinder {

    public PortTableBinder() {
    }

    /**
     * For each shown column, the model's CellEditor becomes the column's editor when the column
     * is selectable, and its renderer too when it can render. Columns without an editor keep the
     * table defaults.
     */
    public void bind(Resettable2 model, ColumnTable table) {
        Preconditions.checkNotNull(model, table);
        for (int i = 0; i < table.getColumnCount(); i++) {
            TableColumn column = table.getColumnModel().getColumn(i);
            int modelColumn = column.getModelIndex();
            CellEditor editor = model.getRow(modelColumn);
            if (editor instanceof TableCellEditor) {
                column.setCellEditor(model.isSelectable(modelColumn) ? (TableCellEditor) editor : null);
            }
            if (editor instanceof TableCellRenderer) {
                column.setCellRenderer((TableCellRenderer) editor);
            }
        }
    }
}
