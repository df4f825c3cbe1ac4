/*
 * Table view that lists the indicators of a StatusIndicatorGroup, one row per indicator, with
 * type, ID, description, OK, severity, problems and location columns. The constructor registers
 * the group as both a dependent and a change source. Each event updates the view and reloads data
 * before the superclass handles it. Columns are added on the first refresh only; every refresh
 * then clears and refills the rows and removes the first row when any exist.
 */
package unnamed;

public class ProblemsTableModel extends TableView implements BucketListener {
  private final StatusIndicatorGroup tableSource;

  private boolean loaded= false;

  public ProblemsTableModel(String label, StatusIndicatorGroup source,
      NamedSource getter) {
    super(label, getter);
    Preconditions.checkNotNull(source);

    this.tableSource = source;
    addDependent((StateListener2)tableSource);
    addChangeSource((ChangeSource)tableSource);
  }

  // Public methods..................................................

  public TreeNode2 getNode(int index) {
    return tableSource.getIndicator(index);
  }

  public void handleEvent(NamedValueEvent change) {
    updateView();
    reloadData();
    super.handleEvent(change);
  }

  public void refresh() {
    if (!loaded) {
      buildColumns();
      loaded= true;
    }
    populateRows();
    if (getTableModel().getRowCount() > 0)
     removeRow(0);
    super.refresh();
  }

  public Object getCellValue(int row, int column) {
    switch(column) {

      // Columns 2 to 5 are read live from the node or the group. Columns 3 to 5 are stored as null
      // by populateRows and get their values only here.
      case 2:
        return getNode(row).lookupValue(ConnectionType.STANDARD);
  
      case 3: {
        Displayable[] problems= tableSource.getItems(row);
        AlarmSeverity severity= tableSource.getFrame(row);
        // OK is true only when the row has no problems and its severity is NONE or CLEARED. For
        // example, a row with no problems and any other severity gives false.
        return problems.length == 0
            && (severity == AlarmSeverity.NONE
            || severity == AlarmSeverity.CLEARED);
      }
  
      case 4:
        return tableSource.getFrame(row);
  
      case 5:
        return tableSource.getItems(row);
  
      default:
        return getValueAt(row, column);
    }
  }

  /**
   * Edits are ignored, so no cell can be changed through this method.
   */
  public void setCellValue(Object value, int row, int column) {
  }

  // Private methods.................................................

  private void buildColumns() {
    addColumn("Type", false, true,
        new Status(ComponentType2.LINK.getIcon(), 1));

    addColumn("ID", false, false, null);
    addColumn("Description", false, false, null);
    addColumn("OK", false, false, null);
    addColumn("Sev", false, false, null);
    addColumn("Problems", false, true,
        new Status(ProblemType.PLUGIN_INCORRECT.getIcon(), 7));
    addColumn("Location", false, false, null);
  }

  private void populateRows() {
    clearRows();

    int rowCount= tableSource.getIndicatorCount();
    for (int i= 0; i < rowCount; i++) {
      TreeNode2 node= getNode(i);
      addRow(new Object[] {
          new Displayable[]{node.getFirstChild()},
          node.getId(),
          node.lookupValue(ConnectionType.STANDARD),
          null,
          null,
          null,
          (PhysicalLocation[])node.getChildren() });
    }
  }
}
