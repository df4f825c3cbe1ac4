/*
 * A single-selection tree selection model whose row-selection resets cannot run inside one
 * another. It swaps in a QuietListSelectionModel, which ignores clearSelection, in place of the
 * inherited list selection model, and it exposes its reset flag as DeviceStatus's updating state.
 */
package unnamed;

import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeSelectionModel;

public class RowSelectionTreeModel extends DefaultTreeSelectionModel implements DeviceStatus {

	/**
	 * True while a row reset is running, or while set from outside through setUpdating.
	 */
	private boolean resetting = false;

	public RowSelectionTreeModel() {
		setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// Replaces the protected list selection model inherited from DefaultTreeSelectionModel, so
		// getListSelectionModel returns this one.
		this.listSelectionModel = new QuietListSelectionModel(this, null);
		this.listSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	public ListSelectionModel getListSelectionModel() {
		return this.listSelectionModel;
	}

	public boolean isUpdating() {
		return resetting;
	}

	/**
	 * Setting the flag from outside also makes resetRowSelection do nothing until it is cleared.
	 */
	public void setUpdating(boolean resetting) {
		this.resetting = resetting;
	}

	/**
	 * A call made while a reset is already running returns at once instead of recursing.
	 */
	public void resetRowSelection() {
		if (!this.resetting) {
			this.resetting = true;
			try {
				super.resetRowSelection();
			} finally {
				// Cleared in finally, so an exception does not leave later resets blocked.
				this.resetting = false;
			}
		}
	}

}
