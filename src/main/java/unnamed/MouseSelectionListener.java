package unnamed;

import java.awt.event.MouseEvent;

/**
 * Allows an object to listen for mouse events that originate in other objects.
 */
public interface MouseSelectionListener {
    /**
     * Called when a mouse event is generated on an object.
     * 
     * @param origin Supplies the original source of this event.
     * @param e Supplies the requested mouse event.
     */
    public void onMouseEvent(Selectable origin, MouseEvent e);
}
