/*
 * Base panel for a table whose Swing TableModel, selection model and rows come from a
 * TributaryTableModel built by TableAdapterFactory. The adapter reads and writes cells through a
 * TableDataSource. That data source calls back into this view's abstract getCellValue and
 * setCellValue and its isCellEditable. Adding, clearing and refreshing rows go straight to the
 * delegate.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public abstract class TableView extends BasePanel implements Bounded, CellCallbacks {
   /**
    * The data source takes its row count from the delegate through getRowCount and fills rows from
    * getRow, which reads back the delegate's row items.
    */
   private TributaryTableModel delegate = TableAdapterFactory.create(new TableDataSource() {
      @Override
      public Object getData(int row, int column) {
         return TableView.this.getCellValue(row, column);
      }

      @Override
      public CellEditor[] getRows(int index) {
         CellEditor[] rows = new CellEditor[TableView.this.getRowCount()];

         for (int i = 0; i < TableView.this.getRowCount(); i++) {
            rows[i] = TableView.this.getRow(i);
         }

         // Rows are returned in a fresh array sized to the current row count.
         CellEditor[] copy = new CellEditor[TableView.this.getRowCount()];
         System.arraycopy(rows, 0, copy, 0, rows.length);
         return copy;
      }

      @Override
      public int getRowCount() {
         return TableView.this.getRowCount();
      }

      @Override
      public boolean isEditable(int row, int column) {
         return TableView.this.isCellEditable(row, column);
      }

      @Override
      public void setData(Object value, int row, int column) {
         TableView.this.setCellValue(value, row, column);
      }
   });

   public TableView(String name, NamedSource context) {
      super(context);
   }

   @Override
   public TableModel getTableModel() {
      return this.delegate.getModel();
   }

   @Override
   public boolean isSelectable(int row) {
      return this.delegate.isRowEditable(row);
   }

   @Override
   public CellEditor getRow(int row) {
      return this.delegate.getRowItem(row);
   }

   public final void addColumn(String name, boolean editable, boolean visible, CellEditor info) {
      this.delegate.addRow(name, editable, info);
   }

   public final void addRow(Object[] values) {
      this.delegate.addRowValues(values);
   }

   public final void clearRows() {
      this.delegate.clearRows();
   }

   public final void resetView() {
      this.delegate.startEditing();
   }

   public void updateView() {
      this.delegate.refresh();
   }

   public void reloadData() {
      this.delegate.finish();
   }

   public Object getValueAt(int row, int column) {
      return this.delegate.getValueAt(row, column);
   }

   public abstract Object getCellValue(int row, int column);

   public abstract void setCellValue(Object value, int row, int column);

   @Override
   public ListSelectionModel getSelectionModel() {
      return this.delegate.getSelectionModel();
   }

   /**
    * A subclass that overrides this also changes the row count the adapter's data source reports.
    */
   public int getRowCount() {
      return this.delegate.getRowCount();
   }

   public void removeRow(int row) {
      this.delegate.selectRow(row);
   }

   @Override
   public boolean isCellEditable(int row, int column) {
      // Every cell is editable by default; subclasses override this to lock cells, and the adapter
      // asks here through isEditable.
      return true;
   }
}
