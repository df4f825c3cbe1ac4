/*
 * A list selection model in which clearSelection does nothing, so a selection set through it stays
 * until it is replaced; RowSelectionTreeModel installs it.
 */
package unnamed;

import javax.swing.DefaultListSelectionModel;

public class QuietListSelectionModel extends DefaultListSelectionModel {

	private final RowSelectionTreeModel tree;

	private QuietListSelectionModel(RowSelectionTreeModel tree) {
		super();
		this.tree = tree;
	}

	// requests to clear the selection are ignored
	public void clearSelection() {
	}

	/**
	 * The tag argument is not used; it only selects this public constructor over the private one.
	 */
	public QuietListSelectionModel(RowSelectionTreeModel tree, RowSelectionTag tag) {
		this(tree);
	}

}
