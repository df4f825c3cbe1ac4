package unnamed;

/**
 * The editor given for one column of an adapter table (see TributaryTableModel.addRow). An
 * implementation is normally also a Swing TableCellEditor and/or TableCellRenderer for that column.
 */
public interface CellEditor {
}
