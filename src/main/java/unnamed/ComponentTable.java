/*
 * Shows, in a Swing table, the components the circuit store lists for one display mode, one row
 * per component, with seven columns whose cells are worked out on demand from the component array.
 * Rows are reloaded from circuits.getComponents when the circuit store changes, or when the
 * network changes once the table is ready. Filter changes only refresh the table, so the Problems
 * column is evaluated again. Ring rows carry an editable size, read and written through a
 * RingCounted value fetched for each ring's node from the binding map. Port, link and circuit
 * operations act on the root port and are passed to the circuit store, while status and settings
 * come from the view manager.
 */
package unnamed;

import java.util.Arrays;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class ComponentTable extends FetchingPanel implements DeviceBase, SwitchDevice, Resettable2
{
  private final TributaryTableModel tableModel = TableAdapterFactory.create(new ComponentTableRows(this));
  private final TributaryHost network;
  private final CircuitStore circuits;
  private final CompatibilityFilter filter;
  private final PortListModel alarms;
  private final ConnectionViewManager actions;
  private final ConnectorType displayMode;
  /**
   * Holds the string form of the last component array taken, for hasComponentsChanged. It is null
   * until the first refresh, so that first comparison always counts as a change.
   */
  private String lastComponentList;
  /**
   * Starts as an empty array, not null, so the length checks and getComponentAt work before any
   * refresh.
   */
  private Pole[] components = new Pole[0];
  /**
   * Guards defineColumns so the seven columns are added only once, even if initialize runs again.
   */
  private boolean loaded = false;
  private static final Displayable[] EMPTY_TYPES = new Displayable[0];
  private final ListSelectionListener selectionListener = new ComponentTableSelectionListener(this);
  /**
   * This is the ring size property that onFetchStarted requests for ring components and that
   * getStatusFor reads back per node.
   */
  private static final PropertyKey DEFAULT_COLUMN = new PropertyKey(CertificateKeys.RING_SIZE, BindingTypes.NUMERIC);
  private final ItemSource2 columns;

  public ComponentTable(String name, TributaryHost network, CircuitStore circuits, CompatibilityFilter filter, PortListModel alarms, ConnectionViewManager actions, ItemSource2 columns, ModelView view, ConnectorType displayMode, NamedSource source)
  {
    super(name, network, view, false, source);
    Preconditions.requireNonNull(new Object[] { network, circuits, filter, alarms, actions, columns });
    this.network = network;
    this.circuits = circuits;
    this.filter = filter;
    this.alarms = alarms;
    this.actions = actions;
    this.columns = columns;
    this.displayMode = displayMode;
    this.tableModel.getSelectionModel().addListSelectionListener(this.selectionListener);
    addDependent(this.network);
    addDependent((StateListener2)this.circuits);
    addDependent((StateListener2)this.filter);
    addDependent((StateListener2)this.alarms);
    addDependent((StateListener2)this.actions);
    addDependent(this.columns);
    // alarms and columns are registered only as dependents, while network, circuits, filter and
    // actions are also added as change sources.
    addChangeSource(this.network);
    addChangeSource((ChangeSource)this.circuits);
    addChangeSource((ChangeSource)this.filter);
    addChangeSource((ChangeSource)this.actions);
    // Runs last, after every collaborator field is set, because initialize defines the columns.
    initialize();
  }

  public void onFetchStarted(OperationRunner view)
  {
    view.executeFiltered(new PropertyKey[] { DEFAULT_COLUMN }, ComponentType2.RING);
  }

  public void onModelsLoaded()
  {
  }

  private RingCounted getStatusFor(Pole component)
  {
    // Only ring components have a size entry. The node is found from the element's string, and the
    // bound value is cast to RingCounted.
    assert component.getOwner() == ConnectionType.RING;
    TreeNode2 node = this.network.findPort(component.getElement().getString());
    return (RingCounted)getBindingMap().get(DEFAULT_COLUMN, node);
  }

  public DeviceSettings getSettings()
  {
    Pole component = getRootPort();
    // With no root port, both getSettings and getStatus return null instead of asking the view
    // manager.
    if (component == null)
      return null;
    return this.actions.viewFor(component);
  }

  public DeviceStatus getStatus()
  {
    Pole component = getRootPort();
    if (component == null)
      return null;
    return this.actions.statusOf(component);
  }

  public Pole getRootPort()
  {
    if ((this.tableModel.getRowCount() > this.components.length - 1) || (this.tableModel.getRowCount() < 0))
      return null;
    return getComponentAt(this.tableModel.getRowCount());
  }

  public void removePort(Pole component)
  {
    for (int i = 0; i < this.components.length; ++i)
    {
      // Selects each row whose component equals the given one, so with duplicates the last match
      // is the one selected last.
      if (!component.equals(getComponentAt(i)))
        continue;
      this.tableModel.selectRow(i);
    }
  }

  public Pole[] getPortIds()
  {
    // Returns a clone, so callers cannot replace or reorder entries in the table's own array.
    return (Pole[])this.components.clone();
  }

  public PortLink[] getPorts()
  {
    return getPortsFor(getRootPort());
  }

  public PortLink[] getPortsFor(Pole component)
  {
    // A null component gives null, not an empty array.
    if (component == null)
      return null;
    return this.circuits.getLinks(component);
  }

  public Circuit getPort(int index)
  {
    Circuit[] circuitList = this.circuits.getCircuits(getRootPort());
    for (int i = 0; i < circuitList.length; ++i)
    {
      // A circuit is matched on its from-port when the root port is its from end (compared by
      // description), otherwise on its to-port. For example, index 2 returns the first circuit
      // whose matching end is port 2, and null if there is none.
      if (getRootPort().getDescription().equals(circuitList[i].getFromPole().getDescription()))
      {
        if (circuitList[i].getFromPort() != index)
          continue;
        return circuitList[i];
      }
      if (circuitList[i].getToPort() != index)
        continue;
      return circuitList[i];
    }
    return null;
  }

  public int getPortIndex(Pole component)
  {
    // Counts the ports not taken by circuits: a component with 8 ports and 3 circuits gives 5.
    return component.getPortCount() - this.circuits.getCircuits(component).length;
  }

  public void setMode(int mode)
  {
    if (getRootPort() == null)
      throw new IllegalArgumentException("No component selected");
    // Fails at once when no component is selected. The root port is passed both as the circuit end
    // point and for its owner type.
    this.circuits.setMode((CircuitEndpoint)getRootPort(), getRootPort().getOwner(), mode);
  }

  public void setPortState(Pole component)
  {
    Preconditions.requireNonNull(component);
    Pole selected = getRootPort();
    Circuit[] circuitList = this.circuits.getCircuits(selected);
    this.circuits.reassignCircuits(circuitList, selected, component);
  }

  public void connectPorts(Pole first, int firstIndex, Pole second, int secondIndex)
  {
    this.circuits.connect(first, first.getOwner(), firstIndex, second, second.getOwner(), secondIndex);
  }

  public void addLink(Pole first, Pole second, PortRule[] rules)
  {
    this.circuits.link(first, first.getOwner(), second, second.getOwner(), rules);
  }

  public boolean supports(Pole component, int index)
  {
    return this.circuits.isAvailable(component, component.getOwner(), index);
  }

  public boolean isPortUp(Pole component)
  {
    // True only when the component has no circuits at all.
    if (this.circuits.getCircuits(component).length == 0)
      return true;
    return false;
  }

  public int getSpeed(int row)
  {
    return 1;
  }

  public int getDuplex(int row)
  {
    // Reads the ring's current count from its RingCounted entry. This is only meant for ring rows,
    // as getStatusFor asserts.
    return getStatusFor(getComponentAt(row)).getRingCount();
  }

  public boolean isBusy()
  {
    return this.circuits.isBusy(this.displayMode);
  }

  public Capability[] getVlans()
  {
    return this.columns.getItems();
  }

  public TableModel getTableModel()
  {
    return this.tableModel.getModel();
  }

  public ListSelectionModel getSelectionModel()
  {
    return this.tableModel.getSelectionModel();
  }

  public boolean isSelectable(int row)
  {
    return this.tableModel.isRowEditable(row);
  }

  public CellEditor getRow(int column)
  {
    return this.tableModel.getRowItem(column);
  }

  private Object getCellValue(int row, int column)
  {
    // Columns are picked by number: 0 is the signal, 1 the type ("Unnamed" when empty), 2 the
    // description, 3 the size, 4 the mode suffix, 5 the name and 6 the problems. Any other column
    // gives null.
    if (column == 6)
    {
      Pole component = getComponentAt(row);
      // A component the filter accepts shows no problems; any other shows the single
      // BusIncompatibility marker.
      if (this.filter.evaluate(component).isValid())
        return EMPTY_TYPES;
      return new Displayable[] { BusIncompatibility.INSTANCE };
    }
    if (column == 3)
    {
      Pole component = getComponentAt(row);
      // Rings show their ring count limit, and other components show their port count.
      if (component.getOwner().equals(ConnectionType.RING))
        return new Integer(getStatusFor(component).getRingCountLimit());
      return new Integer(getComponentAt(row).getPortCount());
    }
    if (column == 4)
      return getRowName(row);
    if (column == 0)
      return new Displayable[] { getComponentAt(row).getSignal() };
    if (column == 2)
      return getComponentAt(row).getDescription();
    if (column == 1)
    {
      String str = getComponentAt(row).getType();
      if (str.length() == 0)
        return "Unnamed";
      return str;
    }
    if (column == 5)
      return getComponentAt(row).getName();
    return null;
  }

  private String getRowName(int row)
  {
    // In NMS mode every row shows the same suffix. Otherwise the suffix is " x " followed by the
    // name of the component's status.
    if (this.displayMode == ConnectorType.NMS)
      return " x NMS";
    return new StringBuffer().append(" x ").append(getComponentAt(row).getStatus().getName2()).toString();
  }

  /**
   * Only the Size column of ring rows is written, and other edits are ignored; the circuit views
   * hear of the ring's new ports. A failure from setRingCount trips the assertion when enabled
   * and is otherwise dropped.
   */
  private void setCellValue(Object value, int row, int column)
  {
    if (column == 3)
    {
      Pole component = getComponentAt(row);
      if (component.getOwner().equals(ConnectionType.RING))
      {
        assert value instanceof Integer;
        Integer size = (Integer)value;
        try
        {
          getStatusFor(component).setRingCount(size.intValue());
          ((BaseView)this.circuits).notifyState("RefreshAll", null);
        }
        catch (Exception e)
        {
          assert false;
        }
      }
    }
  }

  private boolean isCellEditable(int row, int column)
  {
    // Matches setCellValue: only the Size cells of ring rows can be edited.
    return (column == 3) && (getComponentAt(row).getOwner().equals(ConnectionType.RING));
  }

  private Pole getComponentAt(int row)
  {
    return this.components[row];
  }

  public void initialize()
  {
    if (!this.loaded)
    {
      defineColumns();
      this.loaded = true;
    }
    super.initialize();
  }

  /**
   * Circuits read before this table started send no change: the rows are taken now, first before
   * the table tells that it is loaded, as the end points it held may be gone meanwhile (a pair
   * made or broken).
   */
  public void activate()
  {
    if (((StateListener2)this.circuits).isModified())
      refreshComponents();
    super.activate();
    if (((StateListener2)this.circuits).isModified())
      onCircuitsChanged();
  }

  public void handleEvent(NamedValueEvent event)
  {
    // Base handling runs first. Circuit changes, and once all is read changes of the plug-ins the
    // rows show, reload the rows, while filter changes only refresh the table so the Problems
    // column is re-read.
    super.handleEvent(event);
    Object source = event.getSource();
    if (source == this.circuits || source == this.network && isReady())
      onCircuitsChanged();
    else if (source == this.filter)
      fireSelectionChanged();
  }

  private void fireSelectionChanged()
  {
    this.tableModel.refresh();
  }

  private void refreshComponents()
  {
    Pole[] found = this.circuits.getComponents(this.displayMode);
    if (hasComponentsChanged(found))
    {
      setComponents(found);
      // Rows whose count is unchanged show the new components once the table is read again.
      fireSelectionChanged();
    }
  }

  private boolean hasComponentsChanged(Pole[] found)
  {
    // Compares string forms, so two arrays whose elements print the same count as unchanged. An
    // empty result, for example, gives "[]".
    String str = Arrays.asList(found).toString();
    if (str.equals(this.lastComponentList))
      return false;
    this.lastComponentList = str;
    return true;
  }

  private void setComponents(Pole[] newComponents)
  {
    int selectedRow = this.tableModel.getRowCount();
    // Rows are cleared and added again only when the count changes. With the same count only the
    // array is swapped, and refreshComponents then refreshes the table.
    if ((this.components == null) || (this.components.length != newComponents.length))
    {
      this.tableModel.clearRows();
      // Set before the rows are added, so a table painted meanwhile finds a component per row.
      this.components = newComponents;
      for (int j = 0; j < newComponents.length; ++j)
        this.tableModel.addRowValues(new Object[] { null, null, null, null, null, null, null });
    }
    // Assigned again for the equal-length case, where the block above is skipped.
    this.components = newComponents;
    restoreSelection(selectedRow);
  }

  private void restoreSelection(int row)
  {
    // A row of -1, or one at or past the model's row count, falls back to row 0.
    if ((row != -1) && (row < this.tableModel.getModel().getRowCount()))
      this.tableModel.selectRow(row);
    else
      this.tableModel.selectRow(0);
  }

  private void onCircuitsChanged()
  {
    refreshComponents();
    // Rows are reloaded before listeners are told of the change.
    fireChanged();
  }

  private void defineColumns()
  {
    // The seven entries line up with the column numbers in getCellValue. Size is the fourth
    // (number 3) and the only one marked true; Problems is the last (number 6).
    this.tableModel.addRow("Type", false, new Status(ComponentType2.DATA_ACCESS_CARD.getIcon(), 1));
    this.tableModel.addRow("Name", false, null);
    this.tableModel.addRow("ID", false, null);
    // A ring's size is edited in a spinner from 1 to the most its units carry.
    this.tableModel.addRow("Size", true, new SpinnerCellEditor(new IndexMapper()
    {
      public int toViewIndex(int row)
      {
        return getDuplex(row);
      }

      public int toModelIndex(int row)
      {
        return getSpeed(row);
      }
    }));
    this.tableModel.addRow("Type", false, null);
    this.tableModel.addRow("Description", false, null);
    this.tableModel.addRow("Problems", false, new Status(BusIncompatibility.INSTANCE.getIcon(), BusIncompatibility.INSTANCE.getChildCount()));
  }

  private void refreshAll()
  {
    fireChanged();
  }

  // Entry points used by the row source and the selection listener.
  public static Object cellValueOf(ComponentTable table, int row, int column)
  {
    return table.getCellValue(row, column);
  }

  public static void setCellValueOf(ComponentTable table, Object value, int row, int column)
  {
    table.setCellValue(value, row, column);
  }

  public static boolean isCellEditableOf(ComponentTable table, int row, int column)
  {
    return table.isCellEditable(row, column);
  }

  public static void refreshAllOf(ComponentTable table)
  {
    table.refreshAll();
  }
}
