/*
 * Presents the column names of a RowNamedTableModel as the single row of a fixed-size table, one
 * cell per source column, read live from the source. The column count is fixed when the model is
 * built.
 */
package unnamed;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Single-row table model holding the column names of the source model.
 */
public class ColumnNameTableModel extends FixedSizeTableModel
{
    private RowNamedTableModel sourceModel = null;

    public ColumnNameTableModel(TableModel dataModel)
    {
        assert dataModel instanceof RowNamedTableModel;
        this.sourceModel = (RowNamedTableModel)dataModel;
        initRowCount(1);
        initColumnCount(sourceModel.getColumnCount());

        sourceModel.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                // A first row of -1 marks a header or structure change, which is ignored; any
                // other change re-fires a full data change.
                if (e.getFirstRow() != -1) fireTableDataChanged();
            }
        });
    }

    public Object getValueAt(int row, int column)
    {
        assert isValidCell(row, column);
        return sourceModel.getColumnName(column);
    }
}
