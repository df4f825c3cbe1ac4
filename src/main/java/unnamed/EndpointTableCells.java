package unnamed;

/**
 Cell callbacks that read and write the cells of the owning table.
 Every cell is editable.
 */
public class EndpointTableCells implements CellCallbacks{

   private final EndpointTable table;


   private EndpointTableCells( EndpointTable table ) {
      this.table = table;
   }


   public Object getCellValue( int row, int column ) {
      return table.getCellValue( row, column );
   }


   public void setCellValue( Object value, int row, int column ) {
      table.setCellValue( value, row, column );
   }


   /**
    * Every cell is editable, whatever its row or column.
    */
   public boolean isCellEditable( int row, int column ) {
      return true;
   }


   /**
    * The status argument is not used. This constructor only delegates to the private one.
    */
   public EndpointTableCells( EndpointTable table, EndpointTableStatus ignored ) {
      this( table );
   }

}
