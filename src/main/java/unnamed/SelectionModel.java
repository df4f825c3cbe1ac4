/*
 * Selection over the nodes of a Swing TreeModel: querying, clearing and setting the selection, and
 * mapping objects to their TreePath.
 */
package unnamed;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface SelectionModel extends Displayable3, Identifiable {

    TreeModel getModel();

    void clearSelection();

    TreePath[] getSelectionPaths();

    TreePath getPath(Object o);

    TreePath getPathFor(Object o);

    boolean hasSelection();

    void select(Object node);

    boolean isSelected(Object node);

}
