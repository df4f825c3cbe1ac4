/*
 * A one-column table over the rows of a RowNamedTableModel. For rows where the controller reports
 * a SampleStatistics column type, a cell is filled with that row's name and its high and low
 * bounds. All other rows show only the row name. The row count is fixed when the model is built.
 */
package unnamed;

import javax.swing.table.TableModel;

public class StatisticsTableModel extends FixedSizeTableModel
{
    public RowNamedTableModel sourceModel = null;
    /**
     * One cell object is reused for every row, so each call overwrites what an earlier call
     * returned.
     */
    public final ScaleSettings cell = new ScaleSettings();

    public StatisticsTableModel(TableSelectionController pPanel, TableModel dataModel)
    {
        super();

        this.owner = pPanel;

        assert dataModel instanceof RowNamedTableModel;
        this.sourceModel = (RowNamedTableModel)dataModel;
        initRowCount(sourceModel.getRowCount());
        initColumnCount(1);
    }

    public Object getValueAt(int row, int column)
    {
        assert isValidCell(row, column);

        if (owner.hasColumnType(row, SampleStatistics.class))
        {
            String name = sourceModel.getRowName(row);
            cell.setName(name);

            ChannelSlot ch = (ChannelSlot)sourceModel.getValueAt(row, 0);
            if (ch != null)
            {
                SampleStatistics statistics = (SampleStatistics)ch.get("rsl");
                cell.setScale(statistics.getHighBound());
                cell.setOffset(statistics.getLowBound());
                cell.setEnabled(true);
                return cell;
            }
            else
            {
                // With no channel in column 0, the cell gets the new name but keeps the previous
                // row's scale and offset, marked disabled.
                cell.setEnabled(false);
                return cell;
            }
        }
        return sourceModel.getRowName(row);
    }

    private final TableSelectionController owner;
}
