/*
 * Table view that lists ports in three columns: a one-based port number, the name from the port
 * settings, and the status from the alarm monitor. It listens to the settings, the monitor and a
 * slot provider. A settings change refills the rows if the count differs, a monitor change updates
 * the view, and each of the three fires a change. The primary and secondary on/off accessors
 * delegate to the slot provider for the row that getSelectedIndex gives.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PortListModel2 extends TableView
  implements SwitchPort
{
  private final PortSettings3 settings;
  private final AlarmMonitor ports;
  private final SlotProvider rowStore;
  private boolean needsInit = false;

  public PortListModel2(String name, PortSettings3 settings, SlotProvider rowStore, AlarmMonitor ports, NamedSource namedSource)
  {
    super(name, namedSource);

    Preconditions.checkNotNull(settings, rowStore, ports);

    this.settings = settings;
    this.ports = ports;
    this.rowStore = rowStore;

    // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one port is selected.
    getSelectionModel().setSelectionMode(0);
    getSelectionModel().addListSelectionListener(new ListSelectionListener()
    {
      public void valueChanged(ListSelectionEvent event)
      {
        PortListModel2.this.fireChanged();
      }
    });

    addDependent(this.settings);
    addDependent(this.ports);
    addDependent(this.rowStore);

    addChangeSource(this.settings);
    addChangeSource(this.ports);
    addChangeSource(this.rowStore);
  }

  public void handleEvent(NamedValueEvent event)
  {
    Object source = event.getSource();

    // An unknown source only trips the assertion when assertions are enabled, and every event
    // still reaches super.handleEvent.
    if (source == this.settings)
      onSettingsChanged();
    else if (source == this.ports)
      onPortsChanged();
    else if (source == this.rowStore)
      onRowStoreChanged();
    else {
      assert false;
    }

    super.handleEvent(event);
  }

  public void refresh()
  {
    // isUninitialized is true until initialize sets needsInit, so columns are added only on the
    // first refresh.
    if (isUninitialized())
      initialize();

    ensureSelection();
    super.refresh();
  }

  public Object getCellValue(int row, int column)
  {
    // For example, row 0 shows port 1; any column past 2 throws.
    if (column == 0) { return new Integer(row + 1); }
    if (column == 1) { return this.settings.getName(row); }
    if (column == 2) { return this.ports.getItems(row); }

    throw new IndexOutOfBoundsException(new StringBuffer().append("Column ").append(column).append(" unknown!").toString());
  }

  public void setCellValue(Object value, int row, int column)
  {
    assert false : "setValueAt shouldn't be called for this model!";
  }

  public OnOffState getPrimary()
  {
    // All four slot accessors act on the row from getSelectedIndex, which runs ensureSelection
    // first.
    return this.rowStore.getFirstKind(getSelectedIndex());
  }

  public OnOffState getSecondary()
  {
    return this.rowStore.getSecondKind(getSelectedIndex());
  }

  public void setPrimary(OnOffState link)
  {
    this.rowStore.setFirstKind(getSelectedIndex(), link);
  }

  public void setSecondary(OnOffState link)
  {
    this.rowStore.setSecondKind(getSelectedIndex(), link);
  }

  private int getSelectedIndex()
  {
    ensureSelection();
    return getRowCount();
  }

  private void ensureSelection()
  {
    if (getSelectionModel().isSelectionEmpty())
      removeRow(0);
  }

  private void onSettingsChanged()
  {
    // Rows are refilled only when the count has changed; the view is updated either way.
    if (!rowCountMatches())
      fillRows();

    updateView();
    fireChanged();
  }

  private void onPortsChanged() {
    updateView();
    fireChanged();
  }

  private void onRowStoreChanged() {
    // Slot provider data is not shown in any column, so listeners are only told of the change.
    fireChanged();
  }

  private boolean isUninitialized() {
    return !this.needsInit;
  }

  public void initialize() {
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
    // Each row is an empty three-value placeholder; what a cell shows comes from getCellValue.
    clearRows();

    for (int i = 0; i < this.settings.getCount(); i++)
      addRow(new Object[3]);
  }
}
