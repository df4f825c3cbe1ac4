/*
 * Routes mouse events on a selected item to a ContextMenu, acting on the item's parent tree node.
 */
package unnamed;

import java.awt.event.MouseEvent;

public class MouseSelectionHandler implements MouseSelectionListener {
    private final MouseHandler menuHandler;
    private boolean enabled = true;

    public MouseSelectionHandler(String[] items) {
        menuHandler = new ContextMenu(items);
    }

    public void onMouseEvent(Selectable o, MouseEvent event) {
        if (event.isConsumed()) {
            return;
        }
        if (o != null) {
            o = o.getParent();
        }
        // Parents that are not tree nodes are ignored. A popup trigger reaches the menu even when
        // the handler is disabled. Otherwise only an enabled single or double button-1 press
        // reaches it.
        if (o == null || o instanceof TreeNode2) {
            TreeNode2 g = (TreeNode2)o;
            if (event.isPopupTrigger()) {
                menuHandler.onMousePressed(event, g);
            } else if (enabled &&
                event.getID() == MouseEvent.MOUSE_PRESSED &&
                event.getButton() == 1 &&
                (event.getClickCount() == 1 || event.getClickCount() == 2)) {
                menuHandler.onMouseReleased(event, g);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
