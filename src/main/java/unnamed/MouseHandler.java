/*
 * Callback for a mouse press or release on a given TreeNode2.
 */
package unnamed;

import java.awt.event.MouseEvent;

public interface MouseHandler {


	public void onMousePressed(MouseEvent event, TreeNode2 node);


	public void onMouseReleased(MouseEvent event, TreeNode2 node);


}
