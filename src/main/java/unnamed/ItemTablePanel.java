package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * This panel displays an internal priority table for a slot group.
 */
public class ItemTablePanel extends BasePanel implements Refreshable
{
  private SlotGroup model = null;
  /**
   * Starts with no rows or columns. initialize() replaces it with a filled adapter.
   */
  private TributaryTableModel adapter = TableAdapterFactory
    .create(new ItemTableModelAdapter());
  private final Map columnNames = new HashMap();
  private PriorityScheme priorityMode;

  public ItemTablePanel(SlotGroup model, NamedSource source)
  {
    super(source);
    Preconditions.checkNotNull(model);
    this.model = model;
    // The model must also implement StateListener2 and ChangeSource. Otherwise construction throws
    // ClassCastException.
    addDependent((StateListener2)this.model);
    addChangeSource((ChangeSource)this.model);
  }

  /**
   * Rebuilds the table for the current priority scheme of the model.
   */
  public void initialize()
  {
    // The scheme is read only here. The row count follows it until the next initialize.
    priorityMode = model.getModel();
    rebuildAdapter();
    // Selects the first row of the rebuilt table.
    adapter.selectRow(0);
    super.initialize();
  }

  public void handleEvent(NamedValueEvent event)
  {
    if (event.getSource() == model)
    {
      // A scheme read or changed rebuilds the table.
      if (model.isReady() && model.getModel() != priorityMode)
        initialize();
      onModelChanged(event);
    }
  }

  // //////////////////////////////////
  // TableAdapter relay methods
  // //////////////////////////////////

  public void start()
  {
    adapter.start();
  }

  public void stop()
  {
    adapter.stop();
  }

  /**
   * Returns true if the row is editable.
   * @param row int [0 .. rows) containing the row to test for editability
   * @return boolean
   */
  public boolean isSelectable(int row)
  {
    return adapter.isRowEditable(row);
  }

  /**
   * Returns the cell editor for the table row.
   * @param row int [0 .. rows) containing the row to get the cell editor
   * @return CellEditor
   */
  public CellEditor getRow(int row)
  {
    return adapter.getRowItem(row);
  }

  public TableModel getTableModel()
  {
    return adapter.getModel();
  }

  public ListSelectionModel getSelectionModel()
  {
    return adapter.getSelectionModel();
  }

  private void onModelChanged(NamedValueEvent r)
  {
    adapter.finish();
    fireChanged();
  }

  private void rebuildAdapter()
  {
    TributaryTableModel adapter = TableAdapterFactory
      .create(new ItemTableModelAdapter());
    fillColumns(adapter);
    fillRows(adapter);
    // Assigned only after the columns and rows are filled, so the field never refers to a
    // half-built table.
    this.adapter = adapter;
  }

  private void fillRows(TributaryTableModel adapter)
  {
    int cols = adapter.getModel().getColumnCount();
    // One empty row per priority. Cell contents come from getCellValue.
    for (int i = 0; i < priorityMode.getCount(); i++)
    {
      adapter.addRowValues(new Object[cols]);
    }
  }

  private void fillColumns(TributaryTableModel adapter)
  {
    // Fill headers.
    columnNames.clear();
    int columnNumber = 0;
    // Maps column index to header: 0 is the scheme name, 1 is "Internal Priority". The cell
    // callbacks use this map to tell the columns apart.
    columnNames.put(new Integer(columnNumber++), priorityMode.getName());
    // Header column: not editable and has no editor.
    adapter.addRow(priorityMode.getName(), false, null);
    // Fill available values.
    final Priority[] modes =
      new Priority[] {Priority.HIGH, Priority.MEDIUM_HIGH,
        Priority.MEDIUM_LOW, Priority.LOW};
    columnNames.put(new Integer(columnNumber++), "Internal Priority");
    adapter.addRow(
      "Internal Priority",
      true,
      new OperationModeEditor(modes));
  }

  public void restoreDefaults()
  {
    model.reloadSlots();
  }

  private class ItemTableModelAdapter implements CellCallbacks
  {
    public Object getCellValue(int cid, int lun)
    {
      final Object value = columnNames.get(new Integer(lun));
      // Compared by identity. This works because the map holds the same scheme name object and the
      // same string literal that are tested here.
      if (value == priorityMode.getName())
      {
        // lun is used as the column index and cid as the row index. The first column shows the row
        // number.
        return new Integer(cid);
      }
      else if (value == "Internal Priority")
      {
        return model.getSlot(cid);
      }
      else
      {
        assert false;
        return null;
      }
    }

    public void setCellValue(Object value, int cid, int lun)
    {
      if (columnNames.get(new Integer(lun)) == "Internal Priority")
      {
        model.setSlot(cid, (Priority)value);
      }
      else
      {
        assert false;
      }
    }

    public boolean isCellEditable(int cid, int lun)
    {
      // Every cell reports editable, but setCellValue acts only on the priority column.
      return true;
    }
  }
}
