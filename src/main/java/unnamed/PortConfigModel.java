/*
 * Backs a port configuration editor: a seven-column table of ports built on a table adapter, plus
 * two combo box models for the selected port's rate and capability. Cell reads and writes go
 * straight to the port settings, and to the alarm monitor for status. A settings event rebuilds
 * the columns (once), the rows and the combo selections, while a monitor event only refreshes the
 * table. Changing the table selection rebuilds both combo models from the new row, and a pick in
 * either combo is written back to that row's settings through handleComboChange.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PortConfigModel extends BasePanel implements ChoiceModel
{
  private final PortSettings3 settings;
  private final AlarmMonitor ports;
  private final TributaryTableModel selector;
  /**
   * Not final, because rebuildIdModel replaces it with a new instance on each selection change.
   */
  private DefaultComboBoxModel idModel = new DefaultComboBoxModel();
  private final DefaultComboBoxModel typeModel = new DefaultComboBoxModel();
  /**
   * Both data listeners send every add, remove or change event to handleComboChange, passing the
   * model that fired it.
   */
  private final ListDataListener idListener = new ListDataListener()
  {
    public void intervalAdded(ListDataEvent event)
    {
      PortConfigModel.this.handleComboChange(event.getSource());
    }

    public void intervalRemoved(ListDataEvent event)
    {
      PortConfigModel.this.handleComboChange(event.getSource());
    }

    public void contentsChanged(ListDataEvent event)
    {
      PortConfigModel.this.handleComboChange(event.getSource());
    }
  };
  private final ListDataListener typeListener = new ListDataListener()
  {
    public void intervalAdded(ListDataEvent event)
    {
      PortConfigModel.this.handleComboChange(event.getSource());
    }

    public void intervalRemoved(ListDataEvent event)
    {
      PortConfigModel.this.handleComboChange(event.getSource());
    }

    public void contentsChanged(ListDataEvent event)
    {
      PortConfigModel.this.handleComboChange(event.getSource());
    }
  };
  /**
   * The id model is rebuilt before the type model, and listeners hear fireChanged only once both
   * models are current.
   */
  private ListSelectionListener selectionListener = new ListSelectionListener()
  {
    public void valueChanged(ListSelectionEvent event)
    {
      PortConfigModel.this.rebuildIdModel();
      PortConfigModel.this.rebuildTypeModel();
      PortConfigModel.this.fireChanged();
    }
  };
  private boolean initialized = false;

  /**
   * The last row number that refreshTypeSelection saw, used to restore the selection when none is
   * reported.
   */
  private int lastSelected = 0;

  /**
   * The selected port's rate (-1 before keepRate), and whether a change waited to be sent, as
   * keepRate found them.
   */
  private int speedBefore = -1;
  private boolean changedBefore;

  public PortConfigModel(NamedSource namedSource, PortSettings3 settings, AlarmMonitor ports)
  {
    super(namedSource);

    // The callbacks read the settings and ports fields, which are assigned only after create
    // returns, so they work only once the constructor has finished.
    this.selector = TableAdapterFactory.create(new CellCallbacks()
    {
      public Object getCellValue(int row, int column)
      {
        // Columns 1 to 6 come live from the settings and the monitor. Any other column, such as
        // column 0, falls back to the value stored in the adapter.
        switch (column)
        {
        case 1:
          return PortConfigModel.this.settings.isEnabled(row);
        case 2:
          return PortConfigModel.this.settings.getName(row);
        case 3:
          return PortConfigModel.this.settings.getItem(row);
        case 4:
          return PortConfigModel.this.settings.getOptions(row);
        case 5:
          return PortConfigModel.this.settings.getDescription(row);
        case 6:
          return PortConfigModel.this.ports.getItems(row);
        }
        return PortConfigModel.this.selector.getValueAt(row, column);
      }

      public void setCellValue(Object value, int row, int column)
      {
        // Each value must have its column's type (Boolean, String, DataSource or SyncMode for
        // columns 1 to 4), or the cast throws ClassCastException.
        switch (column)
        {
        case 1:
          PortConfigModel.this.settings.setEnabled(row, ((Boolean)value).booleanValue());
          break;
        case 2:
          PortConfigModel.this.settings.setName(row, (String)value);
          break;
        case 3:
          PortConfigModel.this.settings.setItem(row, (DataSource)value);
          break;
        case 4:
          PortConfigModel.this.settings.setOptions(row, (SyncMode)value);
          break;
        default:
          assert false : "This column isn't edittable!";
          break;
        }
      }

      public boolean isCellEditable(int row, int column)
      {
        // The function column is editable only when more than one choice exists, and the type
        // column only while the row's function is DATA; a row set to any other DataSource keeps a
        // fixed type.
        switch (column)
        {
        case 3:
          return PortConfigModel.this.settings.getAll().length > 1;
        case 4:
          return PortConfigModel.this.settings.getItem(row) == DataSource.DATA;
        }
        return true;
      }
    });
    Preconditions.checkNotNull(settings, ports);

    this.settings = settings;
    this.ports = ports;

    // Each source is registered both as a dependent and as a change source, and handleEvent tells
    // their events apart by source.
    addDependent(this.settings);
    addChangeSource(this.settings);
    addDependent(this.ports);
    addChangeSource(this.ports);

    this.selector.getSelectionModel().addListSelectionListener(this.selectionListener);
  }

  /**
   * Each of these accessors reads or writes the settings entry at the row number that
   * selector.getRowCount() returns.
   */
  public ClockSource getCurrentSource()
  {
    int i = this.selector.getRowCount();

    return this.settings.getFilter(i);
  }

  public void setCurrentSource(ClockSource source)
  {
    int i = this.selector.getRowCount();

    this.settings.setFilter(i, source);
  }

  public ClockPhase getTargetValue()
  {
    int i = this.selector.getRowCount();

    return this.settings.getMode(i);
  }

  public void setTargetValue(ClockPhase phase)
  {
    int i = this.selector.getRowCount();

    this.settings.setMode(i, phase);
  }

  public ClockPhase getLimitValue()
  {
    int i = this.selector.getRowCount();

    return this.settings.getLimit(i);
  }

  public void setLimitValue(ClockPhase phase)
  {
    int i = this.selector.getRowCount();

    this.settings.setLimit(i, phase);
  }

  public AsyncPortType getFormat()
  {
    int i = this.selector.getRowCount();

    return this.settings.getProfile(i);
  }

  public void setFormat(AsyncPortType format)
  {
    int i = this.selector.getRowCount();

    this.settings.setProfile(i, format);
  }

  public ComboBoxModel getFirstModel()
  {
    return this.idModel;
  }

  public boolean containsItem(Object item)
  {
    int i = this.selector.getRowCount();

    // An item that is not a number reaches isSelected as -1.
    return this.settings.isSelected(i, toId(item));
  }

  public void keepRate()
  {
    int i = this.selector.getRowCount();

    this.speedBefore = this.settings.getSpeed(i);
    // The cast requires settings to be a BaseView; otherwise it throws ClassCastException.
    this.changedBefore = ((BaseView)this.settings).isInitialized();
  }

  public void restoreRate()
  {
    int i = this.selector.getRowCount();

    // Nothing happens if keepRate was never called or the rate is already back. For example, if
    // keepRate saw 4 and the user then picked 7, this sets 4 again. speedBefore is not reset, so a
    // later call restores the same value again.
    if (this.speedBefore == -1 || this.settings.getSpeed(i) == this.speedBefore)
      return;

    this.settings.setSpeed(i, this.speedBefore);
    if (!this.changedBefore)
    {
      // Setting the rate left a change to send: cleared, and the listeners told.
      ((BaseView)this.settings).clearPending();
      ((BaseView)this.settings).clearState();
    }
  }

  public ComboBoxModel getSecondModel()
  {
    return this.typeModel;
  }

  public TableModel getTableModel()
  {
    return this.selector.getModel();
  }

  public ListSelectionModel getSelectionModel()
  {
    return this.selector.getSelectionModel();
  }

  public boolean isSelectable(int row)
  {
    return this.selector.isRowEditable(row);
  }

  public CellEditor getRow(int row)
  {
    return this.selector.getRowItem(row);
  }

  public void handleEvent(NamedValueEvent event)
  {
    Object source = event.getSource();

    // Settings events rebuild everything, while monitor events only refresh the table so that the
    // status column stays current.
    if (source == this.settings)
    {
      reloadAll();
    }
    else
    {
      if (source != this.ports)
        return;
      reloadSelection();
    }
  }

  private void reloadSelection()
  {
    this.selector.refresh();
    fireChanged();
  }

  private void reloadAll()
  {
    // Columns must exist before rows are added, and rows before the combo selections are read;
    // finish runs before listeners are notified.
    initColumns();
    syncRows();
    refreshIdSelection();
    refreshTypeSelection();
    this.selector.finish();
    fireChanged();
  }

  private void syncRows()
  {
    int i = this.settings.getCount();

    // Rows are rebuilt only when the count differs, so an unchanged count keeps the current
    // selection. After a rebuild the first row is selected, and a count of zero trips the
    // assertion when assertions are enabled.
    if (i != this.selector.getModel().getRowCount())
    {
      this.selector.clearRows();

      for (int j = 0; j < i; j++)
        this.selector.addRowValues(createRow(j));

      assert this.selector.getModel().getRowCount() > 0;

      this.selector.selectRow(0);
    }

    ensureSelection();
  }

  private Object[] createRow(int row)
  {
    // There are seven values, one per column. Column 0 shows a one-based port number (row 0 shows
    // 1), and the rest are placeholders because the callbacks read columns 1 to 6 from the
    // settings and the monitor.
    return new Object[] { new Integer(row + 1), Boolean.FALSE, "", DataSource.DATA, SyncMode.ASYNCHRONOUS, "", null };
  }

  private void initColumns()
  {
    // Runs only once; later settings events skip straight to the row sync.
    if (this.initialized)
      return;

    BooleanEditor commissionedEditor = new BooleanEditor("Not commissioned", "Commissioned");
    TextEditor nameEditor = new TextEditor(128);
    Status status = new Status(new Dimension(24, 24), 2);
    OperationModeEditor functionEditor = new OperationModeEditor(this.settings.getAll(), true, true);
    OperationModeEditor typeEditor = new OperationModeEditor(new SyncMode[] { SyncMode.SYNCHRONOUS, SyncMode.ASYNCHRONOUS }, true, true);

    // The order of these addRow calls fixes the column indices that the callbacks switch on: 0
    // Port, 1 Commissioned, 2 Name, 3 Function, 4 Type, 5 Description, 6 Status.
    this.selector.startEditing();
    this.selector.addRow("Port", false, null);
    this.selector.addRow("Commissioned", true, commissionedEditor);
    this.selector.addRow("Name", true, nameEditor);
    this.selector.addRow("Function", true, functionEditor);
    this.selector.addRow("Type", true, typeEditor);
    this.selector.addRow("Description", false, null);
    this.selector.addRow("Status", false, status);
    this.initialized = true;
  }

  private void rebuildIdModel()
  {
    // The old model loses its listener before being replaced, so a model fetched earlier through
    // getFirstModel no longer writes to the settings.
    this.idModel.removeListDataListener(this.idListener);
    int i = this.selector.getRowCount();

    if (i == -1)
      return;

    int[] values = this.settings.getValues(i);

    this.idModel = new DefaultComboBoxModel();

    for (int j = 0; j < values.length; j++)
      this.idModel.addElement(new Integer(values[j]));

    refreshIdSelection();

    // The listener is attached only after the selection is set, so showing the row's current rate
    // does not call setSpeed.
    this.idModel.addListDataListener(this.idListener);
  }

  private void rebuildTypeModel()
  {
    AsyncCapability[] entries = this.settings.getEntries();

    this.typeModel.removeListDataListener(this.typeListener);

    this.typeModel.removeAllElements();

    for (int i = 0; i < entries.length; i++)
      this.typeModel.addElement(entries[i]);

    // Unlike in the id model, the listener is back before the selection is set. When the row's
    // entry differs from the first entry, the change event reaches handleComboChange, which passes
    // that same entry to setEntry.
    this.typeModel.addListDataListener(this.typeListener);

    refreshTypeSelection();
  }

  private void refreshIdSelection()
  {
    int i = this.selector.getRowCount();

    if (i == -1)
      return;

    Integer speed = new Integer(this.settings.getSpeed(i));

    this.idModel.setSelectedItem(speed);
  }

  private void refreshTypeSelection()
  {
    int i = this.selector.getRowCount();

    // When no row is reported (-1), the row seen last is selected again; for example, after row 2
    // was shown and the selection is lost, row 2 is reselected and its entry shown.
    if (i != -1)
      this.lastSelected = i;
    else
    {
      this.selector.selectRow(this.lastSelected);
      i = this.lastSelected;
    }

    AsyncCapability entry = this.settings.getEntry(i);

    this.typeModel.setSelectedItem(entry);
  }

  private void handleComboChange(Object model)
  {
    int i = this.selector.getRowCount();

    if (model == this.idModel)
      applyId(i);
    else if (model == this.typeModel)
    {
      AsyncCapability entry = (AsyncCapability)this.typeModel.getSelectedItem();

      this.settings.setEntry(i, entry);
    }
  }

  /**
   * An IllegalArgumentException from setSpeed is swallowed, and the combo keeps the value that was
   * picked.
   */
  private void applyId(int row)
  {
    try
    {
      this.settings.setSpeed(row, toId(this.idModel.getSelectedItem()));
    }
    catch (IllegalArgumentException ignored)
    {
    }
  }

  // Returns -1 when the value is not a number
  private int toId(Object value)
  {
    // For example, the String "12" gives 12 and the Integer 5 gives 5, while "abc" or null throws
    // inside the try and leaves -1.
    int i = -1;
    try
    {
      if ((value instanceof String))
        value = Integer.valueOf(value.toString());

      i = ((Integer)value).intValue();
    }
    catch (Exception ignored)
    {
    }

    return i;
  }

  public SyncMode getCurrentItem()
  {
    int i = this.selector.getRowCount();

    return this.settings.getOptions(i);
  }

  private void ensureSelection()
  {
    // Falls back to the first row whenever nothing is selected.
    if (getSelectionModel().isSelectionEmpty())
      this.selector.selectRow(0);
  }
}
