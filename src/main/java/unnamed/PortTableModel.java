/*
 * Backs an Ethernet port table plus a slider and a combo box from two models: deviceModel supplies
 * the per-port rows that edits write back to, and configModel supplies read-only per-port config
 * entries at the same row index. The constructor registers both as dependents and change sources.
 * refresh and handleEvent rebuild the table adapter when ports appear or the column set changes,
 * then push device values into the slider and combo. Their listeners are detached during these
 * updates so the code's own changes are not written back to every row.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.TableModel;

/**
 * This class represents model for Ethernet ports table.
 */
public class PortTableModel extends BasePanel implements PortSettings2 {
  private EntryHolder configModel = null;
  private ConfigTableModel deviceModel = null;
  /**
   * Starting adapter with no columns added; refresh or handleEvent replace it with one built by
   * rebuildTable.
   */
  private TributaryTableModel tableHelper = TableAdapterFactory.create(new CellCallbacks() {
    public Object getCellValue(int row, int col) {
      // Keys are compared with ==, which matches because buildColumns stores the same string
      // literals and Java interns literals; for example, column 2 maps to "Enabled".
      Object colKey = columnNames.get(new Integer(col));
      Object cellValue = null;
      // The label is derived from the row, so row 0 shows "P1".
      if(colKey == "Port")
        cellValue = "P" + (row + 1);
      else if(colKey == "Enabled")
        cellValue = new Boolean(getEntry(row).hasAdminStatus());
      else if(colKey == "Name")
        cellValue = getEntry(row).getName();
      else if(colKey == "Duplex - Speed")
        cellValue = DuplexSpeed.of(getEntry(row).getConnector().getCode(), getEntry(row).getDuplexMode().getCode());
      else if(colKey == "MdiX")
        cellValue = getEntry(row).getFlowControl();
      else if(colKey == "Priority")
        cellValue = new Integer(getEntry(row).getPriority());
      else if(colKey == "Type")
        cellValue = getConfigEntry(row).getMode();
      else if(colKey == "Port Up")
        cellValue = new Boolean(getConfigEntry(row).isEnabled());
      else if(colKey == "Resolved")
        cellValue = new Boolean(getConfigEntry(row).isLocked());
      else {
        assert false;
      }
      return cellValue;
    }

    private EthernetPortEntry getEntry(int row) {
      return deviceModel.getRows()[row];
    }

    // Indexed by the same row as getEntry, so configModel's entries must list the ports in
    // deviceModel's order and have at least as many of them.
    private ChannelConfig4 getConfigEntry(int row) {
      return configModel.getEntries()[row];
    }

    // Port, Type, Port Up and Resolved have no write branch; a null value is rejected before any
    // key is checked.
    public void setCellValue(Object value, int row, int col) {
      Object colKey = columnNames.get(new Integer(col));
      if(value == null)
        throw new NullPointerException();
      if(colKey == "Enabled") {
        assert value instanceof Boolean;
        Boolean enabled = (Boolean) value;
        deviceModel.setActive(row, enabled.booleanValue());
      } else if(colKey == "Name") {
        assert value instanceof String;
        String name = (String) value;
        deviceModel.setText(row, name);
      } else if(colKey == "Duplex - Speed") {
        assert value instanceof DuplexSpeed;
        DuplexSpeed duplex = (DuplexSpeed) value;
        // One cell value is split into two writes: the media type first, then the duplex mode.
        deviceModel.setAlignment(row, MediaType.fromValue(duplex.getConnectorValue()));
        deviceModel.setFormat(row, DuplexMode.fromValue(duplex.getDuplexValue()));
      }  else if(colKey == "MdiX") {
        assert value instanceof TabPlacement;
        TabPlacement mdix = (TabPlacement) value;
        deviceModel.setFont(row, mdix);
      } else if(colKey == "Priority") {
        assert value instanceof Integer;
        Integer priority = (Integer) value;
        deviceModel.setWidth(row, priority.intValue());
      } else {
        assert false;
      }
    }

    public boolean isCellEditable(int row, int col) {
      return true;
    }
  });

  /**
   * Maps Integer column index to column key; cleared and refilled by buildColumns. Every adapter's
   * callbacks read this one map, so they all see the latest column layout.
   */
  private final Map columnNames = new HashMap();

  private final SliderModel sliderModel = new SliderModel();
  /**
   * A slider move writes the chosen index to every row through syncIndex.
   */
  private final ChangeListener changeHandler = new ChangeListener() {
    public void stateChanged(ChangeEvent e) {
      syncIndex();
    }
  };

  /** Big decimal representation of 64 */
  private static final BigDecimal maxValue = new BigDecimal(64.0);
  /** Big decimal representation of 1. */
  private static final BigDecimal minValue = new BigDecimal(1.0);

  private final DefaultComboBoxModel comboModel = new DefaultComboBoxModel();
  /**
   * Only contentsChanged is handled. DefaultComboBoxModel fires it when the selection changes,
   * while adding or removing elements reaches the two empty methods.
   */
  private final ListDataListener comboListener = new ListDataListener() {
    public void intervalAdded(ListDataEvent e) { }
    public void intervalRemoved(ListDataEvent e) { }
    public void contentsChanged(ListDataEvent e) {
      comboChanged(e);
    }
  };

  /**
   * The two models are cast to StateListener2 and ChangeSource, so each must implement both
   * interfaces or construction throws ClassCastException.
   */
  public PortTableModel(String name, EntryHolder configModel, ConfigTableModel deviceModel, NamedSource context) {
    super(context);
    if(configModel == null || deviceModel == null)
      throw new IllegalArgumentException();
    this.configModel = configModel;
    this.deviceModel = deviceModel;
    addDependent((StateListener2) this.configModel);
    addChangeSource((ChangeSource) this.configModel);
    addDependent((StateListener2) this.deviceModel);
    addChangeSource((ChangeSource) this.deviceModel);
  }

  public void refresh() {
    // Order: set slider bounds, rebuild the table once the ports are read, then select row 0 on
    // the new adapter, and only then reload the base.
    sliderModel.setMaximum(maxValue);
    // Resets the slider to 1..64 on each refresh; refreshSlider later replaces the maximum with
    // deviceModel.getRowHeight().
    sliderModel.setMinimum(minValue);
    // Until the device is ready no table is built; handleEvent builds it once the row count
    // differs from the adapter's.
    if(deviceModel.isReady()) {
      rebuildTable();
      tableHelper.selectRow(0);
    }
    super.refresh();
  }

  private void rebuildTable() {
    // Builds the new adapter fully, with columns and rows, before assigning it to tableHelper, so
    // the field never holds an adapter whose columns are still being added.
    TributaryTableModel table = TableAdapterFactory.create(new CellCallbacks() {
      public Object getCellValue(int row, int col) {
        Object colKey = columnNames.get(new Integer(col));
        Object cellValue = null;
        if(colKey == "Port")
          cellValue = "P" + (row + 1);
        else if(colKey == "Enabled")
          cellValue = new Boolean(getEntry(row).hasAdminStatus());
        else if(colKey == "Name")
          cellValue = getEntry(row).getName();
        else if(colKey == "Duplex - Speed")
          cellValue = DuplexSpeed.of(getEntry(row).getConnector().getCode(), getEntry(row).getDuplexMode().getCode());
        else if(colKey == "MdiX")
          cellValue = getEntry(row).getFlowControl();
        else if(colKey == "Priority")
          cellValue = new Integer(getEntry(row).getPriority());
        else if(colKey == "Type")
          cellValue = getConfigEntry(row).getMode();
        else if(colKey == "Port Up")
          cellValue = new Boolean(getConfigEntry(row).isEnabled());
        else if(colKey == "Resolved")
          cellValue = new Boolean(getConfigEntry(row).isLocked());
        else {
          assert false;
        }
        return cellValue;
      }

      private EthernetPortEntry getEntry(int row) {
        return deviceModel.getRows()[row];
      }

      private ChannelConfig4 getConfigEntry(int row) {
        return configModel.getEntries()[row];
      }

      public void setCellValue(Object value, int row, int col) {
        Object colKey = columnNames.get(new Integer(col));
        if(value == null)
          throw new NullPointerException();
        if(colKey == "Enabled") {
          assert value instanceof Boolean;
          Boolean enabled = (Boolean) value;
          deviceModel.setActive(row, enabled.booleanValue());
        } else if(colKey == "Name") {
          assert value instanceof String;
          String name = (String) value;
          deviceModel.setText(row, name);
        } else if(colKey == "Duplex - Speed") {
          assert value instanceof DuplexSpeed;
          DuplexSpeed duplex = (DuplexSpeed) value;
          deviceModel.setAlignment(row, MediaType.fromValue(duplex.getConnectorValue()));
          deviceModel.setFormat(row, DuplexMode.fromValue(duplex.getDuplexValue()));
        }  else if(colKey == "MdiX") {
          assert value instanceof TabPlacement;
          TabPlacement mdix = (TabPlacement) value;
          deviceModel.setFont(row, mdix);
        } else if(colKey == "Priority") {
          assert value instanceof Integer;
          Integer priority = (Integer) value;
          deviceModel.setWidth(row, priority.intValue());
        } else {
          assert false;
        }
      }

      public boolean isCellEditable(int row, int col) {
        return true;
      }
    });
    buildColumns(table);
    fillRows(table);
    tableHelper = table;
  }

  /**
   * Each put is paired with an addRow, so index n names the n-th entry. Priority is added only
   * when hasOptions is true. With it, Port Up is column 7 and Resolved column 8; without it they
   * shift to 6 and 7.
   */
  private void buildColumns(TributaryTableModel table) {
    columnNames.clear();
    int count = 0;
    columnNames.put(new Integer(count++), "Port");
    table.addRow("Port", false, null);
    columnNames.put(new Integer(count++), "Type");
    table.addRow("Type", false, null);
    columnNames.put(new Integer(count++), "Enabled");
    // The boolean flag passed to addRow is what isSelectable reports later; here Enabled is
    // editable and Port is not.
    table.addRow("Enabled", true, new BooleanEditor("Disabled - cannot carry traffic.", "Enabled - can carry traffic."));
    columnNames.put(new Integer(count++), "Name");
    table.addRow("Name", true, new NameEditor(EthernetPortEntry.maxNameLength()));
    columnNames.put(new Integer(count++), "Duplex - Speed");
    table.addRow("Duplex - Speed", true, null);
    columnNames.put(new Integer(count++), "MdiX");
    table.addRow("MdiX", true, new OperationModeEditor(new Object[] {TabPlacement.AUTO, TabPlacement.MDI_X, TabPlacement.MDI}));
    if(hasOptions()) {
      columnNames.put(new Integer(count++), "Priority");
      table.addRow("Priority", true, new OperationModeEditor(new Object[] {
          new Integer(1), new Integer(2), new Integer(3), new Integer(4)}));
    }
    columnNames.put(new Integer(count++), "Port Up");
    table.addRow("Port Up", false, null);
    columnNames.put(new Integer(count++), "Resolved");
    table.addRow("Resolved", false, null);
  }

  private void fillRows(TributaryTableModel table) {
    // Adds one null-filled placeholder array per device row, each sized to the current column
    // count.
    int cols = table.getModel().getColumnCount();
    for(int i = 0; i < deviceModel.getRowCount(); i++) {
      Object[] row = new Object[cols];
      table.addRowValues(row);
    }
  }

  /**
   * Row 0 stands for the whole table when reading, and setSelected writes the mode to all rows.
   */
  public PriorityMode getSelected() {
    return deviceModel.getColor(0);
  }

  public ComboBoxModel getModelOptions() {
    return comboModel;
  }

  public void setSelected(PriorityMode mode) {
    deviceModel.setAllColors(mode);
  }

  public boolean isSupported() {
    return deviceModel.isEnabled(0);
  }

  public void setLoopback(boolean b) {
    deviceModel.setAllEnabled(b);
  }

  public boolean isAvailable() {
    return deviceModel.isSourceSorted();
  }

  public void setAutoSelect(boolean b) {
    deviceModel.setSourceSorted(b);
  }

  /**
   * Reads the index from row 0 and writes it to every row, matching the pattern of getSelected and
   * setSelected.
   */
  private int getCurrentIndex() {
    return deviceModel.getMinWidth(0);
  }

  private void setCurrentIndex(int index) {
    deviceModel.setAllMinWidths(index);
  }

  private void syncIndex() {
    setCurrentIndex(toIndex(sliderModel.getValue()));
  }

  /**
   * Truncates the slider's BigDecimal toward zero, so 3.7 becomes 3. A value of any other type
   * gives 0 when assertions are off. The result is expected to lie in 0..getRowHeight().
   */
  private int toIndex(Object value) {
    int index;
    try {
      index = ((BigDecimal) value).intValue();
    } catch(ClassCastException e) {
      assert false;
      index = 0;
    }
    assert index >= 0;
    assert index <= deviceModel.getRowHeight();
    return index;
  }

  /**
   * The base class handles the event first. Only deviceModel events rebuild the table and resync
   * the slider and combo, but every event ends with finish and fireChanged.
   */
  public void handleEvent(NamedValueEvent e) {
    super.handleEvent(e);
    if(e.getSource() == deviceModel) {
      // The ports read after the table was first built (or a new count of them) rebuild it.
      if(tableHelper.getModel().getRowCount() != deviceModel.getRowCount()) {
        rebuildTable();
        tableHelper.selectRow(0);
      }
      refreshSlider();
      refreshCombo();
    }
    tableHelper.finish();
    fireChanged();
  }

  private void refreshCombo() {
    // The combo is refilled only when the number of column types changes, so a list of the same
    // length with different contents keeps its old elements.
    PriorityMode[] columns = deviceModel.getColumnTypes();
    if(columns.length != comboModel.getSize()) {
      // Detached while refilling because the first addElement on an empty DefaultComboBoxModel
      // selects that element and fires contentsChanged, which would otherwise write it to all
      // rows.
      comboModel.removeListDataListener(comboListener);
      comboModel.removeAllElements();
      for(int i = 0; i < columns.length; i++)
        comboModel.addElement(columns[i]);
      comboModel.addListDataListener(comboListener);
    }
    // The Priority column must be present exactly when hasOptions is true; if PORT_DEFAULT appears
    // or disappears, the table is rebuilt with the other layout.
    if(hasOptions() != columnNames.containsValue("Priority")) {
      rebuildTable();
      tableHelper.selectRow(0);
    }
    // Identity check. The device's mode is shown in the combo without passing back through
    // comboListener.
    if(comboModel.getSelectedItem() != getSelected()) {
      comboModel.removeListDataListener(comboListener);
      comboModel.setSelectedItem(getSelected());
      comboModel.addListDataListener(comboListener);
    }
  }

  private void refreshSlider() {
    // Detached so that setting the value from the device does not trigger syncIndex and rewrite
    // every row. For example, with a row height of 8 and a current index of 3, the slider ends at
    // value 3 with maximum 8.
    sliderModel.removeChangeListener(changeHandler);
    sliderModel.setMaximum((Comparable) new BigDecimal((double) deviceModel.getRowHeight()));
    sliderModel.setValue(new BigDecimal((double) getCurrentIndex()));
    sliderModel.addChangeListener(changeHandler);
  }

  public DuplexSpeed[] getChannelOptions(int port) {
    // The options depend on the port's cable type from configModel. ELECTRICAL_1, OPTICAL_LH and
    // OPTICAL_LX offer only FULL_1000. ELECTRICAL_2 adds FULL_1000 to the five speeds up to 100,
    // and every other type gets those five alone.
    CableType type = configModel.getEntries()[port].getMode();
    if(type.equals(CableType.ELECTRICAL_1) || type.equals(CableType.OPTICAL_LH) ||
        type.equals(CableType.OPTICAL_LX)) {
      return new DuplexSpeed[] {
          DuplexSpeed.FULL_1000 };
    } else  if(type.equals(CableType.ELECTRICAL_2)) {
      return new DuplexSpeed[] {
          DuplexSpeed.AUTO, DuplexSpeed.HALF_10, DuplexSpeed.FULL_10,
          DuplexSpeed.HALF_100, DuplexSpeed.FULL_100, DuplexSpeed.FULL_1000};
    } else {
      return new DuplexSpeed[] {
          DuplexSpeed.AUTO, DuplexSpeed.HALF_10, DuplexSpeed.FULL_10,
          DuplexSpeed.HALF_100, DuplexSpeed.FULL_100};
    }
  }

  private void comboChanged(ListDataEvent e) {
    if(e.getSource() == comboModel) {
      setSelected((PriorityMode) comboModel.getSelectedItem());
    } else
      assert false;
  }

  /**
   * True when any column type is PORT_DEFAULT; an empty array gives false.
   */
  public boolean hasOptions() {
    PriorityMode[] top = deviceModel.getColumnTypes();
    for(int i = 0; i < top.length; i++)
      if(top[i] == PriorityMode.PORT_DEFAULT)
        return true;
    return false;
  }

  /**
   * Returns the model of whichever adapter rebuildTable installed last, so the object changes
   * after each rebuild.
   */
  public TableModel getTableModel() {
    return tableHelper.getModel();
  }

  public ListSelectionModel getSelectionModel() {
    return tableHelper.getSelectionModel();
  }

  /**
   * Answers with the editable flag given to addRow in buildColumns for that column index.
   */
  public boolean isSelectable(int col) {
    return tableHelper.isRowEditable(col);
  }

  public CellEditor getRow(int col) {
    return tableHelper.getRowItem(col);
  }
}
