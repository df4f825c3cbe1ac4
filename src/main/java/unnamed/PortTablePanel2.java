/*
 * Panel model that shows per-port VLAN settings from a ConfigTableModel as a five-column table:
 * port label, name, VLAN mode, VLAN ID and priority. TableBinding routes each cell read, write and
 * editability check back to getValue, setValue and isCellEditable, which turn column numbers into
 * data calls. The table is rebuilt on refresh, on any event from the TreeSource, and when the
 * data's row count differs from the table's. The TreeSource's operation mode decides which VLAN
 * modes are allowed. The PortSelectionInfo getters answer for the row index that
 * table.getRowCount() returns.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class PortTablePanel2 extends BasePanel implements PortSelectionInfo {

    /**
     * Starts as a table with no columns, so the getters have a model to query before the first
     * rebuild; rebuildTable replaces it.
     */
    private TributaryTableModel table =
            TableAdapterFactory.create(new TableBinding(this));
	
	private final ConfigTableModel data;
	private final TreeSource model;
    /**
     * Indexed by priority value in getValue, so stored priorities must be 0 to 7; a priority of 8
     * would throw ArrayIndexOutOfBoundsException. levels[0] prints as "0 (Lowest)" and levels[3]
     * as "3".
     */
    private static final PriorityLevel levels[] = {
                    new PriorityLevel(0, "Lowest"),
                          new PriorityLevel(1),
                          new PriorityLevel(2),
                          new PriorityLevel(3),
                          new PriorityLevel(4),
                          new PriorityLevel(5),
                          new PriorityLevel(6),
                          new PriorityLevel(7, "Highest")
    };

	public PortTablePanel2(final NamedSource context,
                          final ConfigTableModel data,
                          final TreeSource model) {
		super(context);
		
		this.data = data;
		this.model = model;
		
		// These casts require data to also be a StateListener2 and a ChangeSource, or construction
		// throws ClassCastException.
		addDependent((StateListener2) this.data);
		addDependent(this.model);
		
		addChangeSource((ChangeSource) this.data);
		addChangeSource(this.model);
	}

    /**
     * The order of the addRow calls fixes the column indices 0 to 4 that getValue, setValue and
     * isCellEditable switch on; inserting a column here shifts all of them.
     */
    private void configureColumns(final TributaryTableModel tableModel) {
        tableModel.startEditing();
        tableModel.addRow("Port", false, null);
        tableModel.addRow("Name", false, null);
        tableModel.addRow("VLAN Mode", true,
                new OperationModeEditor(allowedModes()));
        // VLAN IDs range from 0 to 4095 in steps of 1.
        tableModel.addRow("VLAN ID", true, new NumberEditor(new NumberRange(
                    new BigDecimal(0.0D), new BigDecimal(4095.0D),
                    new BigDecimal(1.0D), 0, false)));
        tableModel.addRow("Priority", true, new OperationModeEditor(levels,
                                                                    true, true));
    }

    /**
     * Port-based operation offers four actions and leaves out tagAndRemove and tagAndRemoveAll;
     * any other mode offers six. doNothing comes first in both lists, so validateMode falls back
     * to it.
     */
    private Object[] allowedModes() {
        // The mode is compared by reference.
        if (model.getValue() != OperationMode.PORT_BASED) {
            return new VlanAction[]{VlanAction.doNothing,
                                    VlanAction.qinqDouble,
                                    VlanAction.tagAndRemove, VlanAction.addTag,
                                    VlanAction.tagAndRemoveAll,
                                    VlanAction.dropNonVlan};
        } else {
            return new VlanAction[]{VlanAction.doNothing,
                                    VlanAction.qinqDouble, VlanAction.addTag,
                                    VlanAction.dropNonVlan};
        }
    }

	public void refresh() {
		rebuildTable();
	}
	
    /**
     * Does nothing while data.isEditable() is false, and the previous table stays in place. The
     * new model is fully built before it is assigned to table, so the getters read the old table
     * until the swap.
     */
    private void rebuildTable() {
        if (hasSelection()) {
            final TributaryTableModel tableModel =
                    TableAdapterFactory.create(new TableBinding(this));
            configureColumns(tableModel);
            fillRows(tableModel);
            tableModel.getSelectionModel().addListSelectionListener(
                    new ListSelectionListener() {
                        public void valueChanged(final ListSelectionEvent event) {
                            onTableChanged(tableModel);
                        }
                    }
            );
            // Carry the previous selection over to the new table.
            tableModel.selectRow(table.getRowCount());
            tableModel.getSelectionModel().setSelectionMode(ListSelectionModel
                    .SINGLE_SELECTION);
            clampSelection(tableModel);
            table = tableModel;
        }
    }

    /**
     * Runs on every selection change of the table it was registered on.
     */
    private void onTableChanged(final TributaryTableModel tableModel) {
        clampSelection(tableModel);
        fireChanged();
    }

    private void clampSelection(final TributaryTableModel tableModel) {
        if (tableModel.getRowCount() < 0) {
            tableModel.selectRow(0);
        }
    }
	
    /**
     * Adds one row for each data row, each sized to the column count, and checks each port's mode
     * as its row is added.
     */
    private void fillRows(final TributaryTableModel tableModel) {
		tableModel.clearRows();
		for (int i = 0; i < data.getRowCount(); i++) {
            final Object[] values =
                    new Object[tableModel.getModel().getColumnCount()];
			tableModel.addRowValues(values);
            validateMode(i);
		}
	}

    // Falls back to the first allowed mode when the port's mode is not available.
    private void validateMode(final int i) {
        // Example: in port-based operation, a port set to tagAndRemove is not in the list, so
        // setValue writes doNothing through data.setStyle and a warning names tagAndRemove.
        final Object o = getValue(i, 2);
        final List list = Arrays.asList(allowedModes());
        if (!list.contains(o)) {
            setValue(list.get(0), i, 2);
            showWarning(new String[]{
                    "VLAN mode " + o +
                    " is not availble in the current mode of operation.", ""});
        }
    }

    public TableModel getTableModel() {
		return table.getModel();
	}
	
	public ListSelectionModel getSelectionModel() {
		return table.getSelectionModel();
	}
	
	public boolean isSelectable(final int row) {
		return table.isRowEditable(row);
	}
	
	public CellEditor getRow(final int row) {
		return table.getRowItem(row);
	}
	
	/**
	 * Called through TableBinding. The mode column is always editable. VLAN ID and priority are
	 * editable only when the mode is neither doNothing nor dropNonVlan, so a row with addTag
	 * allows column 3. Port and name are never editable.
	 */
	boolean isCellEditable(final int row, final int col) {
		if (col == 2) {
			return true;
		} else if (col == 3 || col == 4) {
            return getVlanMode(row) != VlanAction.doNothing &&
                    getVlanMode(row) != VlanAction.dropNonVlan;
		} else {
			return false;
		}
	}

	/**
	 * Casts by column: 2 expects a VlanAction, 3 an Integer and 4 a PriorityLevel, and a wrong
	 * type throws ClassCastException. Any other column reaches assert false, which does nothing
	 * when assertions are disabled.
	 */
	void setValue(final Object o, final int row, final int col) {
		switch (col) {
			case 2: setVlanMode(row, (VlanAction) o);
					break;
            case 3: {
				final Integer integer = (Integer) o;
                data.setSortOrder(row, integer.intValue());
				break;
			}
			case 4: {
                data.setPriority(row, ((PriorityLevel) o).getValue());
                break;
			}
			default: assert false;
				
		}
	}

	private void setVlanMode(final int portIndex, final VlanAction mode) {
		data.setStyle(portIndex, mode);
	}

	/**
	 * Column 0 is the 1-based port label, so row 0 shows "P1". For an unknown column, null is
	 * returned when assertions are disabled.
	 */
	Object getValue(final int row, final int col) {
		switch (col) {
			case 0: return "P" + (row + 1);
			case 1: return data.getText(row);
			case 2: return getVlanMode(row);
            case 3: return new Integer(data.getSortOrder(row));
            case 4: return levels[data.getPriority(row)];
			default: assert false;
				return null;
		}
	}

	/**
	 * The mode is not stored as one value; it is looked up from the row's border and renderer
	 * pair.
	 */
	private VlanAction getVlanMode(final int row) {
		return VlanAction.find(data.getBorder(row),
                               data.getRenderer(row));
	}

	/**
	 * Model changes rebuild the table, and so do ports read after it was built. Other changes to
	 * data just notify listeners.
	 */
	public void handleEvent(final NamedValueEvent event) {
		// && binds tighter than ||, so the table is rebuilt for any TreeSource event, or when the
		// data is ready and its count differs. Example: 0 table rows against 8 ready data rows
		// gives a rebuild. Listeners are notified in every case.
		if (event.getSource() == model
				|| data.isReady() && table.getModel().getRowCount() != data.getRowCount()) {
			rebuildTable();
		}
		fireChanged();
	}
	
	public Icon getSelectedIcon() {
		// Unlike the port-icon and label getters, this one does not check hasSelection.
		final int row = table.getRowCount();
		if (row < 0) {
			return null;
		} else {
			return data.getBorder(row).getIcon();
		}
	}
	
	public Icon getSelectedPortIcon() {
		final int row = table.getRowCount();
		if (row < 0 || !hasSelection()) {
			return null;
		} else {
			return data.getRenderer(row).getIcon();
		}
	}

	public String getSelectedLabel() {
		final int row = table.getRowCount();
		if (row < 0 || !hasSelection()) {
			return null;
		} else {
			return data.getBorder(row).getDescription();
		}
	}

    /**
     * This data.isEditable() flag gates rebuilding, isVlanCapable and most of the selected-row
     * getters.
     */
    private boolean hasSelection() {
        return data.isEditable();
    }

    public boolean isVlanCapable() {
        return hasSelection();
    }

    /**
     * Like getSelectedIcon, returns a value even when hasSelection is false.
     */
    public String getSelectedPortLabel() {
		final int row = table.getRowCount();
		if (row < 0) {
			return null;
		} else {
			return data.getRenderer(row).getDescription();
		}
	}
	
	public String getSelectedModeLabel() {
		if (!hasSelection() || table.getRowCount() < 0) {
			return null;
		} else {
			return getVlanMode(table.getRowCount()).toString();
		}
	}

}
