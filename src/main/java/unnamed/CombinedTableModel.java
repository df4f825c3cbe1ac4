/*
 * Presents one table whose data columns come from whichever port model is active, with status
 * columns on the right read from the last column of each configured model's own table. A primary
 * or secondary set (model, list view, display options) counts only when all three parts are
 * non-null. usePrimary chooses which set getPortModel, getDisplayModel, getChannelModel and the
 * data cells use. The status columns are found by counting columns on the adapter's table, and
 * refresh rebinds the adapter to the active model before the base refresh runs.
 */
package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Table that shows either the primary or the secondary port model,
 * with status columns appended on the right.
 */
public class CombinedTableModel extends BasePanel implements DisplayPort {
	private final PortModel primaryModel;
	private final PortModel secondaryModel;
	
	private final PortModelView primaryList;
	private final PortModelView secondaryList;
	
    private final Metrics primaryOptions;
    private final Metrics secondaryOptions;
    
	/**
	 * Built from this instance at construction. Every column count used to find the status columns
	 * comes from this adapter's table, not from a model's table.
	 */
	private TributaryTableModel tableAdapter = TableAdapterFactory.create(this);
	/**
	 * Shared by all instances; valueFrom returns the whole array, holding the unknown status, as
	 * the status cell of a model that is configured but not available.
	 */
	public static final Displayable[] columns = new Displayable[] 
	      { TributaryStatus.UNKNOWN_STATUS };
	private final boolean hasPrimary;
	private final boolean hasSecondary;
	
	
	
	public CombinedTableModel(String name, PortModel primaryModel,
			PortModel secondaryModel, PortModelView primary,
			PortModelView secondary,
			Metrics primaryOptions, Metrics secondaryOptions,
			NamedSource source) {
		super(source);
		// If any part of a set is null the whole set is treated as absent, so a model passed
		// without its list or options is dropped and nothing fails.
		if ((null != primaryModel) && (null != primary) && (null != primaryOptions)) {
			addDependent(primaryModel, true);
			addDependent(primary, true);
		    addDependent(primaryOptions, true);
			addChangeSource(primaryModel);
			addChangeSource(primary);
		    addChangeSource(primaryOptions);
		    this.primaryModel = primaryModel;
		    this.primaryList = primary;
		    this.primaryOptions = primaryOptions;
		    hasPrimary = true;
		} else {
			hasPrimary = false;
			this.primaryModel = null;
			this.primaryList = null;
		    this.primaryOptions = null;
		}
		if ((null != secondaryModel) && (null != secondary) && (null != secondaryOptions)) {
			addDependent(secondaryModel, true);
			addDependent(secondary, true);
		    addDependent(secondaryOptions, true);
			addChangeSource(secondaryModel);
			addChangeSource(secondary);
		    addChangeSource(secondaryOptions);
		    this.secondaryModel = secondaryModel;
		    this.secondaryList = secondary;
		    this.secondaryOptions = secondaryOptions;
		    hasSecondary = true;
		} else {
			hasSecondary = false;
			this.secondaryModel = null;
			this.secondaryList = null;
		    this.secondaryOptions = null;
		}
		// Checked only when assertions are enabled; otherwise an object with neither set can still
		// be built.
		assert hasSecondary || hasPrimary : "Must have at least one set of non-null models";
	}
	
	/**
	 * With no secondary set the primary is chosen whether or not it is available. With both sets
	 * the primary is used only while it reports available; e.g. an unavailable primary with a
	 * configured secondary gives the secondary, even if the secondary is unavailable too.
	 */
	private boolean usePrimary() {
    	if (!hasSecondary) {
    		assert hasPrimary;
    		return true;
    	}
        boolean usePrimary = hasPrimary && primaryModel.isAvailable();
        return usePrimary;
	}
	
	public PortModelView getPortModel() {
	    boolean usePrimary = usePrimary();
	    return usePrimary ? primaryList : secondaryList;
	}
	
	public Metrics getDisplayModel() {
	    boolean usePrimary = usePrimary();
	    return usePrimary ? primaryOptions : secondaryOptions;
	}
	
	public void handleEvent(NamedValueEvent event) {
		fireChanged();
	}

	private PortModel getActiveModel() {
		boolean usePrimary = usePrimary();
		return usePrimary ? primaryModel : secondaryModel;
	}
	
	/**
	 * When neither model is available the rows are cleared and the base refresh is skipped.
	 * Otherwise the columns are rebound first, so the base refresh works on the model that is
	 * active now.
	 */
	public void refresh() {
        if (bothAbsent()) {
            tableAdapter.clearRows();
        } else {
            configureColumns();
            super.refresh();
        }
	}
	
	public boolean isAvailable() {
		return !bothAbsent();
	}

	public boolean isLoaded() {
		return !bothAbsent() && getActiveModel().isLoaded();
	}

	/**
	 * A model counts as absent if its set was not configured or it reports unavailable; the panel
	 * reports itself unavailable only when both are absent.
	 */
	private boolean bothAbsent() {
		boolean absent1 = !(hasPrimary && primaryModel.isAvailable());
        boolean absent2 = !(hasSecondary && secondaryModel.isAvailable());
		return absent1 && absent2;
	}
	
	/**
	 * This runs on every refresh, so a switch between primary and secondary takes effect at the
	 * next refresh.
	 */
	private void configureColumns() {
		TableModel tableModel = getActiveModel().getTableModel(); 
        tableAdapter.bindModel(tableModel, getActiveModel());
        /*
         * With both models present, the last model column shows the
         * primary status and a further column the secondary status.
         */
        if (hasBothModels()) {
            // For a bound table of 5 columns, index 4 (the model's own last column) is labelled as
            // the primary status, and a secondary status entry is added after it.
            tableAdapter.setRowName(tableModel.getColumnCount() - 1, "Primary Status");
            tableAdapter.addRow("Secondary Status", false,
            		new Status(TributaryStatus.TRIBUTARY_OUT_AIS.getIcon(), 5));
        }
	}

	public ComboBoxModel getStatusModel() {
		return new DefaultComboBoxModel();
	}

	/**
	 * Inherited from DisplayPort but not supported...
	 */
	public CapacitySetting getFamily() {
		return null;
	}
	
	public boolean isLocked() {
		return false;
	}

	public ComboBoxModel getChannelModel() {
		return getActiveModel().getChannelModel();
	}
	
	public void start() {
		tableAdapter.start();
	}
	
	public void stop() {
		tableAdapter.stop();
	}
	
	public boolean isSelectable(int columnIdx) {
		return tableAdapter.isRowEditable(columnIdx);
	}
	
	public CellEditor getRow(int columnIdx) {
		return tableAdapter.getRowItem(columnIdx);
	}

	public TableModel getTableModel() {
		return tableAdapter.getModel();
	}
	
	public ListSelectionModel getSelectionModel() {
		return tableAdapter.getSelectionModel();
	}

	
	/**
	 * Data columns read the active model's table at the same row and column. Status columns read
	 * the last column of the primary or secondary model's own table through valueFrom; e.g. with
	 * both sets and an adapter table of 6 columns, column 4 comes from the primary and column 5
	 * from the secondary.
	 */
	public Object getCellValue(int rowIdx, int colIdx) {
		Object value = null;
		if (!isStatusColumn(colIdx)) {
	        PortModel activeModel = getActiveModel();
			TableModel tableModel = activeModel.getTableModel();
			value = tableModel.getValueAt(rowIdx, colIdx);
		} else if (isPrimaryColumn(colIdx)) {
			value = valueFrom(rowIdx, primaryModel);
		} else if (isSecondaryColumn(colIdx)) {
			value = valueFrom(rowIdx, secondaryModel);
		} else {
			// Reached for a status index that matches neither test, i.e. one past the last column.
			// With assertions off the value stays null.
			assert false : new StringBuffer("Invalid column ").append(colIdx).toString();
		}
		return value;
	}

	/**
	 * True when both the primary and the secondary models are present.
	 */
	private boolean hasBothModels() { 
		return hasPrimary && hasSecondary;
	}

	/**
	 * Value from the last column of the given model's table, or the
	 * placeholder columns when the model is not available.
	 */
	private Object valueFrom(int rowIdx, PortModel model) {
		Object value;
		boolean available = model.isAvailable();
		if (!available) {
			value = columns; 
		} else {
			// This local hides the field and holds the table of whichever model was passed in.
			TableModel primaryModel = model.getTableModel();
		    int columnCount = primaryModel.getColumnCount();
		    value = primaryModel.getValueAt(rowIdx, columnCount - 1);
		}
		return value;
	}

	public void setCellValue(Object valueObj, int rowIdx, int colIdx) {
        // Only data columns are written, always to the active model's table. A write to a status
        // column is stopped by the assertion or, with assertions off, is dropped.
        if (!isStatusColumn(colIdx)) {
        	TableModel tableModel = getActiveModel().getTableModel();
        	tableModel.setValueAt(valueObj, rowIdx, colIdx);
        } else {
        	assert false : new StringBuffer("Unable to set value in row ").append(rowIdx)
        		.append(" column ").append(colIdx)
        		.toString();
        }
	}
	
	public boolean isCellEditable(int rowIdx, int colIdx) {
		boolean result = !isStatusColumn(colIdx);
		return result;
	}
	/**
	 * The status columns are the rightmost two columns when both models
	 * are present, otherwise the rightmost one.
	 */
	private boolean isStatusColumn(int colIdx) {
		boolean isStatusColumn;
        if (hasBothModels()) {
        	// E.g. with both sets and an adapter table of 6 columns, columns 4 and 5 are status
        	// columns; with one set and 5 columns, only column 4 is.
        	isStatusColumn = colIdx >= (tableAdapter.getModel().getColumnCount() - 2);
        } else {
        	isStatusColumn = colIdx >= (tableAdapter.getModel().getColumnCount() - 1);
        }
		return isStatusColumn;
	}
	
	/**
	 * Returns true if column contains status of the primary data source
	 */
	private boolean isPrimaryColumn(int colIdx) {
		boolean isPrimaryColumn;
		if (!hasPrimary) {
			isPrimaryColumn = false;
		} else if (hasBothModels()) {
        	// With both sets the primary status is the second-to-last column; with only the
        	// primary it is the last.
        	isPrimaryColumn = colIdx == (tableAdapter.getModel().getColumnCount() - 2);
        } else {
        	isPrimaryColumn = colIdx == (tableAdapter.getModel().getColumnCount() - 1);
        }
		return isPrimaryColumn;
	}

	/**
	 * Returns true if column contains status of the secondary data source
	 */
	private boolean isSecondaryColumn(int colIdx) {
		boolean isSecondaryColumn;
		if (!hasSecondary) {
			isSecondaryColumn = false;
		} else {
        	isSecondaryColumn = colIdx == (tableAdapter.getModel().getColumnCount() - 1);
        }
		return isSecondaryColumn;
	}

}
