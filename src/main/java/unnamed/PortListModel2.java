package unnamed;

import java.awt.Dimension;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Read-only port table showing number, name and alarm status. The selected row chooses which
 * rowStore entry the primary and secondary accessors use.
 */
public class PortListModel2 extends TableView
  implements SwitchPort
{
  private final PortSettings3 settings;
  private final AlarmMonitor ports;
  private final RowStore rowStore;
  private boolean needsInit = false;

  public PortListModel2(String name, PortSettings3 settings, RowStore rowStore, AlarmMonitor ports, NamedSource namedSource)
  {
    super(name, namedSource);

    Preconditions.checkNotNull(settings, rowStore, ports);

    this.settings = settings;
    this.ports = ports;
    this.rowStore = rowStore;

    // 0 is ListSelectionModel.SINGLE_SELECTION.
    getSelectionModel().setSelectionMode(0);
    getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent event)
      {
        PortListModel2.this.notifyChanged();
      }
    });

    addSource(this.settings);
    addDependent(this.ports);
    addSource(this.rowStore);

    addListener(this.settings);
    addChangeSource(this.ports);
    addListener(this.rowStore);
  }

  public void handleChange(NamedValueEvent event)
  {
    Object source = event.getSource();

    if (source == this.settings)
      onSettingsChanged();
    else if (source == this.ports)
      onPortsChanged();
    else if (source == this.rowStore)
      onRowStoreChanged();
    else {
      // Only the three registered sources are expected here.
      assert false;
    }

    // The superclass handles the event after the local refresh.
    super.handleChange(event);
  }

  public void reload()
  {
    // isUninitialized is true until initialize sets needsInit, so columns are added only on the
    // first reload.
    if (isUninitialized())
      initialize();

    ensureSelection();
    super.reload();
  }

  public Object getCellValue(int row, int column)
  {
    // Every cell is computed from live data; the rows added in fillRows are empty placeholders.
    if (column == 0) { return new Integer(row + 1); }
    if (column == 1) { return this.settings.getName(row); }
    if (column == 2) { return this.ports.getAlarmState(row); }

    throw new IndexOutOfBoundsException(new StringBuffer().append("Column ").append(column).append(" unknown!").toString());
  }

  public void setCellValue(Object value, int row, int column)
  {
    assert false : "setValueAt shouldn't be called for this model!";
  }

  public OnOffState getPrimary()
  {
    return this.rowStore.getPrimary(getSelectedIndex());
  }

  public OnOffState getSecondary()
  {
    return this.rowStore.getSecondary(getSelectedIndex());
  }

  public void setPrimary(OnOffState link)
  {
    this.rowStore.setPrimary(getSelectedIndex(), link);
  }

  public void setSecondary(OnOffState link)
  {
    this.rowStore.setSecondary(getSelectedIndex(), link);
  }

  private int getSelectedIndex()
  {
    ensureSelection();
    return getRowCount2();
  }

  private void ensureSelection()
  {
    if (getSelectionModel().isSelectionEmpty())
      removeRow(0);
  }

  private void onSettingsChanged()
  {
    // Rows are refilled only when their count differs from the settings count.
    if (!rowCountMatches())
      fillRows();

    refreshRows();
    notifyChanged();
  }

  private void onPortsChanged() {
    refreshRows();
    notifyChanged();
  }

  private void onRowStoreChanged() {
    notifyChanged();
  }

  private boolean isUninitialized() {
    return !this.needsInit;
  }

  private void initialize() {
    this.needsInit = true;
    resetView();

    Status status = new Status(new Dimension(24, 24), 2);

    addColumn("Port", false, false, null);
    addColumn("Name", false, true, new TextEditor(Settings.maxNameLength()));
    addColumn("Status", false, true, status);

    fillRows();
  }

  private boolean rowCountMatches() {
    return getTableModel().getRowCount() == this.settings.getCount();
  }

  private void fillRows() {
    clearRows();

    for (int i = 0; i < this.settings.getCount(); i++)
      addRow(new Object[3]);
  }
}
