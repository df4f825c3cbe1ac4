/*
 * Shows the destinations of a ChannelList in a table built by TableAdapterFactory, whose cell
 * callbacks send reads and edits through getValueAt and setValueAt to the list. buildColumns
 * registers five editors in the order enable, IP address, UDP port, traps per minute and operation
 * mode, the column order both switch statements follow. When the list raises an event,
 * refreshTable resizes the rows to the list's size and recaches canAdd and hasRows, which the
 * editable check and the isConfigured and isEditable queries read.
 */
package unnamed;

import java.math.BigDecimal;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 Displays the table of SNMP trap destinations.

 */
public class TrapDestinationPanel2 extends BasePanel
   implements TrapDestinationModel
{

   /**
    * Built in the field initializer, before the constructor body runs; the callbacks read canAdd
    * and getUsed at call time. A cell is editable while another destination can be added or the
    * row is below the current row count: with a maximum of 4 and 4 rows, rows 0 to 3 stay
    * editable.
    */
   private final TributaryTableModel tableHelper = TableAdapterFactory.create(
      new CellCallbacks() {
         public boolean isCellEditable (final int row, final int column) {
            return canAdd || (row < getUsed());
         }

         public Object getCellValue (final int row, final int column) {
            return getValueAt(row, column);
         }

         public void setCellValue (final Object value, final int row, final int column) {
            setValueAt(value, row, column);
         }
      });

   private ChannelList model = null;

   // Cached values
   private boolean canAdd;
   /**
    * Recomputed only by updateRowFlags, so both stay false until the first model event triggers
    * refreshTable.
    */
   private boolean hasRows;

   /**
    * Placeholder values set on rows whenever refreshTable resizes the table, one per column in the
    * order of buildColumns.
    */
   private static final Object[] defaultRow = {
      Boolean.FALSE,
      IpAddress.defaultAddress,
      new Integer(0),
      new Integer(0),
      OperatingMode.PROVISION_MODE
   };


   /**
    Constructs a panel showing enable destination, destination IP address,
    destination UDP port, max traps / minute, and operation mode.

    */
   public TrapDestinationPanel2 (
      final String panelName,
      final ChannelList model,
      final NamedSource context)
   {
      super(context);

      // Add our model
      Preconditions.checkNotNull(model);
      this.model = model;

      // Prevent multiple selections for this panel
      getSelectionModel().setSelectionMode(
         ListSelectionModel.SINGLE_SELECTION);

      // Register the model as state listener and change source
      addDependent( (StateListener2)this.model );
      addChangeSource( (ChangeSource)this.model );

      // buildColumns reads model.getMaxTxLimit, so it must run after the model field is assigned.
      buildColumns();
   }


   public boolean isSelectable (final int index) {
      return tableHelper.isRowEditable(index);
   }


   public CellEditor getRow (final int index) {
      return tableHelper.getRowItem(index);
   }


   public TableModel getTableModel () {
      return tableHelper.getModel();
   }


   public ListSelectionModel getSelectionModel () {
      return tableHelper.getSelectionModel();
   }


   public void handleEvent (final NamedValueEvent event) {
      super.handleEvent(event);

      // Only events from the model rebuild the table; others go just to the base handling.
      if (event.getSource() == model) {
         refreshTable();
      }
   }


   public void refresh() {
      tableHelper.removeRow(0);

      super.refresh();
   }


   private void buildColumns () {
      // Ports range over 1 to 65535 in steps of 1.
      NumberRange portRange = new NumberRange(
         BigDecimal.valueOf(1),
         BigDecimal.valueOf( 0xFFFF ),
         BigDecimal.valueOf(1),
         0,
         true);

      NumberRange trapCountRange = new NumberRange(
         BigDecimal.valueOf( 0 ),   // Low
         BigDecimal.valueOf( model.getMaxTxLimit() ),   // High
         BigDecimal.valueOf( 1 ),   // Step
         0,
         true );

      Object[] modes = {
         OperatingMode.PROVISION_MODE,
         OperatingMode.THIRD_PARTY_MODE,
      };

      tableHelper.startEditing();

      tableHelper.addRow(
         "Enable Destination",
         true,
         new BooleanEditor(
            "All event traps will NOT be sent to this destination.",
            "All event traps will be sent to this destination."));

      tableHelper.addRow(
         "Destination IP Address",
         true,
         new IpAddressEditor());

      tableHelper.addRow(
         "Destination UDP Port",
         true,
         new NumberEditor( portRange ));

      tableHelper.addRow(
         "Max Traps/Minute",
         true,
         new NumberEditor( trapCountRange ));

      tableHelper.addRow(
         "Operation mode",
         true,
         new OperationModeEditor( modes ));

   }


   /**
    Inserts the channel items into the table for the panel.

    */
   private void refreshTable () {
      // Resize our table / model
      int itemCount = model.size();
      // Rows are rebuilt only when the count differs from the model's size; oldCount is captured
      // before clearRows empties the table.
      if (getTableModel().getRowCount() != itemCount) {
         int oldCount = tableHelper.getRowCount();

         tableHelper.clearRows();
         tableHelper.setRowValues(model.size(), defaultRow);

         tableHelper.removeRow(oldCount);
      } else {
         tableHelper.finish();
      }

      // Flags are recomputed after the resize so they see the new row count, before listeners are
      // notified.
      updateRowFlags();
      fireChanged();
   }


   /**
    * canAdd holds while rows are below the maximum: with a maximum of 4, 3 rows give true and 4
    * give false.
    */
   private void updateRowFlags () {
      // Cache values
      canAdd = getTableModel().getRowCount() < model.getMaxDestinations();
      hasRows = getTableModel().getRowCount() != 0;
   }


   /**
    Returns whether any more locations can be configured.

    */
   public boolean isConfigured () {
      return canAdd;
   }


   /**
    Determines whether location may be removed from this slot.

    */
   public boolean isEditable () {
      return hasRows;
   }


   /**
    Returns the count of used locations.

    */
   public int getUsed () {
      return getTableModel().getRowCount();
   }


   public int getMaximum () {
      return model.getMaxDestinations();
   }


// ----------------------------- TrapDestinationModel -----------------------------------------------

   public Object getValueAt (int row, int column) {
      ChannelConfig2 destination = model.getItem(row);

      switch (column) {
         case 0:
            // Column 0 shows the negated enable flag, a suspend value; setValueAt negates it back,
            // so a true cell means the destination is disabled.
            return !destination.isEnabled();
         case 1:
            return destination.getAddress();
         case 2:
            return new Integer( destination.getPort());
         case 3:
            return new Integer( destination.getLevel() );
         case 4:
            return destination.getMode();
         default:
            assert false;
            break;
      }

      // Reached for an unknown column when assertions are off.
      return null;
   }


   public void setValueAt (
      final Object value,
      final int row,
      final int column)
   {
      switch (column) {
         case 0:
            boolean suspend = ((Boolean)value).booleanValue();
            model.setEnabled(row, !suspend);
            break;

         case 1:
            model.setAddress(row, (IpAddress)value);
            break;

         case 2:
            model.setPort(row, ((Integer)value).intValue());
            break;

         case 3:
            model.setLevel(row, ((Integer)value).intValue());
            break;

         case 4:
            model.setMode(row, (OperatingMode)value);
            break;

         default:
            // Unlike getValueAt, an unknown column throws regardless of assertions.
            throw new IllegalArgumentException("Value not editable!");
      }
   }


   public void removeSelected () {
      if (tableHelper.getRowCount() != -1)
         model.removeItem(tableHelper.getRowCount());
   }


   public void addDestination () {
      model.addItem(new ChannelConfig2(), true);
   }

}
